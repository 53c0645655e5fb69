/*
 * Shows the six daily tasks with a done checkbox for each, plus a big-reward button.
 * initUIBeforeShow wires the close and reward listeners and caches the six labels and checkboxes,
 * and refreshUIAfterShow relies on those fields. It builds a font from the six i18n descriptions,
 * sets the texts and checkbox states from DailyTaskEngine, and shows the reward button only when
 * the engine says it can be claimed. dismiss disposes the font after the base dismiss.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnero.chgame.core.helper.FontHelper;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabelStyle;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.activity.DailyTaskEngine;

import java.util.List;

public class DailyTaskUI extends CHUI {
    
    /**
     * Index 0 to 5 here matches task 1 to 6 and actors "Label_desc_1" to "Label_desc_6".
     */
    private TTFLabel[] ttfLabels;
    private CheckBox[] checkBoxs;
    private Image rwdImg;
    
    private BitmapFont bitmapFont;
    private TTFLabelStyle ttfLabelStyle;

    public DailyTaskUI(CHScreen aScreen) {
        super(aScreen, XueBaGame.getTtfs(), "ui/XueBa_dailytask.json");

    }

    @Override
    public void initUIBeforeShow() {

        CHClickListener cl = new CHClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y,
                    int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                String name = event.getListenerActor().getName();
                if("ImageView_close".equals(name)){
                    dismiss();
                }else if("ImageView_rwd".equals(name)){
                    // Claiming the big reward hides the button at once; the button is not shown
                    // again until the next refresh asks the engine.
                    DailyTaskEngine.getInstance().getBigReward();
                    event.getListenerActor().setVisible(false);
                }
            }
        };
        findActor("ImageView_close").addListener(cl);
        rwdImg = (Image) findActor("ImageView_rwd");
        rwdImg.addListener(cl);
        
        ttfLabels  = new TTFLabel[6];
        checkBoxs = new CheckBox[6];
        for (int i = 1; i <= 6; i++) {
            ttfLabels[i-1] = (TTFLabel) findActor("Label_desc_"+i);
            checkBoxs[i-1] = (CheckBox) findActor("CheckBox_status_"+i);
        }
        
        // The first label's style supplies the font file and size for the font built in
        // refreshUIAfterShow.
        ttfLabelStyle = (TTFLabelStyle) ttfLabels[0].getStyle();
        
    }

    @Override
    public void refreshUIAfterShow() {
        XueBaGame game = (XueBaGame) XueBaGame.getInstance();
        // The glyph set is the six task descriptions put together, so the font only holds
        // characters used in those texts.
        StringBuffer sb = new StringBuffer();
        for(int i=1;i<=6;i++){
            sb.append(game.getI18Bundle().get("daily_task_desc_"+i));
        }
        bitmapFont = FontHelper.createFont(
                ttfLabelStyle.getFontFileHandle(),
                sb.toString(),
                ttfLabelStyle.getFontSize());
        
        // The status list is read by position 0 to 5, and only the string "1" counts as done; any
        // other value unchecks the box.
        List<String> dailyTasks = DailyTaskEngine.getInstance().getDailyTaskStatus();
        for (int i = 1; i <= 6; i++) {
            ttfLabels[i-1].setText(
                    game.getI18Bundle().get("daily_task_desc_"+i),
                    bitmapFont);
            if(dailyTasks.get(i-1).equals("1")){
                checkBoxs[i-1].setChecked(true);
            }else{
                checkBoxs[i-1].setChecked(false);
            }
        }
        //设置大奖是否可以领取
        rwdImg.setVisible(DailyTaskEngine.getInstance().canReceiveBigRwd());
    }

    @Override
    public void resetAfterDismiss() {

    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        // The font is disposed but the field keeps its reference until the next refreshUIAfterShow
        // builds a new one.
        if(null != bitmapFont){
            bitmapFont.dispose();
        }
    }

}
