package com.valmetro.game.xueba.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.waps.AppConnect;

/**
 * Asks whether to quit. Quitting finishes the activity; with ads on, a pop ad is shown with the
 * question.
 */
public class QuitHelpDlg {
	private static QuitHelpDlg instance;

	public static QuitHelpDlg getInstance() {
		if (instance == null) {
			instance = new QuitHelpDlg();
		}
		return instance;
	}

	public void show(final Activity activity, boolean openAD) {
		new AlertDialog.Builder(activity).setMessage("确定要退出学霸答题吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finishing the activity quits; Cancel only closes the dialog.
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
		// The pop ad shows together with the question, not after an answer.
		if (openAD) {
			AppConnect.getInstance(activity).showPopAd(activity);
		}
	}
}
