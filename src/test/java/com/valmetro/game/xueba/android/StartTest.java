/*
 * Checks the first screen right after launch and prints its name, the question count, the version
 * label and each button's position.
 */
package com.valmetro.game.xueba.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.evnero.chgame.util.CHDateUtil;
import com.valmetro.game.ui.FirstUI;

import org.junit.Test;

/**
 * The first screen at start, and the program's start command: prints what it shows.
 */
public class StartTest extends GameTest {
	/**
	 * These are the eight buttons the first screen must show at start, the gift bag included.
	 */
	static final String[] BUTTONS = { "ImageView_chuangguan", "ImageView_tiaozhan", "ImageView_baike", "ImageView_shop",
			"ImageView_set", "ImageView_help", "ImageView_daily", "ImageView_giftbag" };

	@Test
	public void startShowsFirstScreen() {
		// The bundled question database holds 490 questions.
		assertEquals(490, launcher.xueBaDao.getCount());
		assertTrue(top() instanceof FirstUI);
		String version = ((TTFLabel) find("Label_version")).getText().toString();
		assertEquals("Version 1.0.0", version);
		System.out.println("First screen: " + top().getName() + ", questions in the database: "
				+ launcher.xueBaDao.getCount() + ", label: " + version);
		for (String name : BUTTONS) {
			Actor button = find(name);
			assertTrue(name, button.isVisible());
			System.out.println("  button " + name + " at " + button.getX() + "," + button.getY());
		}
	}

	@Test
	public void giftBagHiddenWhenClaimedToday() {
		// A claim day of today hides the gift bag at the next start.
		data().setLastGiftRwdDay(CHDateUtil.getTodayDayInt());
		restart();
		assertFalse(find("ImageView_giftbag").isVisible());
	}
}
