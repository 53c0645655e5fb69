// Stand-in for the DYD interstitial ad SDK, which is not served by any registry. It shows no
// ad: each request is counted.
package com.evnero.chgameda;

import android.content.Context;

public class CommonHelpActivity {
	private static CommonHelpActivity instance;
	private int shown;

	public static CommonHelpActivity getInstance(Context context) {
		if (instance == null) {
			instance = new CommonHelpActivity();
		}
		return instance;
	}

	public void show(Context context, String key, boolean fullScreen, boolean autoClose, boolean showClose) {
		shown++;
	}

	public int getShown() {
		return shown;
	}
}
