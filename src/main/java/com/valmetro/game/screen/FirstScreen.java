/*
 * Opening screen: it registers FirstUI and shows it by its name, and it turns the back key into a
 * quit-ad request only while FirstUI is on top.
 */
package com.valmetro.game.screen;

import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.ui.FirstUI;

public class FirstScreen extends CHScreen {

	@Override
	public void initScreen() {
		addUI(new FirstUI(this));
		showUI("FirstUI");
	}



	@Override
	public void endScreen() {

	}

	@Override
	public void clickBackKey() {
		// Back presses over any other UI are ignored.
		CHUI topUI = getTopCHUI();
		if (topUI != null && topUI instanceof FirstUI) {
			XueBaGame xueBaGame = (XueBaGame) XueBaGame.getInstance();
			xueBaGame.getGameListener().showQuitPopAd();
		}
	}

	@Override
	public void draw() {
		super.draw();
	}
}
