/*
 * Wraps one named Preferences store for int and string values; each save either flushes to storage
 * at once or, when flushLazily is set, stays in memory until the store is flushed some other way.
 */
package com.evnero.chgame.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Named libGDX preferences. Unless flushLazily is set, every save is written through at once.
 */
public class SharePreferenceUtil {
	private final Preferences preferences;
	private final boolean flushLazily;

	public SharePreferenceUtil(String name, boolean flushLazily) {
		preferences = Gdx.app.getPreferences(name);
		this.flushLazily = flushLazily;
	}

	/**
	 * A missing key returns the caller's default; nothing is written.
	 */
	public int loadIntSharedPreference(String key, int defaultValue) {
		return preferences.getInteger(key, defaultValue);
	}

	public String loadStringSharedPreference(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void saveSharedPreferences(String key, int value) {
		preferences.putInteger(key, value);
		flush();
	}

	public void saveSharedPreferences(String key, String value) {
		preferences.putString(key, value);
		flush();
	}

	private void flush() {
		if (!flushLazily) {
			preferences.flush();
		}
	}
}
