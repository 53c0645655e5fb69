/*
 * Shows one quiz question with four answer buttons, a countdown, the score, the position in the
 * round and a note item that answers correctly. show loads the data into QuestionModel, refreshUI
 * draws it and slides the labels in, and a tap on an answer goes through doAnswer. doAnswer
 * colours the choice, locks input and, half a second later, calls questionModel.notifyUI to move
 * on. The next refreshUI re-enables the buttons and resets only those marked as changed.
 * refreshItem keeps the note count, the note button's touchability and the cached mistake-book
 * flag in line with DataCenter.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evnero.chgame.core.helper.FontHelper;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabelStyle;
import com.valmetro.game.XueBaConstants;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.engine.Question;
import com.valmetro.game.screen.QuestionModel;

public class QuestionUI extends CHUI {
	QuestionModel questionModel;
	private SubjectUI subjectUI;

	public QuestionUI(CHScreen screen, final QuestionModel questionModel) {
		super(screen, XueBaGame.getTtfs(), "ui/XueBa_question.json");
		XueBaGame.printTextureStatus(1);
		this.questionModel = questionModel;
		Label contentLabel = (Label) findActor("Label_content");
		contentLabel.setWrap(true);
		XueBaGame.printTextureStatus(2);
		// Cached here and refreshed in refreshItem; doAnswer reads it to decide whether a wrong
		// answer also reveals the right one.
		hasCuoTiBen = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_CUOTIBEN) > 0;
		CHClickListener listener = new CHClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				String name = event.getListenerActor().getName();
				if (name.equals("ImageView_back")) {
					// The countdown stops while paused; PauseUI.refresh restarts it through
					// questionModel.restartCD.
					new PauseUI(getParentScreen(), questionModel).show();
					questionModel.stopCD();
				} else if (name.contains("ImageView_answer")) {
					// Taps are ignored on the last question and while the tapped button still runs
					// an action.
					if (!questionModel.isLastOne()
							&& event.getListenerActor().getActions().size <= 0) {
						// The choice number is the third part of the name, for example
						// "ImageView_answer_3" splits into ImageView, answer and 3, giving 3.
						int answer = Integer.valueOf(name.split("_")[2]);
						boolean pass = questionModel.isPass(answer);
						Image answerBgImage = (Image) event.getListenerActor();
						doAnswer(answerBgImage, pass);
					}
				} else if ("ImageView_zhitiao".equals(name)) {
					// Using a note answers with the correct choice, then spends one item 1 and
					// reports daily task 2. The button is disabled with the answers until the next
					// question, and at count 0 by refreshItem(), so the count cannot go negative.
					int rightAnswer = questionModel.getQuestion()
							.getRightAnswer();
					// The right answer is used as the name suffix, so it has to be 1 to 4 to find
					// a button.
					Image answerBgImage = (Image) findActor("ImageView_answer_"
							+ rightAnswer);
					boolean pass = questionModel.isPass(rightAnswer);
					doAnswer(answerBgImage, pass);
					int zhitiaoCount = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_ZHITIAO);
					DataCenter.getInstance().updateItemCount(XueBaConstants.ITEM_ZHITIAO,
							zhitiaoCount - 1);
					DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_USE_ITME);
				}
			}
		};
		findActor("ImageView_back").addListener(listener);
		findActor("ImageView_answer_1").addListener(listener);
		findActor("ImageView_answer_2").addListener(listener);
		findActor("ImageView_answer_3").addListener(listener);
		findActor("ImageView_answer_4").addListener(listener);
		// Kept as a field because disableImage and refreshItem switch its touchability.
		zhitiaoBg = (Image) findActor("ImageView_zhitiao");
		zhitiaoBg.addListener(listener);
		labelGrade = (TTFLabel) findActor("Label_grade");
		labelSubject = (TTFLabel) findActor("Label_subject");
		labelContent = (TTFLabel) findActor("Label_content");
		labelAtlasTime = (LabelAtlas) findActor("LabelAtlas_cd");
		labelAtlasZhitiao = (LabelAtlas) findActor("LabelAtlas_zhitiao");
		labelAtlasScore = (LabelAtlas) findActor("LabelAtlas_score");
		labelAtlasScore.setText("0");
		labelAtlasTitle = (LabelAtlas) findActor("LabelAtlas_title");
		imageGradeBg = (Image) findActor("ImageView_grade");
		labelA = (TTFLabel) findActor("Label_A");
		labelB = (TTFLabel) findActor("Label_B");
		labelC = (TTFLabel) findActor("Label_C");
		labelD = (TTFLabel) findActor("Label_D");
		// The content label's style gives the font file and size used each time refreshUI rebuilds
		// the font.
		ttfLabelStyle = (TTFLabelStyle) this.labelContent
				.getStyle();
		XueBaGame.printTextureStatus(3);
	}

	private boolean hasCuoTiBen;
	Image zhitiaoBg;

	/**
	 * Sets the right or wrong texture on the chosen button, locks all input and schedules notifyUI
	 * after 0.5 seconds so the player sees the result before the model moves on. The score label
	 * is updated last, after isPass has been called by the caller.
	 */
	protected void doAnswer(Image answerBgImage, boolean pass) {
		if (pass) {
			answerBgImage.setDrawable(new TextureRegionDrawable(
					new TextureRegion(CHGame.getInstance().getTexture(
							"ui/answer_r.png"))));
		} else {
			answerBgImage.setDrawable(new TextureRegionDrawable(
					new TextureRegion(CHGame.getInstance().getTexture(
							"ui/answer_w.png"))));
			// With the mistake-book item, a wrong answer also lights the correct button; it is
			// marked as changed too, so refreshUI resets it.
			if (hasCuoTiBen) {
				int rightAnswer = questionModel.getQuestion().getRightAnswer();
				Image answerBgImage2 = (Image) findActor("ImageView_answer_"
						+ rightAnswer);
				answerBgImage2.setDrawable(new TextureRegionDrawable(
						new TextureRegion(CHGame.getInstance().getTexture(
								"ui/answer_r.png"))));
				answerBgImage2.setUserObject("changed");
			}
		}
		// The "changed" marker tells refreshUI which buttons need the normal texture back.
		answerBgImage.setUserObject("changed");
		disableImage();
		getGroup().addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
			@Override
			public void run() {
				questionModel.notifyUI();
			}
		})));
		labelAtlasScore.setText("" + questionModel.getCurGradeScore());
	}

	/**
	 * Refreshes score and items, sets the grade image from the category id (id 3 gives
	 * "ui/grade_3.png") and fills the labels from the current question. With a null question only
	 * the font and the grade image are updated, and the answer buttons keep their state.
	 */
	public void refreshUI() {
		XueBaGame.printTextureStatus(4);
		labelAtlasScore
				.setText("" + questionModel.getCurGradeScore());
		refreshItem();
		imageGradeBg.setDrawable(new TextureRegionDrawable(new TextureRegion(
				CHGame.getInstance().getTexture(
						String.format("ui/grade_%d.png", questionModel.getCateId())))));
		XueBaGame xueBaGame = (XueBaGame) XueBaGame.getInstance();
		Question question = questionModel.getQuestion();
		String q = question == null ? "" : question.getQuestionString() + "：";
		// The previous question's font is disposed before a new one is created from q at the
		// style's file and size, so one font is held at a time.
		if (bitmapFont != null) {
			bitmapFont.dispose();
		}
		bitmapFont = FontHelper.createFont(ttfLabelStyle.getFontFileHandle(),
				q, ttfLabelStyle.getFontSize());
		if (question != null) {
			labelContent.setText(question.getQuestionName(), bitmapFont);
			labelA.setText(String.format(
					xueBaGame.getI18Bundle().get("question_answer_A"),
					question.getAnswerA()), bitmapFont);
			labelB.setText(String.format(
					xueBaGame.getI18Bundle().get("question_answer_B"),
					question.getAnswerB()), bitmapFont);
			labelC.setText(String.format(
					xueBaGame.getI18Bundle().get("question_answer_C"),
					question.getAnswerC()), bitmapFont);
			labelD.setText(String.format(
					xueBaGame.getI18Bundle().get("question_answer_D"),
					question.getAnswerD()), bitmapFont);
			// The countdown writes into labelAtlasTime.
			questionModel.startCD(labelAtlasTime);
			// Each label's move action targets its layout position, read before setPosition puts
			// it at gameWidth. The slide is added only when no action is running, so actions are
			// not stacked on a label still moving in.
			if (labelContent.getActions().size == 0) {
				labelContent.addAction(Actions.moveTo(labelContent.getX(),
						labelContent.getY(), .2f));
				labelContent.setPosition(xueBaGame.gameWidth,
						labelContent.getY());
			}
			// The answer labels use durations from 0.15 to 0.45 seconds, so with the content at
			// 0.2 they arrive one after another.
			if (labelA.getActions().size == 0) {
				labelA.addAction(Actions.moveTo(labelA.getX(),
						labelA.getY(), .15f));
				labelA.setPosition(xueBaGame.gameWidth,
						labelA.getY());
			}
			if (labelB.getActions().size == 0) {
				labelB.addAction(Actions.moveTo(labelB.getX(),
						labelB.getY(), .25f));
				labelB.setPosition(xueBaGame.gameWidth,
						labelB.getY());
			}
			if (labelC.getActions().size == 0) {
				labelC.addAction(Actions.moveTo(labelC.getX(),
						labelC.getY(), .35f));
				labelC.setPosition(xueBaGame.gameWidth,
						labelC.getY());
			}
			if (labelD.getActions().size == 0) {
				labelD.addAction(Actions.moveTo(labelD.getX(),
						labelD.getY(), .45f));
				labelD.setPosition(xueBaGame.gameWidth,
						labelD.getY());
			}
			labelAtlasTitle.setText(questionModel.getPosition() + "/"
					+ questionModel.getTotal());
			// Every button becomes touchable again, but only the ones marked in doAnswer get their
			// texture and marker reset.
			for (int i = 1; i <= 4; i++) {
				Image img = (Image) findActor("ImageView_answer_" + i);
				img.setTouchable(Touchable.enabled);
				if (img.getUserObject() != null) {
					img.setDrawable(new TextureRegionDrawable(new TextureRegion(
							CHGame.getInstance().getTexture("ui/answer_n.png"))));
					img.setUserObject(null);
				}
			}
		}
	}

	/**
	 * The note button is locked together with the answers; refreshItem unlocks it only while the
	 * note count is above 0.
	 */
	private void disableImage() {
		for (int i = 1; i <= 4; i++) {
			Image img = (Image) findActor("ImageView_answer_" + i);
			img.setTouchable(Touchable.disabled);
		}
		zhitiaoBg.setTouchable(Touchable.disabled);
	}

	public void addSubjectUI(SubjectUI subjectUI) {
		this.subjectUI = subjectUI;
	}

	Image imageGradeBg;
	private BitmapFont bitmapFont;
	LabelAtlas labelAtlasScore;
	LabelAtlas labelAtlasTitle;
	LabelAtlas labelAtlasTime;
	TTFLabel labelC;
	LabelAtlas labelAtlasZhitiao;
	TTFLabel labelB;
	TTFLabel labelSubject;
	TTFLabel labelD;
	TTFLabelStyle ttfLabelStyle;
	TTFLabel labelA;
	TTFLabel labelGrade;
	TTFLabel labelContent;

	@Override
	public void resetAfterDismiss() {

	}

	@Override
	public void initUIBeforeShow() {

	}

	/**
	 * refreshData has to run before refreshUI, which reads the question, grade and counts from the
	 * model.
	 */
	public void show(int gradeId, int subjectId) {
		this.questionModel.refreshData(gradeId, subjectId);
		refreshUI();
		super.show();
	}

	/**
	 * Gives the focus back to the subject UI, when there is one.
	 */
	public void dismiss() {
		// The model is cleared before focus goes back and before the dialog closes.
		this.questionModel.clear();
		if (subjectUI != null) {
			subjectUI.getFocus();
		}
		super.dismiss();
	}

	@Override
	public void refreshUIAfterShow() {

	}

	/**
	 * With a count of 0 or less the note button cannot be tapped, for example after the last note
	 * is spent.
	 */
	public void refreshItem() {
		int count = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_ZHITIAO);
		labelAtlasZhitiao.setText("" + count);
		if (count <= 0) {
			zhitiaoBg.setTouchable(Touchable.disabled);
		} else {
			zhitiaoBg.setTouchable(Touchable.enabled);
		}
		hasCuoTiBen = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_CUOTIBEN) > 0;
	}
}
