/*
 * Pages through the player's mistake book for one grade, one question at a time. The constructor
 * loads the CuoTiBen from DataCenter, fetches the questions for its error ids, builds a bitmap
 * font from their text and draws the first question. The last and next buttons move curIndex and
 * call notifyChange, which fills the question and answer labels, slides them in from the right,
 * updates the "n/total" counter and marks the correct answer and the player's pick on the answer
 * buttons. The font is disposed in resetAfterDismiss.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.Texture;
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
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.engine.CuoTiBen;
import com.valmetro.game.engine.Question;

import java.util.ArrayList;
import java.util.List;

public class CuoTiRecordUI extends CHUI {
	
	/**
	 * Holds the font built in the constructor for the question text; notifyChange passes it to
	 * every label, and it is released in resetAfterDismiss.
	 */
	BitmapFont bitmapFont;
	/**
	 * Zero-based position in questionList; the title shows it plus one.
	 */
	int curIndex = 0;
	TTFLabel labelContent, labelA, labelB, labelC, labelD;
	List<Question> questionList;
	LabelAtlas labelAtlasTitle;
	
	TTFLabelStyle ttfLabelStyle;
	
	/**
	 * Two parallel lists from the CuoTiBen: errorIds holds question ids, and selectIndexs holds
	 * the answer picked for the id at the same position.
	 */
	ArrayList<Integer> errorIds,selectIndexs;
	
    public CuoTiRecordUI(CHScreen aScreen, int grade) {
        super(aScreen, XueBaGame.getTtfs(), "ui/XueBa_cuotirecord.json");
        ((Label) findActor("Label_content")).setWrap(true);
        
        CHClickListener cl = new CHClickListener(){
        	@Override
        	public void touchUp(InputEvent event, float x, float y,
        			int pointer, int button) {
        		super.touchUp(event, x, y, pointer, button);
        		String name = event.getListenerActor().getName();
        		if(name.equals("ImageView_back")){
        			dismiss();
        			SelectUI selectUI = new SelectUI(getParentScreen());
                	selectUI.show();
        		}else if(name.equals("ImageView_last")){
        			// Going back from the first question sets the index to -1, which is reset to 0
        			// with no redraw.
        			curIndex--;
        			if(curIndex >= 0){
        				notifyChange();
        			}else{
        				curIndex = 0;
        			}
        		}else if(name.equals("ImageView_next")){
        			curIndex++;
        			// Index is clamped to the last question; with an empty list it goes to -1 and
        			// back to 0 at the first-question button, and nothing is drawn.
        			if(curIndex <= questionList.size()-1){
        				notifyChange();
        			}else{
        				curIndex = questionList.size()-1;
        			}
        		}
        	}
        };
        findActor("ImageView_last").addListener(cl);
        findActor("ImageView_next").addListener(cl);
        findActor("ImageView_back").addListener(cl);
        
        // The answer buttons share the listener, but no branch above matches their names, and
        // notifyChange makes them untouchable.
        findActor("ImageView_answer_1").addListener(cl);
        findActor("ImageView_answer_2").addListener(cl);
        findActor("ImageView_answer_3").addListener(cl);
        findActor("ImageView_answer_4").addListener(cl);
        
        labelContent = (TTFLabel) findActor("Label_content");
        labelAtlasTitle = (LabelAtlas) findActor("LabelAtlas_title");
        labelA = (TTFLabel) findActor("Label_A");
        labelB = (TTFLabel) findActor("Label_B");
        labelC = (TTFLabel) findActor("Label_C");
        labelD = (TTFLabel) findActor("Label_D");
        
        ttfLabelStyle = (TTFLabelStyle) labelContent.getStyle();
        
        CuoTiBen ctb = DataCenter.getInstance().getCuoTiBen(grade);
        errorIds = ctb.getErrorIds();
        selectIndexs = ctb.getSelectedList();
        
        XueBaGame game = (XueBaGame) XueBaGame.getInstance();
        // questionList comes from the ids, so its order and size are set by getQuestionByIds and
        // can differ from errorIds; that is why the pick is looked up by id in notifyChange.
        questionList = game.getGameListener().getQuestionByIds(errorIds);
      
        // The glyph set for the font is the full-width colon plus each question's question string.
        String fontChars = "：";
        for (Question question : questionList) {
        	fontChars += question.getQuestionString();
		}
        
        if(null != bitmapFont){
        	bitmapFont.dispose();
        	bitmapFont = null;
        }
        // The font is built once, from this glyph set, with the font file and size taken from the
        // content label's style.
        bitmapFont = FontHelper.createFont(
        		ttfLabelStyle.getFontFileHandle(),
        		fontChars,
        		ttfLabelStyle.getFontSize());
        
        // The first question is drawn right away, when the book holds any.
        if (!questionList.isEmpty()) {
        	notifyChange();
        }
    }
    
    public void notifyChange(){
    	XueBaGame game = (XueBaGame) XueBaGame.getInstance();
    	// Throws if curIndex is out of range, so callers only call this with a non-empty list and
    	// a clamped index.
    	Question question = questionList.get(curIndex);
    	labelContent.setText(question.getQuestionName(), bitmapFont);
    	labelA.setText(
    			String.format(game.getI18Bundle().get("question_answer_A"),
    			question.getAnswerA()),bitmapFont);
    	labelB.setText(
    			String.format(game.getI18Bundle().get("question_answer_B"),
        		question.getAnswerB()),bitmapFont);
    	labelC.setText(
    			String.format(game.getI18Bundle().get("question_answer_C"),
        		question.getAnswerC()),bitmapFont);
    	labelD.setText(
    			String.format(game.getI18Bundle().get("question_answer_D"),
        		question.getAnswerD()),bitmapFont);
    	
    	// The slide-in targets each label's current position and then puts the label at the right
    	// edge of the game width. The check for running actions keeps a second tap during a slide
    	// from taking the label's mid-slide position as its new resting place.
    	if (labelContent.getActions().size == 0) {
            labelContent.addAction(Actions.moveTo(labelContent.getX(), 
            		labelContent.getY(), 0.2f));
            labelContent.setPosition(game.gameWidth, labelContent.getY());
        }
        
        if (labelA.getActions().size == 0) {
            // The answer labels take 0.15, 0.25, 0.35 and 0.45 seconds, so A to D arrive one after
            // another.
            labelA.addAction(Actions.moveTo(labelA.getX(), 
            		labelA.getY(), 0.15f));
            labelA.setPosition(game.gameWidth, labelA.getY());
        }
        if (labelB.getActions().size == 0) {
            labelB.addAction(Actions.moveTo(labelB.getX(), 
            		labelB.getY(), 0.25f));
            labelB.setPosition(game.gameWidth, labelB.getY());
        }
        if (labelC.getActions().size == 0) {
            labelC.addAction(Actions.moveTo(labelC.getX(), 
            		labelC.getY(), 0.35f));
            labelC.setPosition(game.gameWidth, labelC.getY());
        }
        if (labelD.getActions().size == 0) {
            labelD.addAction(Actions.moveTo(labelD.getX(), 
            		labelD.getY(), 0.45f));
            labelD.setPosition(game.gameWidth, labelD.getY());
        }
    	
    	// For example, the second of five questions shows "2/5".
    	labelAtlasTitle.setText((curIndex+1)+"/"+questionList.size());
    	
    	// Answer buttons are display-only. The right answer gets the correct mark, and the
    	// player's pick (stored at the question's place in errorIds) gets the wrong mark; the
    	// other buttons get the plain look back.
    	int selected = errorIds.indexOf(question.getId());
    	for (int i = 1; i <= 4; i++) {
    		Image img = (Image) findActor("ImageView_answer_"+i);
    		img.setTouchable(Touchable.disabled);
    		if(i == question.getRightAnswer()){
    			Texture correct = CHGame.getInstance().getTexture("ui/answer_r.png");
    			img.setDrawable(new TextureRegionDrawable(new TextureRegion(correct)));
    		}else if(selected >= 0 && selected < selectIndexs.size() && i == selectIndexs.get(selected)){
    			//错误答案
    			Texture wrong = CHGame.getInstance().getTexture("ui/answer_w.png");
    			img.setDrawable(new TextureRegionDrawable(new TextureRegion(wrong)));
    		}else{
    			img.setDrawable(new TextureRegionDrawable(new TextureRegion(
    					CHGame.getInstance().getTexture("ui/answer_n.png"))));
    		}	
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
    	if(null != bitmapFont){
    		bitmapFont.dispose();
    		bitmapFont = null;
    	}
    }
}
