/*
 * Shop panel where gems are spent on four items, plus a free-gem button that shows a banner ad and
 * records a daily task. Button N ("ImageView_buy_N") uses price itemPrice[N] and the item type
 * from getItemTypeByIndex. Item 1 can be bought repeatedly, while items 2 to 4 are one-time: their
 * buttons are hidden on opening when already owned, and right after a purchase. Opening the shop
 * also shows an interstitial ad.
 */
package com.valmetro.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evnero.chgame.core.listener.CHClickListener;
import com.evnero.chgame.core.mvc.CHScreen;
import com.evnero.chgame.core.ui.CHUI;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.valmetro.game.XueBaConstants;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.data.DataCenter;

public class ShopUI extends CHUI
{
	/**
	 * Indexed by button number 1 to 4; slot 0 is never reached by the buttons wired below.
	 */
	int[] itemPrice = new int[]{0, 10, 300, 200, 50};//道具需要钻石的价格

	public ShopUI(CHScreen screen) {
		super(screen, null, "ui/XueBa_shop.json");//根据json文件创建UI

		CHClickListener chClickListener = new CHClickListener(CHClickListener.CLICKTYPE.FADE) {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				String actorName = event.getListenerActor().getName();
				if (actorName.equals("ImageView_back")) {
					dismiss();
				} else if (actorName.equals("ImageView_free_gem")) {
					XueBaGame.getInstance().showBannerADs();
					DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_LOOK_FREEGEM_IN_SHOP);//完成---免费获取钻石
				} else if (actorName.contains("ImageView_buy_")) {
					// Shrinks the tapped buy button whether or not the purchase goes through.
					event.getListenerActor().setScale(0.6f);
					// The third underscore-separated part is the index, e.g. "ImageView_buy_3"
					// splits into "ImageView", "buy", "3" and gives 3.
					final int itemIndex = Integer.valueOf(actorName.split("_")[2]);

					int gem = DataCenter.getInstance().getUserGold();
					// The exact price is enough; e.g. 300 gems buys item 2 and leaves 0.
					if (gem >= itemPrice[itemIndex]) {
						DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_BUY_ITME_IN_SHOP);//完成---购买
						new XueBaToast("购买成功~~").show();
						//购买成功, 减钻石数, 加道具数
						int itemType = getItemTypeByIndex(itemIndex);
						int count = DataCenter.getInstance().getItemCount(itemType);
						DataCenter.getInstance().updateItemCount(itemType, count + 1);
						DataCenter.getInstance().modifyGold(-itemPrice[itemIndex]);

						// Only item 1 stays on sale after being bought.
						if (itemIndex > 1) {
							event.getListenerActor().setVisible(false);
						}

						//更新钻石显示
						LabelAtlas labelAtlas = (LabelAtlas) findActor("LabelAtlas_zuanshi");
						labelAtlas.setText("" + DataCenter.getInstance().getUserGold());
					} else {
						new XueBaToast("钻石不足，购买失败！").show();
					}
				}
			}
		};

		findActor("ImageView_back").addListener(chClickListener);
		findActor("ImageView_buy_1").addListener(chClickListener);
		findActor("ImageView_buy_2").addListener(chClickListener);
		findActor("ImageView_buy_3").addListener(chClickListener);
		findActor("ImageView_buy_4").addListener(chClickListener);
		findActor("ImageView_free_gem").addListener(chClickListener);

		//按钮刷新
		for (int i = 2; i <= 4; i++) {
			int itemType = getItemTypeByIndex(i);
			int itemCount = DataCenter.getInstance().getItemCount(itemType);
			if(itemCount > 0)
			{
				findActor("ImageView_buy_" + i).setVisible(false);
			}
		}

		//钻石显示
		LabelAtlas labelAtlas = (LabelAtlas)findActor("LabelAtlas_zuanshi");
		labelAtlas.setText("" + DataCenter.getInstance().getUserGold());

		//展示插屏广告
		XueBaGame.getInstance().showSpotADs();
	}

	/**
	 * An index outside 1 to 4 falls through the switch and returns -1.
	 */
	private int getItemTypeByIndex(int itemIndex) {
		int itemType = -1;
		switch (itemIndex) {
			case 1:
				itemType = XueBaConstants.ITEM_ZHITIAO;
				break;
			case 2:
				itemType = XueBaConstants.ITEM_CUOTIBEN;
				break;
			case 3:
				itemType = XueBaConstants.ITEM_JIANGZHUANG;
				break;
			case 4:
				itemType = XueBaConstants.ITEM_JISHIQI;
				break;
		}
		return itemType;
	}

	@Override
	public void initUIBeforeShow() {

	}

	@Override
	public void refreshUIAfterShow() {

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void resetAfterDismiss() {

	}
}
