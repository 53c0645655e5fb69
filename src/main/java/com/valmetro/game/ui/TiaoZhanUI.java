/*
 * Runs a challenge-mode quiz over a fixed list of question ids and shows one question at a time
 * from a layout loaded from a JSON file. A tap on an answer image, or use of the hint item, goes
 * through doCheckAnswer, which scores the answer, changes the light count and tints the answer
 * images. It then either schedules refreshUI for the next question or ends the run. curIndex,
 * curLight and result are shared by these methods and carry the run's progress between questions.
 * The answer images and the hint stay untouchable from each answer until refreshUI re-enables
 * them.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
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
import com.valmetro.game.engine.Result;

import java.util.ArrayList;

/**
 * 挑战模式答题界面
 */
public class TiaoZhanUI extends CHUI{

	private LabelAtlas labelAtlasTitle;
	private TTFLabel labelContent;
	private Image subjectImage;
	private CheckBox [] checkBoxs;
	/**
	 * The constructor replaces this with the caller's list, whose order sets the play order and
	 * whose size fixes totalCount.
	 */
	private ArrayList<Integer> questionIdsList = new ArrayList<Integer>();
	private int curIndex = 0;
	private int totalCount;
	/**
	 * Number of lit bulbs, from 0 to 5, starting full; a correct answer adds one up to 5 and a
	 * wrong one removes two.
	 */
	private int curLight = 5;
	private Result result;
	private XueBaGame xueBaGame;
	private Image zhitiaoBg;
	private LabelAtlas labelAtlasZhitiao;

	/**
	 * Style of the content label; it supplies the font file and size each time refreshUI rebuilds
	 * bitmapFont.
	 */
	private TTFLabelStyle ttfLabelStyle;
	private BitmapFont bitmapFont;
	private boolean disposed;
	Question curQuestion;
	/**
	 * True while at least one error-book item is owned; a wrong answer then also marks the right
	 * answer in green.
	 */
	boolean hasCuoTiBen;
	private TTFLabel labelA;
	private TTFLabel labelB;
	private TTFLabel labelC;
	private TTFLabel labelD;
	
	/**
	 * Every listener and widget field is wired before the closing refreshUI call, because that
	 * call reads labels, images and checkboxes found here.
	 */
	public TiaoZhanUI(CHScreen chScreen,ArrayList<Integer> questionIdsList) {
		super(chScreen, XueBaGame.getTtfs(), "ui/XueBa_tiaozhan.json");
		XueBaGame.printTextureStatus(100);
		result = new Result();
		xueBaGame = (XueBaGame)XueBaGame.getInstance();
		this.questionIdsList = questionIdsList;
		totalCount = this.questionIdsList.size();
		
		Label contentLabel = (Label)findActor("Label_content");
		contentLabel.setWrap(true);
		
		labelAtlasZhitiao = (LabelAtlas)findActor("LabelAtlas_zhitiao");
		labelAtlasTitle = (LabelAtlas)findActor("LabelAtlas_title");
		
		XueBaGame.printTextureStatus(101);
		CHClickListener chClickListener = new CHClickListener(){

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				String actorName = event.getListenerActor().getName();
				if(actorName.equals("ImageView_back")){
					DataCenter.getInstance().setChallengeBestNum(result.getRightNum());
					new PauseUI(getParentScreen(),TiaoZhanUI.this).show();
				}else if(actorName.contains("ImageView_answer")){
					// Taps are ignored while the tapped image still has actions running.
					if(event.getListenerActor().getActions().size<=0){
						Image answerBgImage = (Image)event.getListenerActor();
						// The answer number comes from the third part of the actor name, so
						// "ImageView_answer_3" gives 3.
						int index = Integer.valueOf(actorName.split("_")[2]);
						doCheckAnswer(answerBgImage, index);
					}
				}else if(actorName.equals("ImageView_zhitiao")){
					//智能提示
					int rightIndex = curQuestion.getRightAnswer();
					// The hint answers for the player by passing the right answer's image and
					// index, so doCheckAnswer always takes the correct branch.
					Image answerBgImage = (Image)findActor("ImageView_answer_"+rightIndex);
					doCheckAnswer(answerBgImage, rightIndex);
					
					//更换可用次数
					int count = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_ZHITIAO);
					// The item count is read and written back minus one; the hint button is disabled
					// until the next question, and by refreshItem once it reaches zero.
					DataCenter.getInstance().updateItemCount(XueBaConstants.ITEM_ZHITIAO, count-1);
					
					//每日任务刷新（智能提示使用）
					DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_USE_ITME);
				}
			}
			
		};

		zhitiaoBg = (Image)findActor("ImageView_zhitiao");
		zhitiaoBg.addListener(chClickListener);
		findActor("ImageView_back").addListener(chClickListener);
		findActor("ImageView_answer_1").addListener(chClickListener);
		findActor("ImageView_answer_2").addListener(chClickListener);
		findActor("ImageView_answer_3").addListener(chClickListener);
		findActor("ImageView_answer_4").addListener(chClickListener);
		labelA = (TTFLabel)findActor("Label_A");
		labelB = (TTFLabel)findActor("Label_B");
		labelC = (TTFLabel)findActor("Label_C");
		labelD = (TTFLabel)findActor("Label_D");
		labelContent = (TTFLabel)findActor("Label_content");
		
		ttfLabelStyle = (TTFLabelStyle)labelContent.getStyle();
		
		subjectImage = (Image)findActor("ImageView_subject");
		checkBoxs = new CheckBox[5];
		for(int i=0;i<checkBoxs.length;i++){
			checkBoxs[i] = (CheckBox)findActor("CheckBox_d"+(i+1));
		}
		disposed = false;
		refreshUI();
	}

	/**
	 * index is 1 to 4 and is compared with the question's right answer; curQuestion must already
	 * be set by refreshUI.
	 */
	protected void doCheckAnswer(Image answerBgImage, int index) {
		int rightIndex = curQuestion.getRightAnswer();
		boolean isPassed = index==rightIndex;
		// On the last question the run ends whatever the answer: a toast is shown, 99 gold is
		// added, the best count is saved and the view closes without tinting answers.
		if(curIndex==totalCount-1){
			//闯关结束
			new XueBaToast(xueBaGame.getI18Bundle().get("tz_end")).show();
			DataCenter.getInstance().modifyGold(99);
			DataCenter.getInstance().setChallengeBestNum(result.getRightNum());
			dismiss();
		}else{
			if(isPassed){
				result.addRightNum();
				addLight();
				curIndex++;
				gotoNextQuestion();
			}else{
				// A wrong answer only moves on while removeLight still leaves lights; otherwise
				// the run ends with an ad and the result view.
				if(removeLight()){
					result.addWrongNum();
					curIndex++;
					gotoNextQuestion();
				}else{
					//闯关结束
					dismiss();
					//广告
					XueBaGame.getInstance().showSpotADs();
					new TiaoZhanResultUI(getParentStage(), result).show();
				}
			}
			if(isPassed){
				answerBgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(CHGame.getInstance().getTexture("ui/answer_r.png"))));
			}else{
				answerBgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(CHGame.getInstance().getTexture("ui/answer_w.png"))));
				if(this.hasCuoTiBen){
					Image image = (Image)findActor("ImageView_answer_"+rightIndex);
					image.setDrawable(new TextureRegionDrawable(new TextureRegion(CHGame.getInstance().getTexture("ui/answer_r.png"))));
					image.setUserObject("changed");
				}
			}
			//标记
			answerBgImage.setUserObject("changed");
			// Answers and the hint stay disabled until refreshUI enables them again after the
			// delay in gotoNextQuestion.
			disableImage();
		}
	}

	/**
	 * The half-second delay leaves the red or green answer tint visible before refreshUI replaces
	 * the question.
	 */
	public void gotoNextQuestion() {
		getGroup().addAction(Actions.delay(0.5f, Actions.run(new Runnable(){
			@Override
			public void run() {
				TiaoZhanUI.this.refreshUI();
			}
		})));
	}
	
	/**
	 * Loads the question at curIndex, updates the hint count, subject icon, bulbs and "n/total"
	 * title, rebuilds the font, and slides in the new text.
	 */
	public void refreshUI() {
		hasCuoTiBen = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_CUOTIBEN)>0;
		
		int id = questionIdsList.get(curIndex);
		curQuestion = xueBaGame.getGameListener().getQuestionById(id);
		//智能提示
		int zhitiao = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_ZHITIAO);
		labelAtlasZhitiao.setText(""+zhitiao);

		//课程图标
		String fileName = String.format("ui/projectsmall%s.png", curQuestion.getSubjectId());
		subjectImage.setDrawable(new TextureRegionDrawable(new TextureRegion(CHGame.getInstance().getTexture(fileName))));
		//灯泡
		for(int i=0;i<checkBoxs.length;i++){
			// Bulb i is lit when i+1 <= curLight, so curLight 3 lights boxes 0 to 2 and clears
			// boxes 3 and 4.
			if(i+1>curLight){
				checkBoxs[i].setChecked(false);
			}else{
				checkBoxs[i].setChecked(true);
			}
		}
		//标题
		labelAtlasTitle.setText((curIndex+1)+"/"+totalCount);
		
		XueBaGame.printTextureStatus(102);
		// The question string plus a full-width colon is passed as the text argument to
		// FontHelper.createFont; a null question gives an empty string.
		String text = curQuestion==null? "": curQuestion.getQuestionString()+"：";
		if(bitmapFont!=null){
			// The previous question's font is disposed before it is replaced.
			bitmapFont.dispose();
		}
		XueBaGame.printTextureStatus(103);
		bitmapFont = FontHelper.createFont(ttfLabelStyle.getFontFileHandle(), text, ttfLabelStyle.getFontSize());
		XueBaGame.printTextureStatus(104);
		
		
		//题目与答案
		if(curQuestion!=null){
			
			labelContent.setText(curQuestion.getQuestionName(), bitmapFont);
			labelA.setText(String.format(xueBaGame.getI18Bundle().get("question_answer_A"),curQuestion.getAnswerA()),bitmapFont);
			labelB.setText(String.format(xueBaGame.getI18Bundle().get("question_answer_B"),curQuestion.getAnswerB()),bitmapFont);
			labelC.setText(String.format(xueBaGame.getI18Bundle().get("question_answer_C"),curQuestion.getAnswerC()),bitmapFont);
			labelD.setText(String.format(xueBaGame.getI18Bundle().get("question_answer_D"),curQuestion.getAnswerD()),bitmapFont);
		
			
			//动画
			if(labelContent.getActions().size==0){
				// The move action keeps the label's current position as its target, and the label
				// is then placed at the screen width. It therefore slides in from the right, with
				// staggered durations per label.
				labelContent.addAction(Actions.moveTo(labelContent.getX(), labelContent.getY(), 0.2f));
				labelContent.setPosition(xueBaGame.gameWidth, labelContent.getY());
			}
			if(labelA.getActions().size==0){
				labelA.addAction(Actions.moveTo(labelA.getX(), labelA.getY(), 0.15f));
				labelA.setPosition(xueBaGame.gameWidth, labelA.getY());
			}
			if(labelB.getActions().size==0){
				labelB.addAction(Actions.moveTo(labelB.getX(), labelB.getY(), 0.25f));
				labelB.setPosition(xueBaGame.gameWidth, labelB.getY());
			}
			if(labelC.getActions().size==0){
				labelC.addAction(Actions.moveTo(labelC.getX(), labelC.getY(), 0.35f));
				labelC.setPosition(xueBaGame.gameWidth, labelC.getY());
			}
			if(labelD.getActions().size==0){
				labelD.addAction(Actions.moveTo(labelD.getX(), labelD.getY(), 0.45f));
				labelD.setPosition(xueBaGame.gameWidth, labelD.getY());
			}
			
			// Touch is enabled again, and only images marked "changed" get the neutral background
			// back, after which the mark is cleared.
			for(int i=1;i<=4;i++){
				Image img = (Image)findActor("ImageView_answer_"+i);
				img.setTouchable(Touchable.enabled);
				if(img.getUserObject()!=null){
					img.setDrawable(new TextureRegionDrawable(new TextureRegion(CHGame.getInstance().getTexture("ui/answer_n.png"))));
					img.setUserObject(null);
				}
			}	
			
		}
		XueBaGame.printTextureStatus(105);
		refreshItem();
	}
	
	/**
	 * Capped at 5, so a correct answer with all bulbs lit changes nothing.
	 */
	public void addLight() {
		if(curLight<5){
			curLight++;
		}
	}

	/**
	 * From 5 a wrong answer leaves 3, then 1; at 2 or fewer the count drops to 0 and false is
	 * returned, which ends the run.
	 */
	public boolean removeLight() {
		boolean removed = false;
		if(curLight>2){
			curLight-=2;
			removed = true;
		}else{
			curLight = 0;
			removed = false;
		}
		return removed;
	}
	
	private void disableImage(){
		for(int i=1;i<=4;i++){
			Image img = (Image)findActor("ImageView_answer_"+i);
			img.setTouchable(Touchable.disabled);
		}
		zhitiaoBg.setTouchable(Touchable.disabled);
	}

	/**
	 * Runs at the end of refreshUI, so after a hint the button is touchable again only while at
	 * least one hint remains.
	 */
	public void refreshItem() {
		//智能提示
		int zhitiao = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_ZHITIAO);
		labelAtlasZhitiao.setText(""+zhitiao);
		if(zhitiao<=0){
			zhitiaoBg.setTouchable(Touchable.disabled);
		}else{
			zhitiaoBg.setTouchable(Touchable.enabled);
		}
		hasCuoTiBen = DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_CUOTIBEN)>0;
	}
	
	@Override
	public void initUIBeforeShow() {
	}

	@Override
	public void refreshUIAfterShow() {
	}

	@Override
	public void dismiss() {
		// The font is disposed here because refreshUI only disposes it when building a new one.
		if(bitmapFont!=null && !disposed){
			bitmapFont.dispose();
		}
		super.dismiss();
	}

	@Override
	public void resetAfterDismiss() {
	}
	
}
