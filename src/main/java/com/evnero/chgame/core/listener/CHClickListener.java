/*
 * Gives a pressed widget visual feedback for as long as the touch lasts, then hands each event to
 * ClickListener so its press and click tracking still run.
 */
package com.evnero.chgame.core.listener;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that marks the pressed widget while it is held: SCALE shrinks it a little, FADE
 * dims it. Subclasses act in touchUp.
 */
public class CHClickListener extends ClickListener {
	public enum CLICKTYPE {
		SCALE, FADE
	}

	private final CLICKTYPE clickType;

	public CHClickListener() {
		this(CLICKTYPE.SCALE);
	}

	public CHClickListener(CLICKTYPE clickType) {
		this.clickType = clickType;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Actor actor = event.getListenerActor();
		if (clickType == CLICKTYPE.FADE) {
			actor.getColor().a = 0.6f;
		} else {
			// The origin is moved to the centre before scaling, so the widget shrinks toward its
			// middle and not toward its lower-left corner.
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			actor.setScale(0.95f);
		}
		// The super call keeps ClickListener's pressed state and returns its answer, so the
		// listener still receives the matching touchUp.
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		Actor actor = event.getListenerActor();
		if (clickType == CLICKTYPE.FADE) {
			actor.getColor().a = 1f;
		} else {
			// The look is restored before super.touchUp, which is where ClickListener fires
			// clicked().
			actor.setScale(1f);
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
