/*
 * Builds the results sheet shown after a round of play. One table row per Result holds a subject
 * icon and three digit labels for right count, wrong count and score, while the scores are summed
 * to pick a title image. A shared click listener either returns to SelectUI or, when DataCenter
 * reports a mistake book, opens CuoTiRecordUI for the grade of the passed CuoTiBen. When no
 * mistake book exists, a toast from the i18n bundle is shown and the sheet stays open.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.engine.CuoTiBen;
import com.valmetro.game.engine.Result;

import java.util.ArrayList;

public class ChengJiDanUI extends CHUI {
	/**
	 * Holds the digit atlas texture; it is set before any row is built, because createLabelAtlas
	 * reads it.
	 */
	TextureRegion numTextureRegion;
	
    /**
     * The ctb parameter is final because the anonymous listener reads it when the mistake-book
     * button is pressed.
     */
    public ChengJiDanUI(CHScreen aScreen, ArrayList<Result> results, final CuoTiBen ctb) {
        super(aScreen, null, "ui/XueBa_zongjie.json");
        Texture textNum = CHGame.getInstance().getTexture("ui/num1.png");
        numTextureRegion = new TextureRegion(textNum);
        
        
        Table tableScore = new Table();
        tableScore.align(Align.topLeft);
        
        int sumScore = 0;
        for(int i=0; i<results.size(); i++){
        	Result res = results.get(i);
        	sumScore += res.getScore();
        	
        	// Each row is started and expanded vertically before its four cells are added, so the
        	// rows share the table's height.
        	tableScore.row().expandY();	
        	// The icon path comes from the subject id, so a subject id of 3 loads
        	// "ui/projectsmall3.png".
        	Image subjectImage = CHGame.getInstance().getImage(String.format("ui/projectsmall%d.png", res.getSubjectId()));
			tableScore.add(subjectImage).padLeft(10);
        	tableScore.add(createLabelAtlas(res.getRightNum())).padLeft(50);
        	tableScore.add(createLabelAtlas(res.getWrongNum())).padLeft(85);
        	tableScore.add(createLabelAtlas(res.getScore())).padLeft(85);
        }
        // The table is given a fixed size and position and is added straight to the group, outside
        // the layout loaded from the JSON file.
        tableScore.setSize(400, 500);
        tableScore.setPosition(40, 140);
        getGroup().addActor(tableScore);
        
        CHClickListener cl = new CHClickListener(){
			
			@Override
            public void touchUp(InputEvent event, float x, float y,
            		int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                String name = event.getListenerActor().getName();
                if(name.equals("ImageView_continute")){
                	dismiss();
                	SelectUI selectUI = new SelectUI(getParentScreen());
                	selectUI.show();
                }else if(name.equals("ImageView_error_record")){
                	if(DataCenter.getInstance().hasCuoTiBen()){
                		dismiss();
                		CuoTiRecordUI recordUI = new CuoTiRecordUI(
    							getParentScreen(),ctb.getGrade());
                		recordUI.show();
                	}else{
                		XueBaGame game = (XueBaGame) XueBaGame.getInstance();
						new XueBaToast(game.getI18Bundle().
								get("buy_cuotiben_tip")).show();
                		return;
                	}
                }
            }
		};
		Image cuotiImg = (Image) findActor("ImageView_error_record");
		
		cuotiImg.addListener(cl);
		findActor("ImageView_continute").addListener(cl);
		
		//设置题目
		String imageName = null;
		// The title is chosen from the summed score across all results: below 60 gives title 4, 60
		// to 69 gives 3, 70 to 79 gives 2, and 80 or more gives 1. For example, two results of 40
		// and 35 sum to 75, which picks "ui/error_title_2.png".
		if(sumScore < 60){
			imageName = "ui/error_title_4.png";
		}else if(sumScore < 70){
			imageName = "ui/error_title_3.png";
		}else if(sumScore < 80){
			imageName = "ui/error_title_2.png";
		}else{
			imageName = "ui/error_title_1.png";
		}
		
		Image iv = (Image) findActor("ImageView_chengji_title");
		iv.setDrawable(new TextureRegionDrawable(new TextureRegion(CHGame.getInstance().getTexture(imageName))));
    }
    
    /**
     * Each digit glyph is 17 by 24 pixels in the atlas, in the order "0123456789", and the number
     * is drawn as its decimal string; a negative number would need a '-' that the map lacks.
     */
    private LabelAtlas createLabelAtlas(int num){
    	LabelAtlas la = new LabelAtlas(numTextureRegion, 17, 24, "0123456789", num+"");
    	la.setOrigin(Align.left);
    	return la;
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
