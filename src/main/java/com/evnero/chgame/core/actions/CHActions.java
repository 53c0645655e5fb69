package com.evnero.chgame.core.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Ready-made actions.
 */
public class CHActions {

	/**
	 * Moves to (x, y), runs past it by overshoot and settles back on it.
	 */
	public static Action createMoveBackAction(float x, float y, float duration, float overshoot) {
		// Overshoot is along x only; the settle back takes half the duration.
		return Actions.sequence(Actions.moveTo(x + overshoot, y, duration),
				Actions.moveTo(x, y, duration / 2));
	}
}
