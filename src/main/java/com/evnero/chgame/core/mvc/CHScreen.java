/*
 * Base for screens that draw one stage, built on first use and scaled to the game's logical size.
 * show() routes input through a back-key filter ahead of the stage, then calls initScreen().
 * hide() calls endScreen() and disposes the stage, so a screen shown again gets a fresh stage.
 * Panels are registered by name, and the topmost shown panel is found by walking the stage root's
 * children from last to first.
 */
package com.evnero.chgame.core.mvc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.evnero.chgame.core.ui.CHUI;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen with one stage in the game's logical size. Panels (CHUI) are shown on that stage; the
 * back key goes to clickBackKey() once per press.
 */
public abstract class CHScreen implements Screen {
	private Stage stage;
	private CHModel model;
	/**
	 * True from a BACK key-down until its key-up, so a held key that repeats key-down calls
	 * clickBackKey() only once; setBackKeyPressed lets a subclass reset it.
	 */
	private boolean backKeyPressed;
	private final Map<String, CHUI> uis = new HashMap<String, CHUI>();

	public abstract void initScreen();

	public abstract void endScreen();

	public abstract void clickBackKey();

	public Stage getStage() {
		if (stage == null) {
			// Reads the logical size from CHGame.getInstance(), so the game must already be
			// constructed when the stage is first needed.
			CHGame game = CHGame.getInstance();
			stage = new Stage(new StretchViewport(game.gameWidth, game.gameHeight));
		}
		return stage;
	}

	@Override
	public void show() {
		InputAdapter backKey = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode != Input.Keys.BACK) {
					return false;
				}
				if (!backKeyPressed) {
					backKeyPressed = true;
					clickBackKey();
				}
				return true;
			}

			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Input.Keys.BACK) {
					backKeyPressed = false;
					return true;
				}
				return false;
			}
		};
		// The back-key adapter comes first, so BACK is consumed before the stage sees it; every
		// other key returns false and falls through to the stage.
		Gdx.input.setInputProcessor(new InputMultiplexer(backKey, getStage()));
		initScreen();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		getStage().act(delta);
		draw();
	}

	public void draw() {
		getStage().draw();
	}

	@Override
	public void resize(int width, int height) {
		getStage().getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		endScreen();
		dispose();
	}

	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
			stage = null;
		}
	}

	public void addUI(CHUI ui) {
		// Keyed by getName(), the class's simple name, so a second panel of the same class
		// replaces the first.
		uis.put(ui.getName(), ui);
	}

	public void showUI(String name) {
		uis.get(name).show();
	}

	/**
	 * The panel whose group is highest on the stage, or null when none is shown.
	 */
	public CHUI getTopCHUI() {
		SnapshotArray<Actor> actors = getStage().getRoot().getChildren();
		for (int i = actors.size - 1; i >= 0; i--) {
			if (actors.get(i).getUserObject() instanceof CHUI) {
				return (CHUI) actors.get(i).getUserObject();
			}
		}
		return null;
	}

	public CHModel getModel() {
		return model;
	}

	public void setModel(CHModel model) {
		this.model = model;
	}

	public void setBackKeyPressed(boolean backKeyPressed) {
		this.backKeyPressed = backKeyPressed;
	}
}
