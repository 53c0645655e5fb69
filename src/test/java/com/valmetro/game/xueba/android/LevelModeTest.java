/*
 * Drives level mode on the emulated device only by taps and frame advances, then checks the
 * widgets shown and the values held in DataCenter. The helpers build on one another: openGrade
 * reaches a grade's SubjectUI, playSubject answers one tile's five questions, and playGrade chains
 * ten tiles up to the report card, asserting each tile's counts on the way. Tests seed DataCenter
 * with grade scores and item counts before playing; the expected gold sums start from the 30 gold
 * a fresh process has. Where no widget shows the needed state, private fields such as the model's
 * countdown timer and the record UI's question list are read by reflection.
 */
package com.valmetro.game.xueba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.engine.CuoTiBen;
import com.valmetro.game.engine.Question;
import com.valmetro.game.screen.ChengJiDanScreen;
import com.valmetro.game.screen.FirstScreen;
import com.valmetro.game.screen.QuestionModel;
import com.valmetro.game.screen.QuestionScreen;
import com.valmetro.game.ui.ChengJiDanUI;
import com.valmetro.game.ui.CuoTiRecordUI;
import com.valmetro.game.ui.FirstUI;
import com.valmetro.game.ui.PauseUI;
import com.valmetro.game.ui.QuestionExitUI;
import com.valmetro.game.ui.QuestionUI;
import com.valmetro.game.ui.ResultUI;
import com.valmetro.game.ui.SelectUI;
import com.valmetro.game.ui.ShopUI;
import com.valmetro.game.ui.SubjectUI;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Level mode played by taps from the first screen, and the rules it rests on.
 */
public class LevelModeTest extends GameTest {

	/**
	 * Valid only while a QuestionScreen is showing; on any other screen the cast fails.
	 */
	protected QuestionModel model() {
		return (QuestionModel) screen().getModel();
	}

	/**
	 * Reads a number label on the top UI; a LabelAtlas holds the digits it draws as text, so
	 * assertions compare strings.
	 */
	protected String atlas(String name) {
		return ((LabelAtlas) find(name)).getText();
	}

	/** Opens a grade from the first screen. */
	protected void openGrade(int grade) {
		tap("ImageView_chuangguan");
		assertTrue(top() instanceof SelectUI);
		// The tile name is built from the number, so grade 1 taps ImageView_grade1; a grade tile
		// opens QuestionScreen straight onto its subject list.
		tap("ImageView_grade" + grade);
		assertTrue(screen() instanceof QuestionScreen);
		assertTrue(top() instanceof SubjectUI);
	}

	/** Opens the given tile and answers its five questions, the first `wrong` of them wrongly. */
	protected void playSubject(int tile, int wrong) {
		tap("ImageView_s" + tile);
		// One second of frames passes before the QuestionUI is expected on top.
		device.advance(1f);
		assertTrue(top() instanceof QuestionUI);
		for (int i = 0; i < 5; i++) {
			int right = model().getQuestion().getRightAnswer();
			// A wrong pick is right % 4 + 1, which is always another of the four answers: right 4
			// gives 1, right 2 gives 3.
			tap("ImageView_answer_" + (i < wrong ? right % 4 + 1 : right));
			// 0.6 s of frames lets the game move to the next question; after the fifth answer it
			// shows ResultUI.
			device.advance(0.6f);
		}
		assertTrue(top() instanceof ResultUI);
	}

	protected void continueAfterResult() {
		tap("ImageView_continute");
		device.frame();
	}

	/** Plays all ten subjects of grade 1, the first subject with `wrong` wrong answers. */
	protected void playGrade(int wrong) {
		openGrade(1);
		Set<Integer> subjects = new HashSet<Integer>();
		for (int tile = 1; tile <= 10; tile++) {
			playSubject(tile, tile == 1 ? wrong : 0);
			// Each tile must give a different subject id, which the set size checks after ten
			// tiles.
			subjects.add(model().getResult().getSubjectId());
			// Each right answer counts 2 points: with wrong = 1 the first tile shows 4 right and a
			// score of 8, and the other tiles show 5 and 10.
			assertEquals(tile == 1 ? "" + (5 - wrong) : "5", atlas("LabelAtlas_right"));
			assertEquals(tile == 1 ? "" + (10 - 2 * wrong) : "10", atlas("LabelAtlas_score"));
			continueAfterResult();
			// After the tenth result, continuing leaves the subject list for the report card
			// screen.
			if (tile < 10) {
				assertTrue(top() instanceof SubjectUI);
			}
		}
		assertEquals(10, subjects.size());
		assertTrue(screen() instanceof ChengJiDanScreen);
	}

	@Test
	public void wholeGradeEndsOnReportCardAndOpensNextGrade() {
		// The grade score is the sum of the subject scores, 9 × 10 + 8 = 98, and a first pass adds
		// 30 gold to the 30 at start.
		playGrade(1);
		assertTrue(top() instanceof ChengJiDanUI);
		Table rows = null;
		// The report card's list is the last Table child of the top group, with one row per
		// subject.
		for (Actor actor : top().getGroup().getChildren()) {
			if (actor instanceof Table) {
				rows = (Table) actor;
			}
		}
		assertEquals(10, rows.getRows());
		assertSame(texture("error_title_1.png"), drawn("ImageView_chengji_title"));
		assertEquals(98, data().getGradeScore(1));
		assertEquals(30 + 30, data().getUserGold());

		tap("ImageView_continute");
		assertTrue(top() instanceof SelectUI);
		// Passing unlocks grade 2, whose score moves from -1 (locked) to 0.
		assertEquals(0, data().getGradeScore(2));
		assertEquals("60", atlas("LabelAtlas_zuanshi"));
		assertEquals("98", atlas("LabelAtlas_grade_1"));
		assertEquals(Touchable.enabled, find("ImageView_grade1").getTouchable());
		// Grade 3 stays locked: its tile takes no touches and its score label is hidden.
		assertEquals(Touchable.disabled, find("ImageView_grade3").getTouchable());
		assertFalse(find("LabelAtlas_grade_3").isVisible());
	}

	/**
	 * Reads a number label from a given UI, which may sit below the top one, such as the
	 * QuestionUI under PauseUI.
	 */
	protected String atlasIn(CHUI ui, String name) {
		return ((LabelAtlas) ui.findActor(name)).getText();
	}

	/**
	 * Returns the texture behind an Image; assertSame relies on CHGame giving the same Texture
	 * object for a path, so identity shows which picture is drawn.
	 */
	private Texture drawn(String imageName) {
		return ((TextureRegionDrawable) ((Image) find(imageName)).getDrawable()).getRegion().getTexture();
	}

	private Texture texture(String file) {
		return CHGame.getInstance().getTexture("ui/" + file);
	}

	@Test
	public void wrongAnswerBookRecordsAndPagesWrongPicks() {
		// Item 3 is the wrong-answer book; without it the report card only shows a tip, as
		// reportCardWithoutBookShowsTip checks.
		data().updateItemCount(3, 1);
		openGrade(1);
		tap("ImageView_s1");
		device.advance(1f);
		Question first = model().getQuestion();
		int chosen = first.getRightAnswer() % 4 + 1;
		tap("ImageView_answer_" + chosen);
		// The feedback appears at once, before any frames pass: the pick turns to the wrong image
		// and the right answer to the right one.
		assertSame(texture("answer_w.png"), drawn("ImageView_answer_" + chosen));
		assertSame(texture("answer_r.png"), drawn("ImageView_answer_" + first.getRightAnswer()));
		device.advance(0.6f);
		// The other four questions of tile 1 are also answered wrongly, so the book ends with five
		// entries, all from this tile.
		for (int i = 1; i < 5; i++) {
			Question question = model().getQuestion();
			tap("ImageView_answer_" + (question.getRightAnswer() % 4 + 1));
			device.advance(0.6f);
		}
		continueAfterResult();
		for (int tile = 2; tile <= 10; tile++) {
			playSubject(tile, 0);
			continueAfterResult();
		}
		CuoTiBen book = data().getCuoTiBen(1);
		assertEquals(5, book.getErrorIds().size());
		// Entries keep answer order: the first id is the first question, paired by index with the
		// answer picked for it.
		assertEquals(first.getId(), (int) book.getErrorIds().get(0));
		assertEquals(chosen, (int) book.getSelectedList().get(0));

		tap("ImageView_error_record");
		assertTrue(top() instanceof CuoTiRecordUI);
		// Pages run from 1/5 to 5/5 through next; each page's question comes from the UI's own
		// list, and its pick is looked up in the book by id.
		for (int page = 1; page <= 5; page++) {
			if (page > 1) {
				tap("ImageView_next");
			}
			assertEquals(page + "/5", atlas("LabelAtlas_title"));
			Question shown = launcher.xueBaDao.getQuestionById(idOnPage(page - 1));
			int pick = book.getSelectedList().get(book.getErrorIds().indexOf(shown.getId()));
			for (int i = 1; i <= 4; i++) {
				// The right answer shows answer_r even if picked; a picked wrong answer shows
				// answer_w and every other answer shows answer_n.
				Texture expected = texture(i == shown.getRightAnswer() ? "answer_r.png" : i == pick ? "answer_w.png" : "answer_n.png");
				assertSame("page " + page + " answer " + i, expected, drawn("ImageView_answer_" + i));
			}
		}
		// From page 5, last steps back to 4/5.
		tap("ImageView_last");
		assertEquals("4/5", atlas("LabelAtlas_title"));
		// Back from the record goes to the grade select UI, not to the report card.
		tap("ImageView_back");
		assertTrue(top() instanceof SelectUI);
	}

	/**
	 * Reads the private questionList of the CuoTiRecordUI on top by reflection; the index is
	 * zero-based, one entry per page.
	 */
	private int idOnPage(int index) {
		try {
			Field list = CuoTiRecordUI.class.getDeclaredField("questionList");
			list.setAccessible(true);
			return ((List<Question>) list.get(top())).get(index).getId();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void reportCardWithoutBookShowsTip() {
		// All answers are right and no item 3 is held, so the record tap keeps the report card and
		// shows a toast.
		playGrade(0);
		tap("ImageView_error_record");
		assertTrue(top() instanceof ChengJiDanUI);
		assertEquals("你还没有错题本，快去商店购买吧~", toast());
	}

	@Test
	public void rewardPaidOnceAndScoreCappedWithCertificate() {
		// With a passing 70 already stored, the replay pays no gold again, and with item 2 held
		// the score ends at 100.
		data().updateGradeScore(1, 70);
		data().updateItemCount(2, 1);
		playGrade(0);
		assertEquals(30, data().getUserGold());
		assertEquals(100, data().getGradeScore(1));
	}

	@Test
	public void failedGradeRetakenEarnsRewardAndOpensEmptyBook() {
		// With a failing 40 already stored, the retake pays 45 gold on top of the 30 at start.
		data().updateGradeScore(1, 40);
		data().updateItemCount(3, 1);
		playGrade(0);
		assertEquals(30 + 45, data().getUserGold());
		// With no wrong answers the book is empty; its record UI still opens, next and last on it
		// must not fail, and back returns to SelectUI.
		tap("ImageView_error_record");
		assertTrue(top() instanceof CuoTiRecordUI);
		tap("ImageView_next");
		tap("ImageView_last");
		tap("ImageView_back");
		assertTrue(top() instanceof SelectUI);
	}

	@Test
	public void gradeBelowSixtyKeepsNextGradeLocked() {
		// A score of 59 keeps grade 2 at -1 with its tile untouchable; 60 unlocks it, which shows
		// once the select UI is opened again.
		data().updateGradeScore(1, 59);
		tap("ImageView_chuangguan");
		assertEquals(-1, data().getGradeScore(2));
		assertEquals(Touchable.disabled, find("ImageView_grade2").getTouchable());
		tap("ImageView_back");
		data().updateGradeScore(1, 60);
		tap("ImageView_chuangguan");
		assertEquals(0, data().getGradeScore(2));
	}

	@Test
	public void hintAnswersRightCostsOneAndIsDisabledAtZero() {
		// Item 1 is the hint slip, and two are given.
		data().updateItemCount(1, 2);
		openGrade(1);
		tap("ImageView_s1");
		device.advance(1f);
		// A second tap on the same question spends nothing more: the count drops only from 2 to 1,
		// and one right answer is counted.
		tap("ImageView_zhitiao");
		tap("ImageView_zhitiao");
		assertEquals(1, data().getItemCount(1));
		assertEquals(1, model().getResult().getRightNum());
		// The hint also marks the daily task at list index 1, which is task type 2.
		assertEquals("1", DailyTaskEngine.getInstance().getDailyTaskStatus().get(1));
		device.advance(0.6f);
		tap("ImageView_zhitiao");
		device.advance(0.6f);
		// With the last slip spent, the hint button becomes untouchable.
		assertEquals(0, data().getItemCount(1));
		assertEquals(Touchable.disabled, find("ImageView_zhitiao").getTouchable());
	}

	@Test
	public void timeOutCountsWrong() throws Exception {
		openGrade(1);
		tap("ImageView_s1");
		device.advance(1f);
		// The countdown is run by hand: the model's private Timer is read, and the first entry in
		// the libGDX Timer's private tasks array is taken as its countdown task.
		Field timerField = model().getClass().getDeclaredField("timer");
		timerField.setAccessible(true);
		Field tasks = Timer.class.getDeclaredField("tasks");
		tasks.setAccessible(true);
		Timer.Task countdown = ((Array<Timer.Task>) tasks.get(timerField.get(model()))).first();
		// Each run ticks the countdown once; the loop stops when the time-out counts the first
		// wrong answer.
		while (model().getResult().getWrongNum() == 0) {
			countdown.run();
		}
		assertEquals("0", atlas("LabelAtlas_cd"));
		// A time-out moves on, so position 2 is the second question.
		assertEquals(2, model().getPosition());
		// An answer in the last second leaves no countdown to time out before the next question.
		tap("ImageView_answer_" + model().getQuestion().getRightAnswer());
		assertEquals(0, ((Array<Timer.Task>) tasks.get(timerField.get(model()))).size);
		device.advance(0.6f);
		assertEquals(3, model().getPosition());
		// The answer given in the last second is right, so only the time-out counts as wrong.
		assertEquals(1, model().getResult().getWrongNum());
	}

	@Test
	public void pauseStopsCountdownAndLeadsToMenuOrShop() throws Exception {
		openGrade(1);
		tap("ImageView_s1");
		device.advance(1f);
		// The QuestionUI is kept here because PauseUI will cover it and top() will no longer reach
		// it.
		QuestionUI question = (QuestionUI) top();
		tap("ImageView_back");
		assertTrue(top() instanceof PauseUI);
		String left = atlasIn(question, "LabelAtlas_cd");
		// Real time is slept because the countdown follows the wall clock, which device.advance
		// does not move; while paused the label must not change.
		Thread.sleep(1500);
		device.frame();
		assertEquals(left, atlasIn(question, "LabelAtlas_cd"));
		tap("ImageView_back");
		assertTrue(top() instanceof QuestionUI);
		Thread.sleep(1500);
		device.frame();
		// After resuming, the same wait changes the label.
		assertFalse(left.equals(atlas("LabelAtlas_cd")));

		// Back on the question opens the pause panel again; its shop button leads to ShopUI, and
		// back_menu on the pause panel leaves for FirstScreen.
		tap("ImageView_back");
		tap("ImageView_shop");
		assertTrue(top() instanceof ShopUI);
		tap("ImageView_back");
		tap("ImageView_back_menu");
		assertTrue(screen() instanceof FirstScreen);
		assertTrue(top() instanceof FirstUI);
	}

	@Test
	public void leavingGradeMidwayZeroesItsScore() {
		// A stored 80 shows that leaving also wipes an earlier score.
		data().updateGradeScore(1, 80);
		openGrade(1);
		tap("ImageView_back");
		assertTrue(top() instanceof QuestionExitUI);
		// Cancel keeps the grade; exit zeroes its score and returns to the first screen.
		tap("ImageView_cancel");
		assertTrue(top() instanceof SubjectUI);
		tap("ImageView_back");
		tap("ImageView_exit");
		assertEquals(0, data().getGradeScore(1));
		assertTrue(screen() instanceof FirstScreen);
	}
}
