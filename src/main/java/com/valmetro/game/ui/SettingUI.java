/*
 * Shows the settings panel and wires its four buttons through one listener that dispatches by
 * actor name. Back closes the panel, feedback and share are passed to the game listener of the
 * XueBaGame instance, and the cooperation button reveals the about image from the same layout.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.valmetro.game.XueBaGame;

public class SettingUI extends CHUI
{
	/**
	 * Looked up once in initUI and only ever made visible here; nothing in this class hides it
	 * again.
	 */
	private Image aboutImage;

	public SettingUI(CHScreen screen)
	{
		super(screen, null, "ui/XueBa_setting.json");//根据json文件创建UI

		initUI();
	}

	private void initUI()
	{
		// Final so that the anonymous listener can reach the platform callbacks.
		final XueBaGame xueBaGame = (XueBaGame) XueBaGame.getInstance();
		CHClickListener chClickListener = new CHClickListener()
		{

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);

				String actorName = event.getListenerActor().getName();
				if ("ImageView_back".equals(actorName))
				{
					dismiss();
				}
				else if ("ImageView_fankui".equals(actorName))
				{
					xueBaGame.getGameListener().showFanKui();
				}
				else if ("ImageView_share".equals(actorName))
				{
					xueBaGame.getGameListener().showShare();
				}
				else if ("ImageView_hezuo".equals(actorName))
				{
					aboutImage.setVisible(true);
				}
			}
		};

		findActor("ImageView_back").addListener(chClickListener);
		findActor("ImageView_fankui").addListener(chClickListener);
		findActor("ImageView_share").addListener(chClickListener);
		findActor("ImageView_hezuo").addListener(chClickListener);

		// Assigned after the listener is built, which works because the listener reads this field
		// only when a click arrives.
		aboutImage = (Image) findActor("ImageView_about");
	}

	@Override
	public void initUIBeforeShow()
	{

	}

	@Override
	public void refreshUIAfterShow()
	{

	}

	@Override
	public void dismiss()
	{
		super.dismiss();

	}

	@Override
	public void resetAfterDismiss()
	{

	}
}
