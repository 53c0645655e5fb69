package com.valmetro.game.xueba.android;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.device.Device;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Starts AndroidLauncher the way Android does, on a fresh process: the game's singletons are
 * dropped first, as a new process would not have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<AndroidLauncher> controller;
	protected AndroidLauncher launcher;
	protected Device device;

	@Before
	public void launch() {
		// This must run before the activity is built, so its start does not pick up the previous
		// test's DataCenter or DailyTaskEngine.
		newProcess();
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		device = new Device(launcher);
		// The gift bag slides in over the daily-task button first.
		device.advance(1f);
	}

	/** Leaves the app (its activity pauses and ends) and starts it again in a new process. */
	protected void restart() {
		// Pause waits for the GL thread, so frames have to be drawn meanwhile or the call never
		// returns.
		device.whileDrawing(() -> controller.pause());
		controller.stop().destroy();
		launch();
	}

	protected static void newProcess() {
		clear(DataCenter.class, "instance");
		clear(DailyTaskEngine.class, "instance");
	}

	private static void clear(Class<?> type, String field) {
		try {
			Field f = type.getDeclaredField(field);
			f.setAccessible(true);
			// The null receiver works because the field is static. A renamed field ends the test
			// with IllegalStateException.
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	protected CHScreen screen() {
		return (CHScreen) CHGame.getInstance().getScreen();
	}

	protected CHUI top() {
		return screen().getTopCHUI();
	}

	/**
	 * Gives null when no actor has that name. The cast is unchecked, so a wrong type fails at the
	 * caller.
	 */
	protected <T extends Actor> T find(String name) {
		return top().getGroup().findActor(name);
	}

	protected void tap(String name) {
		device.tap(find(name));
	}

	protected DataCenter data() {
		return DataCenter.getInstance();
	}

	/** Text of the newest toast on screen, or null. */
	protected String toast() {
		String text = null;
		// The last match wins, since actors added later to the stage are the newer ones.
		for (Actor actor : screen().getStage().getActors()) {
			if ("XueBaToast".equals(actor.getName())) {
				text = ((Label) actor).getText().toString();
			}
		}
		return text;
	}
}
