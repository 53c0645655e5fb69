/*
 * Builds the end-of-round summary from a Result, showing the right count, the wrong count and the
 * score. Its continue button closes this dialog and the question UI. When the subject UI reports
 * the end, it also switches to ChengJiDanScreen with the model's result list and mistake book.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.engine.Result;
import com.valmetro.game.screen.ChengJiDanScreen;
import com.valmetro.game.screen.QuestionModel;
import com.valmetro.game.screen.QuestionScreen;

import java.util.ArrayList;

public class ResultUI extends CHUI {
	/**
	 * The dialog is attached to the QuestionScreen's stage and loads its layout without TTF fonts.
	 */
	public ResultUI(final QuestionScreen questionScreen, Result result) {
		super(questionScreen.getStage(), null, "ui/XueBa_result.json");
		CHClickListener listener = new CHClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// Both dialogs close on each tap; the screen change happens only when isEnd
				// reports the subject finished.
				dismiss();
				questionScreen.questionUI.dismiss();
				if (questionScreen.subjectUI.isEnd()) {
					QuestionModel questionModel = (QuestionModel) questionScreen
							.getModel();
					// The result list and mistake book are read from the screen's model after
					// questionUI.dismiss has cleared that model.
					ArrayList<Result> arrayList = questionModel
							.getResultList();
					CHGame.getInstance().setScreen(
							new ChengJiDanScreen(arrayList,
									questionModel.getCuoTiBen()));
				}
			}
		};
		findActor("ImageView_continute").addListener(listener);
		LabelAtlas labelAtlasRight = (LabelAtlas) findActor("LabelAtlas_right");
		LabelAtlas labelAtlasWrong = (LabelAtlas) findActor("LabelAtlas_wrong");
		LabelAtlas labelAtlasScore = (LabelAtlas) findActor("LabelAtlas_score");
		// The numbers are written once here, so this dialog shows the Result it was built with and
		// does not update later.
		labelAtlasRight.setText("" + result.getRightNum());
		labelAtlasWrong.setText("" + result.getWrongNum());
		labelAtlasScore.setText("" + result.getScore());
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
