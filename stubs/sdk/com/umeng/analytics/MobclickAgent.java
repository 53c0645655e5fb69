// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not served by any
// registry. Online parameters are held in memory and start empty; nothing is fetched, and the
// listener is kept so that arriving parameters can be handed to it. Events and errors are
// recorded instead of being sent.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	private static final Map<String, String> onlineParams = new HashMap<String, String>();
	private static final List<String> events = new ArrayList<String>();
	private static final List<String> errors = new ArrayList<String>();
	private static UmengOnlineConfigureListener onlineConfigureListener;

	public static void updateOnlineConfig(Context context) {
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigureListener = listener;
	}

	public static UmengOnlineConfigureListener getOnlineConfigureListener() {
		return onlineConfigureListener;
	}

	public static String getConfigParams(Context context, String key) {
		String value = onlineParams.get(key);
		return value == null ? "" : value;
	}

	public static void onResume(Context context) {
		events.add("resume");
	}

	public static void onPause(Context context) {
		events.add("pause");
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void reportError(Context context, String error) {
		errors.add(error);
	}

	public static List<String> getEvents() {
		return events;
	}

	public static List<String> getErrors() {
		return errors;
	}
}
