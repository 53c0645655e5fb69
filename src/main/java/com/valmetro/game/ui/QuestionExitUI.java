/*
 * Builds a confirmation dialog, shown over a SubjectUI, warning that leaving now drops the current
 * score. Cancel only closes the dialog. Exit zeroes the grade's score, closes this dialog and the
 * subject UI, and switches to FirstScreen. dismiss also disposes the description label's font once
 * before closing.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.screen.FirstScreen;

public class QuestionExitUI extends CHUI {
	/**
	 * Guards the font disposal in dismiss, so a second dismiss call does not dispose the same
	 * BitmapFont again.
	 */
	private boolean disposed = false;

	public QuestionExitUI(final SubjectUI subjectUI) {
		super(subjectUI.getParentStage(), XueBaGame.getTtfs(),
				"ui/XueBa_exit_tip.json");
		disposed = false;
		TTFLabel label = (TTFLabel) findActor("Label_desc");
		label.setWrap(true);
		label.setText("游戏正在进行中，退出后当前分数不保留。是否继续退出？");
		CHClickListener listener = new CHClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				String name = event.getListenerActor().getName();
				if ("ImageView_cancel".equals(name)) {
					dismiss();
				} else if ("ImageView_exit".equals(name)) {
					// The score is zeroed before the UIs close, matching the warning text that
					// leaving does not keep the current score.
					DataCenter.getInstance().gradeScoreToZero(subjectUI.gradeId);
					dismiss();
					subjectUI.dismiss();
					XueBaGame.getInstance().setScreen(new FirstScreen());
				}
			}
		};
		findActor("ImageView_cancel").addListener(listener);
		findActor("ImageView_exit").addListener(listener);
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

	/**
	 * The label is looked up again here, and a null result skips disposal, so super.dismiss still
	 * runs.
	 */
	public void dismiss() {
		TTFLabel label = (TTFLabel) findActor("Label_desc");
		if (label != null) {
			BitmapFont bitmapFont = label.getStyle().font;
			if (bitmapFont != null && !disposed) {
				bitmapFont.dispose();
				disposed = true;
			}
		}
		super.dismiss();
	}
}
