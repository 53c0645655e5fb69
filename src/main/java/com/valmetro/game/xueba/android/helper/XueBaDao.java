/*
 * Reads quiz questions from an SQLite file in the app files directory. The constructor copies a
 * bundled raw resource into that file when it is absent. Every query method then gets a readable
 * database from the shared DBOpenHelper, runs one query on the question table, and maps the rows
 * into Question objects or plain values. Each query closes its cursor and database before
 * returning, and close() releases the helper when the DAO is no longer needed.
 */
package com.valmetro.game.xueba.android.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valmetro.game.engine.Question;
import com.valmetro.game.xueba.android.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Android学霸用户的 - 正确答案数据管理
 * 
 */
public class XueBaDao {

	/**
	 * The helper is only constructed here and does not open the file yet, so the copy below still
	 * happens before the first query opens the database.
	 */
	public XueBaDao(Context context) {
		dbOpenHelper = new DBOpenHelper(context);
		// The same file in the app files directory that DBOpenHelper opens and copyDataBase writes.
		File file = context.getFileStreamPath(DBOpenHelper.DATABASE_NAME);
		// The copy happens only on first launch, or after a failed copy has deleted the file; an
		// existing file is never overwritten.
		if(!file.exists()){
			copyDataBase(context);
		}
	}


	public void copyDataBase(Context context) {

		// The bundled database ships as this raw resource and is written byte for byte under
		// DATABASE_NAME.
		InputStream is = context.getResources().openRawResource(R.raw.ch_bg);  
		FileOutputStream out = null;
        try {
			// Mode 0 is private mode, so this creates the file, or truncates it, and makes it
			// readable only by this app.
			out = context.openFileOutput(DBOpenHelper.DATABASE_NAME, 0);
		    // The buffer is sized from available() and filled by a single read, then written out
		    // in one call.
		    byte[] buff = new byte[is.available()];
		    is.read(buff);
		    out.write(buff);
		} catch (IOException e) {
			// On failure the error is logged and reported, and the partial file is removed so the
			// next launch copies again.
			System.err.println("XuebaDao:"+e.getMessage());
			MobclickAgent.reportError(context, "self catch :"+e.getMessage());
			context.deleteFile(DBOpenHelper.DATABASE_NAME);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				// The input stream is closed after the output stream, and any error while closing
				// is ignored.
				is.close();
			} catch (IOException e) {
			}
		}  
	}

	/**
	 * 题目共各数
	 * @return
	 */
	public int getCount() {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(id) as c from question", null);
		// A count query always returns exactly one row, so the cursor is moved onto it without
		// checking the result.
		cursor.moveToNext();
		int count = cursor.getInt(cursor.getColumnIndex("c"));
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * 根据科别ID，获取题目 的 subjectId
	 * @param cateId
	 * @return
	 */ 
	public List<Integer> getSubjectIdList(int cateId) {
		List<Integer> listSubject = new ArrayList<Integer>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

		String[] whereArs = { String.valueOf(cateId) };
		// DISTINCT gives each subject once. For example, rows with subjectId 2, 2 and 5 in a
		// category give [2, 5].
		String sql = "select distinct subjectId from question where cateId=?";
		Cursor cursor = db.rawQuery(sql, whereArs);
		while (cursor.moveToNext()) {
			// subjectId is stored as varchar, and getInt converts the text to an int.
			int subjectId = cursor.getInt(cursor.getColumnIndex("subjectId"));
			listSubject.add(subjectId);
		}
		cursor.close();
		db.close();
		return listSubject;
	}

	/**
	 * 科别 与  subjectId 过滤题目
	 * @param cateId
	 * @param subjectId
	 * @return
	 */
	public List<Question> getQuestionByFileter(int cateId, int subjectId) {
		List<Question> listQuestion = new ArrayList<Question>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		
		Cursor cursor = null;
		
		try {
			String[] whereArs = { String.valueOf(cateId), String.valueOf(subjectId) };
			String sql = "select * from question where cateId=? and subjectId=?";
			// A subjectId of -1 drops the subject filter. For example, cateId 3 with subjectId -1
			// runs "cateId=?" with ["3"] and returns every question in category 3.
			if (subjectId == -1) {	// 没有subjectId
				whereArs = new String[] { String.valueOf(cateId) };
				sql = "select * from question where cateId=?";
			}
			cursor = db.rawQuery(sql, whereArs);
			while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String sCateId = cursor.getString(cursor.getColumnIndex("cateId"));
					String sSubjectId = cursor.getString(cursor.getColumnIndex("subjectId"));
					String questionName = cursor.getString(cursor.getColumnIndex("questionName"));
					String answerA = cursor.getString(cursor.getColumnIndex("answerA"));
					String answerB = cursor.getString(cursor.getColumnIndex("answerB"));
					String answerC = cursor.getString(cursor.getColumnIndex("answerC"));
					String answerD = cursor.getString(cursor.getColumnIndex("answerD"));
					String rightAnswer = cursor.getString(cursor.getColumnIndex("right"));
		
					Question q = new Question();
					q.setId(id);
					q.setCateId(sCateId);
					q.setSubjectId(sSubjectId);
					q.setQuestionName(questionName);
					q.setAnswerA(answerA);
					q.setAnswerB(answerB);
					q.setAnswerC(answerC);
					q.setAnswerD(answerD);
					q.setRightAnswer(rightAnswer);
					listQuestion.add(q);
			}
			
			cursor.close();
			db.close();
		} finally {
			// This close only matters when an exception skips the closes above; on the normal path
			// the cursor is already closed.
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return listQuestion;
	}
	
	/**
	 * IDS --> Question
	 * @param ids
	 */
	public List<Question> getQuestionByIds(ArrayList<Integer> ids) {
		List<Question> listQuestion = new ArrayList<Question>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		
		// The id list's toString is turned into an SQL IN list. For example, [4, 7, 9] becomes
		// "(4, 7, 9)", so rows come back in database order, not in the list's order.
		String sql = "select * from question where id in " + ids.toString().replace("[", "(").replace("]", ")");
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String sCateId = cursor.getString(cursor.getColumnIndex("cateId"));
			String sSubjectId = cursor.getString(cursor.getColumnIndex("subjectId"));
			String questionName = cursor.getString(cursor.getColumnIndex("questionName"));
			String answerA = cursor.getString(cursor.getColumnIndex("answerA"));
			String answerB = cursor.getString(cursor.getColumnIndex("answerB"));
			String answerC = cursor.getString(cursor.getColumnIndex("answerC"));
			String answerD = cursor.getString(cursor.getColumnIndex("answerD"));
			String rightAnswer = cursor.getString(cursor.getColumnIndex("right"));

			Question q = new Question();
			q.setId(id);
			q.setCateId(sCateId);
			q.setSubjectId(sSubjectId);
			q.setQuestionName(questionName);
			q.setAnswerA(answerA);
			q.setAnswerB(answerB);
			q.setAnswerC(answerC);
			q.setAnswerD(answerD);
			q.setRightAnswer(rightAnswer);
			listQuestion.add(q);
		}
		cursor.close();
		db.close();
		return listQuestion;
	}
	
	/**
	 * ID --> Question
	 * @param id
	 */
	public Question getQuestionById(int id) {
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		String[] whereArs = { String.valueOf(id) };
		String sql = "select * from question where id=?";
		
		Cursor cursor = null;
		Question q = null;
		
		try {
			cursor = db.rawQuery(sql, whereArs);
			// A Question is always returned, never null; when the id matches no row, its fields
			// keep their defaults.
			q = new Question();
			// Since id is the primary key, the count is either 1 or 0.
			if (cursor.getCount() == 1) {
				cursor.moveToNext();
				int qId = cursor.getInt(cursor.getColumnIndex("id"));
				String sCateId = cursor.getString(cursor.getColumnIndex("cateId"));
				String sSubjectId = cursor.getString(cursor.getColumnIndex("subjectId"));
				String questionName = cursor.getString(cursor.getColumnIndex("questionName"));
				String answerA = cursor.getString(cursor.getColumnIndex("answerA"));
				String answerB = cursor.getString(cursor.getColumnIndex("answerB"));
				String answerC = cursor.getString(cursor.getColumnIndex("answerC"));
				String answerD = cursor.getString(cursor.getColumnIndex("answerD"));
				String rightAnswer = cursor.getString(cursor.getColumnIndex("right"));

				q.setId(qId);
				q.setCateId(sCateId);
				q.setSubjectId(sSubjectId);
				q.setQuestionName(questionName);
				q.setAnswerA(answerA);
				q.setAnswerB(answerB);
				q.setAnswerC(answerC);
				q.setAnswerD(answerD);
				q.setRightAnswer(rightAnswer);
			}
			cursor.close();
			db.close();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return q;
	}

	/**
	 * 关闭数据连接
	 */
	public void close() {
		// Closing the helper closes any database it still has open.
		if (dbOpenHelper != null) {
			dbOpenHelper.close();
		}
	}

	/**
	 * This helper is shared by every query method, and each method opens its own database through
	 * it and closes it again.
	 */
	private DBOpenHelper dbOpenHelper;

}
