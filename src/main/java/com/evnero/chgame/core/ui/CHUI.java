/*
 * Wraps a group built from a layout file and ties it to a stage; the group's user object points
 * back at the panel, which is how a screen finds its top panel. show() runs initUIBeforeShow(),
 * adds the group, then runs refreshUIAfterShow(); dismiss() removes the group before
 * resetAfterDismiss().
 */
package com.evnero.chgame.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.UILayoutLoader;

import java.util.Map;

/**
 * A panel built from a JSON layout. Its widgets are found by name; show() puts it on top of its
 * stage and dismiss() takes it off.
 */
public abstract class CHUI {
	private CHScreen parentScreen;
	private final Stage parentStage;
	private final Group group;

	public CHUI(CHScreen screen, String jsonPath) {
		this(screen, null, jsonPath);
	}

	public CHUI(CHScreen screen, Map<String, FileHandle> ttfs, String jsonPath) {
		this(screen.getStage(), ttfs, jsonPath);
		// Set only by the screen constructors; a panel built directly on a stage has a null parent
		// screen.
		parentScreen = screen;
	}

	public CHUI(Stage stage, Map<String, FileHandle> ttfs, String jsonPath) {
		parentStage = stage;
		group = new UILayoutLoader(ttfs).load(Gdx.files.internal(jsonPath));
		group.setUserObject(this);
	}

	public abstract void initUIBeforeShow();

	public abstract void refreshUIAfterShow();

	public abstract void resetAfterDismiss();

	public void show() {
		initUIBeforeShow();
		// addActor puts the group last among the stage's children, so it draws above panels shown
		// earlier and becomes the one getTopCHUI() returns.
		parentStage.addActor(group);
		refreshUIAfterShow();
	}

	public void dismiss() {
		group.remove();
		resetAfterDismiss();
	}

	public Actor findActor(String name) {
		return group.findActor(name);
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	public Group getGroup() {
		return group;
	}

	public CHScreen getParentScreen() {
		return parentScreen;
	}

	public Stage getParentStage() {
		return parentStage;
	}
}
