/*
 * Grants a gift bag by marking the receive-gift-bag daily task done, adding 20 gold and 3 of
 * ITEM_ZHITIAO, and showing a toast. Gold and item changes stay in memory until DataCenter.save
 * runs.
 */
package com.valmetro.game.data;

import com.valmetro.game.XueBaConstants;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.activity.DailyTaskEngine;
import com.valmetro.game.ui.XueBaToast;

public class GiftBag {

	public void reward() {
		
			DailyTaskEngine.getInstance().handleTask(DailyTaskEngine.TASK_RECEIVE_GIFTBAG);
			DataCenter.getInstance().modifyGold(20);
			DataCenter.getInstance().updateItemCount(XueBaConstants.ITEM_ZHITIAO, DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_ZHITIAO) + 3);
			XueBaGame game = (XueBaGame) XueBaGame.getInstance();
			new XueBaToast(game.getI18Bundle().get("gift_bag_tip")).show();
	}
}
