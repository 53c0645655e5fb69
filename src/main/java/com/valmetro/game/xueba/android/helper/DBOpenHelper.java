package com.valmetro.game.xueba.android.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the question database in the app files directory (taken from the context), the same file
 * XueBaDao copies in from a raw resource.
 */
public class DBOpenHelper extends SQLiteOpenHelper{
    
    public static final String DATABASE_NAME = "tianchao.db";
    
	public DBOpenHelper(Context context) {
        super(context, context.getFileStreamPath(DATABASE_NAME).getPath(), null, 1);
    }
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file has no schema yet; a database copied in first already has this
		// table, so this never fires for it.
		db.execSQL("CREATE TABLE question(id integer primary key autoincrement, cateId varchar(5),subjectId varchar(5),"
                + "questionName varchar(200),answerA varchar(100),answerB varchar(100),answerC varchar(100),answerD varchar(100),right varchar(2))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
