/*
 * Drives the game with taps and simulated time, then checks number labels, check-box lights and
 * saved data. Helpers read a number label's text, count the lit lights among five check boxes, and
 * read the current question by reflection so a test can choose the right or a wrong option.
 */
package com.valmetro.game.xueba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.engine.Question;
import com.valmetro.game.screen.FirstScreen;
import com.valmetro.game.ui.BaiKeUI;
import com.valmetro.game.ui.FirstUI;
import com.valmetro.game.ui.PauseUI;
import com.valmetro.game.ui.TiaoZhanResultUI;
import com.valmetro.game.ui.TiaoZhanStartUI;
import com.valmetro.game.ui.TiaoZhanUI;

import org.junit.Test;

import java.lang.reflect.Field;

/**
 * Challenge mode and encyclopedia challenges, with the hint and the pause inside a challenge.
 */
public class ChallengeTest extends GameTest {

	private String atlas(String name) {
		return ((LabelAtlas) find(name)).getText();
	}

	private int lights() {
		int on = 0;
		for (int i = 1; i <= 5; i++) {
			on += ((CheckBox) find("CheckBox_d" + i)).isChecked() ? 1 : 0;
		}
		return on;
	}

	private Question current() throws Exception {
		// Reflection reads TiaoZhanUI's private curQuestion, so this fails if the top panel is not
		// a TiaoZhanUI.
		Field field = TiaoZhanUI.class.getDeclaredField("curQuestion");
		field.setAccessible(true);
		return (Question) field.get(top());
	}

	private void answer(boolean right) throws Exception {
		int rightAnswer = current().getRightAnswer();
		// Options are numbered 1 to 4; rightAnswer % 4 + 1 picks the next one round, always a
		// different option: 4 gives 1, 2 gives 3.
		tap("ImageView_answer_" + (right ? rightAnswer : rightAnswer % 4 + 1));
		device.advance(0.6f);
	}

	@Test
	public void challengeRunsUntilLightsAreOut() throws Exception {
		data().setChallengeBestNum(3);
		tap("ImageView_tiaozhan");
		assertTrue(top() instanceof TiaoZhanStartUI);
		assertEquals("3", atlas("LabelAtlas_top"));
		tap("ImageView_start");
		assertTrue(top() instanceof TiaoZhanUI);
		assertEquals("1", DailyTaskEngine.getInstance().getDailyTaskStatus().get(4));
		assertEquals("1/490", atlas("LabelAtlas_title"));
		assertEquals(5, lights());
		// A wrong answer costs two lights and a right one gives one back, 5 to 3 to 4; after four
		// more right answers the count is capped at 5.
		answer(false);
		assertEquals(3, lights());
		answer(true);
		assertEquals(4, lights());
		assertEquals("3/490", atlas("LabelAtlas_title"));
		for (int i = 0; i < 4; i++) {
			answer(true);
		}
		assertEquals(5, lights());
		// Two wrong answers take 5 lights to 1, and the third wrong answer ends the challenge.
		answer(false);
		answer(false);
		assertEquals(1, lights());
		answer(false);
		assertTrue(top() instanceof TiaoZhanResultUI);
		// Five right answers in all; the test expects a score of 10, a reward of 1, 31 gold and
		// the best of 3 raised to 5.
		assertEquals("5", atlas("LabelAtlas_right"));
		assertEquals("10", atlas("LabelAtlas_score"));
		assertEquals("1", atlas("LabelAtlas_reward"));
		assertEquals(31, data().getUserGold());
		assertEquals(5, data().getChallengeBestNum());
		tap("ImageView_main_menu");
		assertTrue(top() instanceof FirstUI);
	}

	@Test
	public void hintAndPauseInsideChallenge() throws Exception {
		data().updateItemCount(1, 2);
		tap("ImageView_tiaozhan");
		tap("ImageView_start");
		// With two in stock, two taps leave one and the second question showing.
		tap("ImageView_zhitiao");
		tap("ImageView_zhitiao");
		device.advance(0.6f);
		assertEquals("2/490", atlas("LabelAtlas_title"));
		assertEquals("1", atlas("LabelAtlas_zhitiao"));
		assertEquals("1", DailyTaskEngine.getInstance().getDailyTaskStatus().get(1));
		// Back opens the pause panel, back again resumes, then back and back_menu return to the
		// first screen.
		tap("ImageView_back");
		assertTrue(top() instanceof PauseUI);
		tap("ImageView_back");
		assertTrue(top() instanceof TiaoZhanUI);
		tap("ImageView_back");
		tap("ImageView_back_menu");
		assertTrue(screen() instanceof FirstScreen);
		assertTrue(top() instanceof FirstUI);
	}

	@Test
	public void encyclopediaIsBoughtOnceAndPlayedToItsLastQuestion() throws Exception {
		tap("ImageView_baike");
		assertTrue(top() instanceof BaiKeUI);
		assertEquals("30", atlas("LabelAtlas_zuanshi"));
		tap("ImageView_buy_11");
		// With 30 gold at the start, buying 11 fails with a toast and leaves its buy button
		// showing.
		assertEquals("钻石不足，购买失败！", toast());
		assertTrue(find("ImageView_buy_11").isVisible());
		assertFalse(data().baikeOpened(11));

		// 30 + 570 = 600; the purchase leaves 100, so 11 costs 500.
		data().modifyGold(570);
		tap("ImageView_back");
		tap("ImageView_baike");
		tap("ImageView_buy_11");
		assertEquals(100, data().getUserGold());
		assertEquals("100", atlas("LabelAtlas_zuanshi"));
		assertFalse(find("ImageView_buy_11").isVisible());
		// Restarting checks that the purchase was saved, not just kept in memory.
		restart();
		tap("ImageView_baike");
		assertFalse(find("ImageView_buy_11").isVisible());
		tap("ImageView_baike_11");
		assertTrue(top() instanceof TiaoZhanUI);
		assertEquals("1/5", atlas("LabelAtlas_title"));
		for (int i = 0; i < 5; i++) {
			answer(true);
		}
		assertEquals("太厉害了，所有题目都答完了！奖励99钻石~", toast());
		assertEquals(199, data().getUserGold());
		assertEquals(4, data().getChallengeBestNum());
		assertTrue(top() instanceof FirstUI);
	}

	@Test
	public void encyclopediaFifteenCostsFiveThousand() {
		// 4969 + 30 = 4999 gold, one short for 15, while 12 can still be bought; the balance is
		// then set to exactly 5000 and spent to 0.
		data().modifyGold(4999 - 30);
		tap("ImageView_baike");
		tap("ImageView_buy_15");
		assertFalse(data().baikeOpened(15));
		tap("ImageView_buy_12");
		assertTrue(data().baikeOpened(12));
		data().modifyGold(5000 - data().getUserGold());
		tap("ImageView_buy_15");
		assertTrue(data().baikeOpened(15));
		assertEquals(0, data().getUserGold());
	}
}
