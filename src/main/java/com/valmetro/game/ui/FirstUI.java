/*
 * Builds the main menu from the "ui/XueBa_first.json" layout and routes taps on its image buttons
 * to the matching dialogs. One click listener is shared by every button and chooses its action
 * from the tapped actor's name. The constructor also writes the version label and decides, from
 * the stored last reward day, whether the gift bag button is shown for today.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnero.chgame.core.actions.CHActions;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.evnero.chgame.util.CHDateUtil;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.data.GiftBag;

public class FirstUI extends CHUI {
	public FirstUI(CHScreen screen) {
		super(screen, XueBaGame.getTtfs(), "ui/XueBa_first.json");
		// A single listener instance serves all buttons, so each new button needs both an
		// addListener call below and a matching name branch here.
		CHClickListener listener = new CHClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				String name = event.getListenerActor().getName();
				if (name.equals("ImageView_chuangguan")) {
					new SelectUI(getParentScreen()).show();
				} else if (name.equals("ImageView_tiaozhan")) {
					new TiaoZhanStartUI(getParentScreen()).show();
				} else if (name.equals("ImageView_baike")) {
					new BaiKeUI(getParentScreen()).show();
				} else if (name.equals("ImageView_shop")) {
					new ShopUI(getParentScreen()).show();
				} else if (name.equals("ImageView_set")) {
					new SettingUI(getParentScreen()).show();
				} else if (name.equals("ImageView_help")) {
					XueBaGame game = (XueBaGame) XueBaGame.getInstance();
					XueBaToast toast = new XueBaToast(
							game.getI18Bundle().get("desc"));
					// The help toast is given a longer delay than the default so the description
					// text stays on screen.
					toast.setDelayDuration(60);
					toast.show();
				} else if ("ImageView_giftbag".equals(name)) {
					// Storing today's day before hiding the button means a later FirstUI built on
					// the same day takes the hidden branch at the day check below.
					DataCenter.getInstance().setLastGiftRwdDay(
							CHDateUtil.getTodayDayInt());
					event.getListenerActor().setVisible(false);
					new GiftBag().reward();
				} else if ("ImageView_daily".equals(name)) {
					new DailyTaskUI(getParentScreen()).show();
				}
			}
		};
		findActor("ImageView_daily").addListener(listener);
		findActor("ImageView_chuangguan").addListener(listener);
		findActor("ImageView_tiaozhan").addListener(listener);
		findActor("ImageView_baike").addListener(listener);
		findActor("ImageView_shop").addListener(listener);
		findActor("ImageView_set").addListener(listener);
		findActor("ImageView_help").addListener(listener);
		XueBaGame game = (XueBaGame) XueBaGame.getInstance();
		TTFLabel label = (TTFLabel) findActor("Label_version");
		label.setText("Version "
				+ game.getGameListener().getVersionName());
		// The gift bag gets its listener only in the visible branch, so a bag already claimed
		// today cannot be tapped.
		Image imageView = (Image) findActor("ImageView_giftbag");
		// Days are compared as ints from CHDateUtil, so any stored day other than today's value
		// shows the bag again.
		if (DataCenter.getInstance().getLastGiftRwdDay() != CHDateUtil
				.getTodayDayInt()) {
			// The action is built from the layout X and Y read before setPosition moves the image
			// to x 0, so it starts at the left edge and animates toward its layout position.
			imageView.addAction(CHActions.createMoveBackAction(
					imageView.getX(), imageView.getY(), 0.2f, 20));
			imageView.setPosition(0, imageView.getY());
			imageView.addListener(listener);
		} else {
			imageView.setVisible(false);
		}
	}

	@Override
	public void resetAfterDismiss() {

	}

	@Override
	public void initUIBeforeShow() {

	}

	@Override
	public void refreshUIAfterShow() {

	}
}
