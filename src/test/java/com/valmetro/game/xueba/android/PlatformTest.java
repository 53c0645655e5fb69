/*
 * Checks how the game meets Android and its outside libraries: the back key and quit dialog,
 * saving on pause, ads switched by online config, crediting of points, and plug-in calls. Ads are
 * switched on by handing MobclickAgent's config listener a JSON whose AD entry holds per-channel
 * flags. What the ad and points libraries did is checked through the call lists and events that
 * MobclickAgent and AppConnect expose. restart and newProcess drop the singletons, so only what
 * was written to storage comes back.
 */
package com.valmetro.game.xueba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evnero.chgame.core.ad.CHInterstitialAd;
import com.evnero.chgame.core.ad.CHInterstitialAd.InterstitialAdType;
import com.evnero.chgameda.CommonHelpActivity;
import com.evnero.chgameda.PluginDexManager;
import com.evnero.chgameda.assets.PluginLoader;
import com.umeng.analytics.MobclickAgent;
import com.valmetro.game.ui.ExitUI;
import com.valmetro.game.ui.FirstUI;

import cn.waps.AppConnect;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Back key, exit dialog, saving, ads and points, plug-ins.
 */
public class PlatformTest extends GameTest {

	/**
	 * Mimics the config the analytics library fetches: ad holds the channel flags as a JSON string
	 * under the AD key.
	 */
	private void onlineConfig(String ad) throws Exception {
		JSONObject data = new JSONObject();
		data.put("AD", ad);
		MobclickAgent.getOnlineConfigureListener().onDataReceived(data);
	}

	/**
	 * The main looper runs so that a dialog posted by the back key gets built; the result is the
	 * newest dialog shown so far, or null if there is none.
	 */
	private AlertDialog pressBack() {
		device.key(KeyEvent.KEYCODE_BACK);
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backKeyOnFirstScreenAsksToQuit() throws Exception {
		tap("ImageView_set");
		// With the settings UI on top, the back key shows no dialog.
		assertNull(pressBack());
		tap("ImageView_back");
		AlertDialog dialog = pressBack();
		assertNotNull(dialog);
		assertFalse(AppConnect.getInstance(launcher).getCalls().contains("showPopAd"));
		// With no ad config yet no pop ad is shown, and the negative button keeps the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(launcher.isFinishing());

		// Once this channel's flag is 1, the quit dialog also shows a pop ad, and its positive
		// button finishes the activity.
		onlineConfig("{\"baidu\":1}");
		dialog = pressBack();
		assertTrue(AppConnect.getInstance(launcher).getCalls().contains("showPopAd"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void exitPanelLeavesOrReturnsToFirstScreen() {
		// Marks the back key as pressed before ExitUI is shown by hand.
		screen().setBackKeyPressed(true);
		new ExitUI(screen()).show();
		tap("ImageView_cancel");
		assertTrue(top() instanceof FirstUI);
		assertNotNull(pressBack());

		data().modifyGold(5);
		new ExitUI(screen()).show();
		tap("ImageView_leave");
		ShadowLooper.idleMainLooper();
		assertTrue(launcher.isFinishing());
		// Dropping the singletons makes data() read storage again: 30 at start plus 5 gives 35, so
		// leaving saved the gold.
		newProcess();
		assertEquals(35, data().getUserGold());
	}

	@Test
	public void dataIsSavedOnPauseAndReadBackOnNextStart() {
		data().modifyGold(70);
		data().updateItemCount(3, 1);
		data().updateGradeScore(2, 66);
		data().updateCuoTiBen(2, "{grade:2,errorIds:[7],selectedList:[3]}");
		data().updateBaikeOpen(13);
		data().addTotalRight();
		// Pause writes the data and the new process reads it back: gold 30 + 70 = 100.
		restart();
		assertEquals(100, data().getUserGold());
		assertEquals(1, data().getItemCount(3));
		assertEquals(66, data().getGradeScore(2));
		assertEquals(7, (int) data().getCuoTiBen(2).getErrorIds().get(0));
		assertTrue(data().baikeOpened(13));
		assertEquals(1, data().getTotalRight());
	}

	@Test
	public void spotAdsFollowChannelAndWeights() throws Exception {
		MobclickAgent.getEvents().clear();
		// Before any config the ad switch is off, so the call shows nothing and logs no show
		// event.
		launcher.showSpotAds();
		assertFalse(launcher.isOpenAD());
		assertFalse(MobclickAgent.getEvents().contains("showSpotAds-show"));
		// A flag of 0 for this channel keeps ads off even when another channel has 1.
		onlineConfig("{\"xiaomi\":1,\"baidu\":0}");
		assertFalse(launcher.isOpenAD());
		onlineConfig("{\"baidu\":1}");
		assertTrue(launcher.isOpenAD());
		int dydBefore = CommonHelpActivity.getInstance(launcher).getShown();
		// Twenty calls are made so that both kinds, the CommonHelpActivity spot and the WAPS one,
		// are expected to appear.
		for (int i = 0; i < 20; i++) {
			launcher.showSpotAds();
		}
		assertTrue(CommonHelpActivity.getInstance(launcher).getShown() > dydBefore);
		assertTrue(MobclickAgent.getEvents().contains("showSpotAds-show-WAPS-success"));

		// The weight string picks the type: all weight on waps gives WAPS, all on dyd gives DYD,
		// and text that is not JSON falls back to DYD.
		assertEquals(InterstitialAdType.WAPS, new CHInterstitialAd("{\"waps\":100,\"dyd\":0}").getInterstitalAdType());
		assertEquals(InterstitialAdType.DYD, new CHInterstitialAd("{\"waps\":0,\"dyd\":1}").getInterstitalAdType());
		assertEquals(InterstitialAdType.DYD, new CHInterstitialAd("not json").getInterstitalAdType());
	}

	@Test
	public void wapsPointsAreCreditedOnceOnStartAndResume() {
		AppConnect.getInstance(launcher).awardPoints(25);
		// Pause runs while frames are drawn because it waits for the GL thread; on resume the 25
		// points become gold, 30 + 25 = 55.
		device.whileDrawing(() -> controller.pause());
		controller.resume();
		assertEquals(55, data().getUserGold());
		// A second pause and resume credits nothing.
		device.whileDrawing(() -> controller.pause());
		controller.resume();
		assertEquals(55, data().getUserGold());
		// A query answered before the spend went through reports the spent balance again.
		launcher.getUpdatePoints(AppConnect.CURRENCY, 25);
		assertEquals(55, data().getUserGold());

		// Points awarded before a restart are credited at the next start: 55 + 5 = 60.
		AppConnect.getInstance(launcher).awardPoints(5);
		restart();
		assertEquals(60, data().getUserGold());
	}

	/**
	 * echo is private and fail throws, so invoke must reach private methods and turn a throwing
	 * one into null.
	 */
	public static class EchoPlugin {
		private String echo(String text) {
			return "echo:" + text;
		}

		public Integer fail(Integer value) {
			throw new IllegalStateException("plug-in failed");
		}
	}

	public static class CountPlugin {
		public Integer twice(Integer value) {
			return value * 2;
		}
	}

	@Test
	public void pluginMethodsReturnTheirResultOrNull() {
		PluginLoader loader = PluginLoader.load(launcher, EchoPlugin.class.getName());
		assertEquals("echo:hi", loader.invoke("echo", "hi", String.class));
		// A throwing method and a missing one both give null instead of an exception.
		assertNull(loader.invoke("fail", 1, Integer.class));
		assertNull(loader.invoke("missing", 1, Integer.class));
		// Loading another plug-in class replaces the PluginDexManager instance.
		PluginDexManager first = PluginDexManager.getInstance(launcher);
		loader = PluginLoader.load(launcher, CountPlugin.class.getName());
		assertNotSame(first, PluginDexManager.getInstance(launcher));
		assertEquals(8, loader.invokeMethod("twice", new Object[] { 4 }, new Class[] { Integer.class }));
	}
}
