/*
 * Shows the encyclopedia category screen, where each id in XueBaConstants.BAIKE_IDS has a category
 * image and a buy image, and one shared click listener handles buying, entering and going back.
 * While the screen is built, an opened category hides its buy image and puts the listener on its
 * category image, and a locked category puts the listener on its buy image. A purchase spends gold
 * through DataCenter, marks the category open, moves the listener onto the category image and
 * refreshes the gold label. Entering an opened category fetches its questions and hands their ids
 * to TiaoZhanUI.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.XueBaConstants;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.engine.Question;

import java.util.ArrayList;
import java.util.List;

public class BaiKeUI extends CHUI{

    public BaiKeUI(CHScreen aScreen) {
        super(aScreen, null, "ui/XueBa_baike.json");
        
        CHClickListener cl = new CHClickListener(CHClickListener.CLICKTYPE.FADE){
        	
        	@Override
            public void touchUp(InputEvent event, float x, float y,
            		int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                String name = event.getListenerActor().getName();
                
                if(name.contains("ImageView_buy_")){
                	// The category id is the third underscore-separated part of the actor name, so
                	// "ImageView_buy_7" gives 7.
                	int cateId = Integer.valueOf(name.split("_")[2]);
                	// Categories cost 500 gold, except BAIKE_EXTRA_ID at 5000; with 4999 gold the
                	// extra category fails and every other one succeeds.
                	int price = 500;
                	if(cateId == XueBaConstants.BAIKE_EXTRA_ID){
                		price = 5000;
                	}
                	int userGold = DataCenter.getInstance().getUserGold();
                	if(userGold>=price){
                		//买成功
                		event.getListenerActor().setVisible(false);
                		// The buy image's first listener is added to the category image, so once
                		// bought the category can be entered without rebuilding the screen.
                		findActor("ImageView_baike_"+cateId).addListener(
                				event.getListenerActor().getListeners().get(0));
                		DataCenter.getInstance().updateBaikeOpen(cateId);
                		DataCenter.getInstance().modifyGold(-price);
                		
                		new XueBaToast("购买成功，再次点击进入题库~").show();
                		LabelAtlas labelAtlas = (LabelAtlas) findActor("LabelAtlas_zuanshi");
                		// The label is read back from DataCenter after modifyGold, so it shows the
                		// balance that remains after the purchase.
                		labelAtlas.setText(DataCenter.getInstance().getUserGold()+"");
                	}else{
                		//钻石不足
                		new XueBaToast("钻石不足，购买失败！").show();
                	}
                }else if(name.contains("ImageView_baike_")){
                	int cateId = Integer.valueOf(name.split("_")[2]);
                	// The open check is repeated on click; a category that is not open does
                	// nothing here.
                	boolean open = DataCenter.getInstance().baikeOpened(cateId);
                	if(open){
                		// 获取数据
                		XueBaGame game = (XueBaGame) XueBaGame.getInstance();
                    	// Only the question ids are kept, in the order returned, for the challenge
                    	// screen.
                    	List<Question> questions = game.getGameListener()
                    			.getQuestionByFileter(cateId, 3);
                    	ArrayList<Integer> subList = new ArrayList<Integer>();
                    	for (Question question : questions) {
                    		subList.add(question.getId());
    					}
                    	// 进入挑战
                    	dismiss();
                    	TiaoZhanUI tzUI = new TiaoZhanUI(getParentScreen(),subList);
                    	tzUI.show();
                	}
                }else if(name.equals("ImageView_back")){
                	dismiss();
                }
                
            }
            
        };

        findActor("ImageView_back").addListener(cl);
        int[] baikeIds = XueBaConstants.BAIKE_IDS;
        // Each int is boxed into an Integer for the loop variable and unboxed again in the string
        // concatenations below.
        for (Integer id : baikeIds) {
        	boolean open = DataCenter.getInstance().baikeOpened(id);
        	Image buy = (Image) findActor("ImageView_buy_"+id);
        	if(open){
        		buy.setVisible(false);
        		findActor("ImageView_baike_"+id).addListener(cl);
        	}else{
        		buy.addListener(cl);
        	}
		}
        
        LabelAtlas labelAtlas = (LabelAtlas) findActor("LabelAtlas_zuanshi");
		labelAtlas.setText(DataCenter.getInstance().getUserGold()+"");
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
    
    @Override
    public void dismiss() {
    	super.dismiss();
    }
}
