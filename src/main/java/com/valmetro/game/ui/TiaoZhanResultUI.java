/*
 * Challenge result panel: on construction it stores the right-answer count as the challenge best,
 * credits a gem reward computed from the score, and shows the count, the reward and the score. Its
 * only button closes the panel.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.engine.Result;

public class TiaoZhanResultUI extends CHUI {
	public TiaoZhanResultUI(Stage stage, Result result) {
		super(stage, null, "ui/XueBa_tiaozhan_result.json");//根据json文件创建UI
		
		//更新数据--最佳
		DataCenter.getInstance().setChallengeBestNum(result.getRightNum());
		
		//获得钻石奖励
		int gem = getGoldReward(result.getScore());
		//更新数据--钻石
		DataCenter.getInstance().modifyGold(gem);
		
		CHClickListener chClickListener = new CHClickListener()
		{
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);
				
				dismiss();
			}
		};
		
		// The listener is attached to this button alone, so it dismisses without checking the
		// actor name.
		findActor("ImageView_main_menu").addListener(chClickListener);
		
		LabelAtlas labelAtlasRight = (LabelAtlas)findActor("LabelAtlas_right");
		LabelAtlas labelAtlasReward = (LabelAtlas)findActor("LabelAtlas_reward");
		
		LabelAtlas labelAtlasScore = (LabelAtlas)findActor("LabelAtlas_score");
		
		
		labelAtlasRight.setText("" + result.getRightNum());
		labelAtlasReward.setText("" + gem);//获得的钻石
		labelAtlasScore.setText("" + result.getScore());
	}
	
	/**
	 * Scores below 10 earn nothing; otherwise the reward is (score - 10) mod 20 plus 1, which lies
	 * from 1 to 20, e.g. 25 gives 16 and 30 gives 1.
	 */
	public int getGoldReward(int score)
	{
		if (score < 10)
		{
			return 0;
		}
		else
		{
			return (score - 10) % 20 + 1;
		}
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
}
