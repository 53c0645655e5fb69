/*
 * Builds the pause dialog, which is opened either from a question round or from the TiaoZhanUI
 * challenge. The constructor used decides which of the two fields is set, and refresh acts on that
 * one. Resume calls refresh(1) and closes the dialog. Back to menu calls refresh(2), closes the
 * dialog and switches to FirstScreen. The shop button opens ShopUI over the same screen.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.screen.FirstScreen;
import com.valmetro.game.screen.QuestionModel;
import com.valmetro.game.screen.QuestionScreen;

public class PauseUI extends CHUI {
	/**
	 * Only one of these two fields is set, depending on the constructor; the other stays null.
	 */
	private QuestionModel questionModel;
	private TiaoZhanUI tiaoZhanUI;

	public PauseUI(CHScreen screen, TiaoZhanUI tiaoZhanUI) {
		super(screen, null, "ui/XueBa_pause.json");
		this.tiaoZhanUI = tiaoZhanUI;
		init();
	}

	public PauseUI(CHScreen screen, QuestionModel questionModel) {
		super(screen, null, "ui/XueBa_pause.json");
		this.questionModel = questionModel;
		init();
	}

	private void init() {
		CHClickListener listener = new CHClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				String name = event.getListenerActor().getName();
				if (name.equals("ImageView_back")) {
					refresh(1);
					dismiss();
				} else if (name.equals("ImageView_back_menu")) {
					refresh(2);
					dismiss();
					CHGame.getInstance().setScreen(new FirstScreen());
				} else if (name.equals("ImageView_shop")) {
					new ShopUI(getParentScreen()).show();
				}
			}
		};
		findActor("ImageView_back").addListener(listener);
		findActor("ImageView_back_menu").addListener(listener);
		findActor("ImageView_shop").addListener(listener);
		// Spot ads are requested each time a pause dialog is built.
		XueBaGame.getInstance().showSpotADs();
	}

	@Override
	public void initUIBeforeShow() {

	}

	@Override
	public void refreshUIAfterShow() {

	}

	@Override
	public void resetAfterDismiss() {

	}

	/**
	 * A type of 2 means leaving for the menu and 1 means resuming. For a question round the type
	 * is ignored: the countdown restarts and the item count is refreshed in both cases. For the
	 * challenge, type 2 dismisses TiaoZhanUI and any other value refreshes its items.
	 */
	public void refresh(int type) {
		if (questionModel != null) {
			questionModel.restartCD();
			QuestionScreen screen = (QuestionScreen) questionModel.getScreen();
			screen.questionUI.refreshItem();
		} else if (tiaoZhanUI != null) {
			if (type == 2) {
				tiaoZhanUI.dismiss();
			} else {
				tiaoZhanUI.refreshItem();
			}
		}
	}
}
