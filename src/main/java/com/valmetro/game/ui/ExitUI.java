/*
 * Shows the exit confirmation. The leave button calls CHGame's exit, and the cancel button
 * dismisses this dialog, shows FirstUI on the same parent screen and clears the screen's back-key
 * flag. dismiss disposes the description label's font once, guarded by a flag that
 * initUIBeforeShow resets.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;

public class ExitUI extends CHUI{

	/**
	 * Keeps dismiss from disposing the same label font twice; it is reset each time the dialog is
	 * prepared for showing.
	 */
	private boolean disposed = false;
	
    public ExitUI(CHScreen aScreen) {
        super(aScreen, "ui/XueBa_exitui.json");
    }
    
    @Override
    public void initUIBeforeShow() {
    	disposed = false;
    	
        CHClickListener cl = new CHClickListener(CHClickListener.CLICKTYPE.FADE){
            @Override
            public void touchUp(InputEvent event, float x, float y,
            		int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                String name = event.getListenerActor().getName();
                if(name.equals("ImageView_leave")){
                	CHGame.getInstance().exit();
                }else if(name.equals("ImageView_cancel")){
                    dismiss();
                    FirstUI firstUI = new FirstUI(getParentScreen());
                    firstUI.show();
                    // Clearing the flag after FirstUI is shown lets a later back press on the
                    // parent screen be handled again.
                    getParentScreen().setBackKeyPressed(false);
                }
            }
            
        };
        findActor("ImageView_cancel").addListener(cl);
        findActor("ImageView_leave").addListener(cl);

    }

    @Override
    public void refreshUIAfterShow() {

    }

    @Override
    public void resetAfterDismiss() {

    }
    
    @Override
    public void dismiss() {
    	// The font comes from the label's own style, so it is disposed only when the label is
    	// found and the font is present.
    	TTFLabel labelDesc = (TTFLabel) findActor("Label_desc");
    	if(null != labelDesc){
    		BitmapFont bitmapFont = labelDesc.getStyle().font;
    		if(null != bitmapFont && !disposed){
    			bitmapFont.dispose();
        		disposed = true;
    		}
    	}
    	// The base dismiss runs after the font is released.
    	super.dismiss();
    }

}
