// Stand-in for the Umeng feedback SDK (com.umeng.fb), which is not served by any registry. No
// feedback page exists here: opening it is counted.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	private int feedbackOpened;

	public FeedbackAgent(Context context) {
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
		feedbackOpened++;
	}

	public int getFeedbackOpened() {
		return feedbackOpened;
	}
}
