/*
 * Tracks six daily tasks as "0"/"1" strings kept in DataCenter and clears them when the stored day
 * differs from today. handleTask marks one task done and writes the list back at once. When all
 * six are "1" and the reward tag is 0, getBigReward grants 100 gold and 5 of ITEM_ZHITIAO, shows a
 * toast and sets the tag to 1 so it pays once per day.
 */
package com.valmetro.game.activity;

import com.evnero.chgame.util.CHDateUtil;
import com.valmetro.game.XueBaConstants;
import com.valmetro.game.XueBaGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.ui.XueBaToast;

import java.util.List;

public class DailyTaskEngine {

	/**
	 * Task values 1–6 map to status list indices 0–5 in handleTask.
	 */
	public static final byte TASK_BUY_ITME_IN_SHOP = 1;
	public static final byte TASK_USE_ITME = 2;
	public static final byte TASK_RECEIVE_GIFTBAG = 3;
	public static final byte TASK_ATTEND_LEVEL = 4;
	public static final byte TASK_ATTEND_CHALLENGE = 5;
	public static final byte TASK_LOOK_FREEGEM_IN_SHOP = 6;

	private static DailyTaskEngine instance;
	private List<String> taskStatusList;

	private DailyTaskEngine() {
		DataCenter dataCenter = DataCenter.getInstance();
		int storedDay = dataCenter.getDailyTaskDay();
		int currentDay = CHDateUtil.getTodayDayInt();
		// A new day writes the day and an all-zero status through to storage at once and sets the
		// reward tag back to 0.
		if (storedDay != currentDay) {
			dataCenter.setDailyTaskDay(currentDay);
			dataCenter.setDailyTaskFinishStatus("[0,0,0,0,0,0]");
			dataCenter.setDailyTaskRwdTag(0);
		}
		taskStatusList = dataCenter.getDailyTaskFinishStatus();
	}

	public static DailyTaskEngine getInstance() {
		// A new day also starts a new engine, so a session that runs past midnight resets too.
		if (instance == null || DataCenter.getInstance().getDailyTaskDay() != CHDateUtil.getTodayDayInt()) {
			instance = new DailyTaskEngine();
		}
		return instance;
	}

	public List<String> getDailyTaskStatus() {
		return taskStatusList;
	}

	public void getBigReward() {
		if(canReceiveBigRwd()){
			DataCenter.getInstance().modifyGold(100);
			DataCenter.getInstance().updateItemCount(XueBaConstants.ITEM_ZHITIAO, DataCenter.getInstance().getItemCount(XueBaConstants.ITEM_ZHITIAO) + 5);
			
			XueBaGame game = (XueBaGame) XueBaGame.getInstance();
			new XueBaToast(game.getI18Bundle().get("daily_task_tip")).show();
			DataCenter.getInstance().setDailyTaskRwdTag(1);
		}
	}
	
	public boolean canReceiveBigRwd(){
		// i runs 1–6 and reads index i-1, so the status string must hold at least six entries or
		// get throws.
		for(int i=1;i<=6;i++){
			if (taskStatusList.get(i-1).equals("0")) {
				return false;
			}
		}
		
		return DataCenter.getInstance().getDailyTaskRwdTag()==0;
	}

	public void handleTask(byte taskType) {
		// For example TASK_ATTEND_LEVEL (4) marks index 3; values outside 1–6 throw
		// IndexOutOfBoundsException.
		int taskIndex = taskType - 1;
		if (!taskStatusList.get(taskIndex).equals("1")) {
			taskStatusList.set(taskIndex, "1");
			// toString yields "[1, 0, 0, 0, 0, 0]" with spaces, which the setter strips from its
			// in-memory copy.
			DataCenter.getInstance().setDailyTaskFinishStatus(
					taskStatusList.toString());
		}
	}
}
