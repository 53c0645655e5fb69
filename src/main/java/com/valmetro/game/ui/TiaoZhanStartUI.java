/*
 * Challenge entry panel that shows the stored best count. Start closes the panel, builds question
 * ids from 1 to the game listener's question count in random order, opens TiaoZhanUI on the same
 * parent screen with that list, and records the daily challenge task; back just closes the panel.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.data.DataCenter;

import java.util.ArrayList;
import java.util.Collections;

public class TiaoZhanStartUI extends CHUI {
	public TiaoZhanStartUI(CHScreen chScreen)
	{
		super(chScreen, null, "ui/XueBa_tiaozhan_start.json");//根据json文件创建UI
		
		//最佳记录显示
		LabelAtlas labelAtlasScore = (LabelAtlas)findActor("LabelAtlas_top");
		labelAtlasScore.setText("" + DataCenter.getInstance().getChallengeBestNum());
		
		CHClickListener chClickListener = new CHClickListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);
				
				String actorName = event.getListenerActor().getName();
				if (actorName.equals("ImageView_back"))
				{
					dismiss();
				}
				else if (actorName.equals("ImageView_start"))
				{
					// The panel is dismissed first, and getParentScreen is still read afterwards
					// to place the challenge UI.
					dismiss();
					
					XueBaGame xueBaGame = (XueBaGame)XueBaGame.getInstance();
					
					//获得所有题目
					ArrayList<Integer> questionIds = new ArrayList<Integer>();
					// Ids are taken to run from 1 to count with no gaps; a count of 0 passes an
					// empty list.
					int count = xueBaGame.getGameListener().getQuestionCount();
					for(int i =0; i< count; i++)
					{
						questionIds.add(i+1);
					}
					
					//shuffle
					Collections.shuffle(questionIds);

					new TiaoZhanUI(getParentScreen(), questionIds).show();
					
					DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_ATTEND_CHALLENGE);//完成---挑战模式
					return;
				}
			}
		};
		
		findActor("ImageView_back").addListener(chClickListener);
		findActor("ImageView_start").addListener(chClickListener);
	}
	
	@Override
	public void initUIBeforeShow() {
		
	}
	
	@Override
	public void refreshUIAfterShow() {
		
	}
	
	@Override
	public void dismiss() {
		
		super.dismiss();
	}
	
	@Override
	public void resetAfterDismiss() {
		
	}
}
