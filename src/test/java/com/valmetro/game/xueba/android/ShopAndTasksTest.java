/*
 * Exercises the first screen's shop, settings, help, gift bag and daily-task panel by taps, then
 * checks gold, item counts, toasts and task flags in DataCenter and DailyTaskEngine. Task progress
 * is read as a list of strings with one entry per task type, where "1" marks a task done. A change
 * of day is simulated by writing yesterday's day number into the stored day fields, then either
 * restarting or reading at once while the game runs.
 */
package com.valmetro.game.xueba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.evnero.chgame.util.CHDateUtil;
import com.umeng.analytics.MobclickAgent;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.ui.DailyTaskUI;
import com.valmetro.game.ui.FirstUI;
import com.valmetro.game.ui.SettingUI;
import com.valmetro.game.ui.ShopUI;

import cn.waps.AppConnect;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Shop, settings, help, gift bag and daily tasks.
 */
public class ShopAndTasksTest extends GameTest {

	/**
	 * Returns the gem label on the top UI as text.
	 */
	private String gold() {
		return ((LabelAtlas) find("LabelAtlas_zuanshi")).getText();
	}

	/**
	 * Task types count from 1, while the status list counts from 0.
	 */
	private String task(int type) {
		return DailyTaskEngine.getInstance().getDailyTaskStatus().get(type - 1);
	}

	@Test
	public void shopSellsItemsOnceAndOffersFreeGems() throws Exception {
		// Turns ads on the same way as PlatformTest, so opening the shop logs a spot-ad event.
		MobclickAgent.getOnlineConfigureListener().onDataReceived(new JSONObject("{\"AD\":\"{\\\"baidu\\\":1}\"}"));
		MobclickAgent.getEvents().clear();
		// The starting 30 gold is raised to 400 so that all three buys can be paid.
		data().modifyGold(400 - 30);
		tap("ImageView_shop");
		assertTrue(top() instanceof ShopUI);
		assertTrue(MobclickAgent.getEvents().contains("showSpotAds-show"));
		assertEquals("400", gold());
		// Each row is the button, the item id bought and the price: 400 - 10 - 300 - 50 leaves 40.
		int[][] slots = { { 1, 1, 10 }, { 2, 3, 300 }, { 4, 5, 50 } };
		for (int[] slot : slots) {
			int gold = data().getUserGold();
			tap("ImageView_buy_" + slot[0]);
			assertEquals(1, data().getItemCount(slot[1]));
			assertEquals(gold - slot[2], data().getUserGold());
			// Buttons 2 and 4 hide after one buy, while button 1 stays for more.
			assertEquals(slot[0] > 1, !find("ImageView_buy_" + slot[0]).isVisible());
		}
		assertEquals("40", gold());
		assertEquals("1", task(DailyTaskEngine.TASK_BUY_ITME_IN_SHOP));
		// Item 2 costs more than the 40 left, so the buy fails with a toast and changes nothing.
		tap("ImageView_buy_3");
		assertEquals("钻石不足，购买失败！", toast());
		assertEquals(0, data().getItemCount(2));
		assertEquals(40, data().getUserGold());

		// The free gem button opens the AppConnect offer wall and marks its daily task.
		tap("ImageView_free_gem");
		assertTrue(AppConnect.getInstance(launcher).getCalls().contains("showOffers"));
		assertEquals("1", task(DailyTaskEngine.TASK_LOOK_FREEGEM_IN_SHOP));
		tap("ImageView_back");
		// On reopening the shop the hidden buttons stay hidden, so one-time buys are kept.
		tap("ImageView_shop");
		assertTrue(find("ImageView_buy_1").isVisible());
		assertFalse(find("ImageView_buy_2").isVisible());
		assertTrue(find("ImageView_buy_3").isVisible());
		assertFalse(find("ImageView_buy_4").isVisible());
	}

	@Test
	public void settingsGiveFeedbackShareAndAbout() {
		tap("ImageView_set");
		assertTrue(top() instanceof SettingUI);
		tap("ImageView_fankui");
		// Feedback is counted on the launcher's fb object.
		assertEquals(1, launcher.fb.getFeedbackOpened());
		tap("ImageView_share");
		// Sharing starts a chooser that wraps an ACTION_SEND intent carrying the share text.
		Intent chooser = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("我正在玩学霸答题，你也来玩吧~~~", send.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(find("ImageView_about").isVisible());
		// The about image shows only after the hezuo button is tapped.
		tap("ImageView_hezuo");
		assertTrue(find("ImageView_about").isVisible());
		tap("ImageView_back");
		assertTrue(top() instanceof FirstUI);
	}

	@Test
	public void helpShowsDescriptionForSixtySeconds() {
		tap("ImageView_help");
		assertTrue(toast().startsWith("学霸答题玩法"));
		// The help toast stays for 60 seconds: it is still there after 59 and gone after 2 more.
		device.advance(59);
		assertTrue(toast().startsWith("学霸答题玩法"));
		device.advance(2);
		assertNull(toast());
	}

	@Test
	public void giftBagOncePerDay() {
		tap("ImageView_giftbag");
		// The bag gives 20 gems (30 to 50) and 3 hint slips, and stores today as the claim day.
		assertEquals(50, data().getUserGold());
		assertEquals(3, data().getItemCount(1));
		assertEquals("恭喜获得礼包：20钻石和3张纸条！", toast());
		assertEquals(CHDateUtil.getTodayDayInt(), data().getLastGiftRwdDay());
		assertFalse(find("ImageView_giftbag").isVisible());
		assertEquals("1", task(DailyTaskEngine.TASK_RECEIVE_GIFTBAG));

		// Setting the claim day to yesterday and restarting brings the button back.
		data().setLastGiftRwdDay(CHDateUtil.getTodayDayInt() - 1);
		restart();
		assertTrue(find("ImageView_giftbag").isVisible());
	}

	@Test
	public void dailyTasksPayBigRewardOnceAndResetNextDay() {
		// Tasks 1 to 5 are done; the big reward button stays hidden until the sixth is done too.
		for (byte type = 1; type <= 5; type++) {
			DailyTaskEngine.getInstance().handleTask(type);
		}
		tap("ImageView_daily");
		assertTrue(top() instanceof DailyTaskUI);
		assertEquals("在商店购买一件道具", ((TTFLabel) find("Label_desc_1")).getText().toString());
		assertTrue(((CheckBox) find("CheckBox_status_5")).isChecked());
		assertFalse(((CheckBox) find("CheckBox_status_6")).isChecked());
		assertFalse(find("ImageView_rwd").isVisible());
		tap("ImageView_close");

		// Completing the last open task shows the reward, paid once: 100 gems (30 to 130) and 5
		// hint slips.
		DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_LOOK_FREEGEM_IN_SHOP);
		tap("ImageView_daily");
		assertTrue(find("ImageView_rwd").isVisible());
		tap("ImageView_rwd");
		assertEquals(130, data().getUserGold());
		assertEquals(5, data().getItemCount(1));
		assertFalse(DailyTaskEngine.getInstance().canReceiveBigRwd());
		tap("ImageView_close");
		tap("ImageView_daily");
		assertFalse(find("ImageView_rwd").isVisible());

		// Midnight passes while the game runs.
		data().setDailyTaskDay(CHDateUtil.getTodayDayInt() - 1);
		// The day change is noticed on read: all six flags return to 0 and the reward tag clears.
		assertEquals("[0, 0, 0, 0, 0, 0]", DailyTaskEngine.getInstance().getDailyTaskStatus().toString());
		assertEquals(0, data().getDailyTaskRwdTag());
		DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_ATTEND_LEVEL);
		// Progress on the new day is saved: after restart only index 3, the attend-level task, is
		// set.
		restart();
		assertEquals("[0, 0, 0, 1, 0, 0]", DailyTaskEngine.getInstance().getDailyTaskStatus().toString());
	}
}
