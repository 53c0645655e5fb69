// Stand-in for the Waps offer-wall and ad SDK (cn.waps), which is not served by any registry.
// It holds the user's points as its server would, across starts (0 at first: nothing is earned
// here), and records each ad call instead of showing an ad. No online config is held, so
// getConfig answers the default.
package cn.waps;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppConnect {
	public static final String CURRENCY = "积分";
	private static AppConnect instance;

	private final List<String> calls = new ArrayList<String>();
	private static int points;
	private boolean popAdReady;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		instance = new AppConnect();
		return instance;
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** Points the user earned on the offer wall; only a test's own call earns any here. */
	public void awardPoints(int amount) {
		points += amount;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("not enough points");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints(CURRENCY, points);
	}

	public String getConfig(String key, String defaultValue) {
		return defaultValue;
	}

	public void initUninstallAd(Context context) {
		calls.add("initUninstallAd");
	}

	public void initPopAd(Context context) {
		calls.add("initPopAd");
		popAdReady = true;
	}

	public boolean hasPopAd(Context context) {
		calls.add("hasPopAd");
		return popAdReady;
	}

	public void setPopAdBack(boolean back) {
		calls.add("setPopAdBack");
	}

	public void showPopAd(Context context) {
		calls.add("showPopAd");
	}

	public void showOffers(Context context) {
		calls.add("showOffers");
	}

	public void setCrashReport(boolean report) {
		calls.add("setCrashReport");
	}

	public void close() {
		calls.add("close");
	}

	public List<String> getCalls() {
		return calls;
	}
}
