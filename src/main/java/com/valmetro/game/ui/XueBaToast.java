/*
 * Builds a centred, wrapped label on the current screen's stage, using a font that holds only the
 * message's glyphs, and schedules its own fade, font release and removal as one action sequence.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evnero.chgame.core.helper.FontHelper;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.mvc.CHScreen;
import com.valmetro.game.XueBaGame;

/**
 * A short message over the current screen. It stays for the delay (2 s unless set), fades out
 * and is removed; its font is freed then.
 */
public class XueBaToast {
	private final String text;
	private float delayDuration = 2f;

	public XueBaToast(String text) {
		this.text = text;
	}

	public void setDelayDuration(float delayDuration) {
		this.delayDuration = delayDuration;
	}

	public void show() {
		CHGame game = CHGame.getInstance();
		// The font map must contain x.ttf; FontHelper builds a new font for each toast, so this
		// toast owns it.
		final BitmapFont font = FontHelper.createFont(XueBaGame.getTtfs().get("x.ttf"), text, 24);
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		style.background = new TextureRegionDrawable(new TextureRegion(game.getTexture("ui/toast_bg.png")));
		Label label = new Label(text, style);
		label.setName("XueBaToast");
		label.setWrap(true);
		label.setAlignment(Align.center);
		label.setTouchable(Touchable.disabled);
		// 30 units of margin on each side: a 480-wide game gives a 420-wide toast at x = 30.
		label.setWidth(game.gameWidth - 60);
		// The width is set first so wrapping is measured against it; the label is then 20 units
		// taller than its wrapped text.
		label.setHeight(label.getPrefHeight() + 20);
		// Vertically centred: in an 800-high game a 60-high label sits at y = 370.
		label.setPosition(30, game.gameHeight / 2f - label.getHeight() / 2);
		label.addAction(Actions.sequence(Actions.delay(delayDuration), Actions.fadeOut(0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						font.dispose();
					}
				}), Actions.removeActor()));
		((CHScreen) game.getScreen()).getStage().addActor(label);
	}
}
