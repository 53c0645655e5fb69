/*
 * Builds the grade selection panel from its layout file and shows each of grades 1 to 9 as locked
 * or playable, together with its stored score and the user's gold. One shared click listener
 * routes taps by actor name: back returns to the first screen, shop opens the shop over the same
 * screen, and a grade image opens the question screen for that grade. Scores come from DataCenter,
 * where a negative score marks a locked grade and a score of at least 60 unlocks the next one.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.screen.FirstScreen;
import com.valmetro.game.screen.QuestionScreen;

public class SelectUI extends CHUI
{
	public SelectUI(CHScreen screen)
	{
		super(screen, XueBaGame.getTtfs(), "ui/XueBa_select.json");

		// Serves every registered actor, and the branch is chosen from the tapped actor's name.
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
					CHGame.getInstance().setScreen(new FirstScreen());
				}
				else if (actorName.equals("ImageView_shop"))
				{
					new ShopUI(getParentScreen()).show();
				}
				else if (actorName.contains("ImageView_grade"))
				{
					// The grade number is the suffix of the name, e.g. "ImageView_grade7" gives 7.
					String index = actorName.substring("ImageView_grade".length());
					dismiss();
					CHGame.getInstance().setScreen(new QuestionScreen(Integer.valueOf(index)));
				}
			}
		};

		findActor("ImageView_back").addListener(chClickListener);
		findActor("ImageView_shop").addListener(chClickListener);

		//遍历所有年级, 设置grade是否可以点击
		for (int i = 1; i < 10; i++)
		{
			//读取得分
			int score = DataCenter.getInstance().getGradeScore(i);

			//得分达到60, 则解锁下一级
			boolean unlock = score >= 60;
			// Grade 9 has no successor, so it unlocks nothing. The 0 is written before iteration
			// i+1 reads that grade, so a grade unlocked in this pass shows as playable at once;
			// e.g. grade 3 at 72 with grade 4 at -1 leaves grade 4 at 0, clickable, with label
			// "0".
			if (unlock && i < 9)
			{
				int highNum = i + 1;
				int highGradeScore = DataCenter.getInstance().getGradeScore(highNum);
				// Only a grade still at -1 is reset, so an existing score is never overwritten.
				if (highGradeScore == -1)
				{
					DataCenter.getInstance().updateGradeScore(highNum, 0);
				}
			}

			Image imageGrade = (Image) findActor("ImageView_grade" + i);
			imageGrade.addListener(chClickListener);
			// A score of 0 or more counts as unlocked; a negative score keeps the layout's default
			// image and blocks taps.
			if(score >= 0)
			{
				imageGrade.setDrawable(new TextureRegionDrawable(new TextureRegion(CHGame.getInstance().getTexture("ui/normal_bg.png"))));
			}
			else
			{
				imageGrade.setTouchable(Touchable.disabled);
			}

			LabelAtlas labelAtlasScore = (LabelAtlas) findActor("LabelAtlas_grade_" + i);
			if(score < 0)
			{
				//如果为-1, 不显示
				labelAtlasScore.setVisible(false);
			}
			else
			{
				labelAtlasScore.setText("" + score);
			}
		}

		LabelAtlas labelAtlasGold = (LabelAtlas) findActor("LabelAtlas_zuanshi");
		labelAtlasGold.setText("" + DataCenter.getInstance().getUserGold());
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
	public void resetAfterDismiss()
	{

	}
}
