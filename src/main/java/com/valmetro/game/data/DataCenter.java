/*
 * Keeps player progress in memory, loaded once by the singleton constructor from the "xueba"
 * preference store: scores and error-question JSON for grades 1–9, counts for items 1–5, an open
 * flag per baike id, gold, answer totals, bests and daily-task fields. Keys are a prefix plus an
 * id, e.g. "item_3". Most setters change memory only and save writes them back, while
 * setLastGiftRwdDay, setDailyTaskDay and setDailyTaskFinishStatus also write through at once.
 */
package com.valmetro.game.data;

import com.badlogic.gdx.utils.Json;
import com.evnero.chgame.util.SharePreferenceUtil;
import com.valmetro.game.XueBaConstants;
import com.valmetro.game.engine.CuoTiBen;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DataCenter {
	private static DataCenter instance;

	/**
	 * Maps "grade_error_N" to a JSON CuoTiBen string, or to an empty string when none is stored.
	 */
	private HashMap<String, String> gradeErrorQuestionMap = new HashMap<String, String>();
	private HashMap<String, Integer> gradeScoreMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> itemMap = new HashMap<String, Integer>();
	private HashMap<String, Integer> baikeMap = new HashMap<String, Integer>();
	/**
	 * "grade_1" and "grade_error_1" share a start but are different keys, so the two maps never
	 * collide in storage.
	 */
	private String GRADE_HEAD = "grade_";
	private String ITEM_HEAD = "item_";
	private String BAIKE_HEAD = "baike_";
	private String GRADE_ERROR_HEAD = "grade_error_";
	private String GIFT_RWD_DAY = "gift_rwd_day";
	private String DAILY_TASK_DAY = "daily_task_day";
	private String DAILY_TASK_STATUS = "daily_task_status";
	private String DAILY_TASK_RWD_TAG="daily_task_tag";

	/**
	 * A first run with nothing stored starts with 30 gold.
	 */
	private int userGold = 0;
	private SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(
			"xueba", false);
	private int totalRight;
	private int totalWrong;

	private int wenDaMaxRight;

	private int challengeBestNum;
	
	private int lastGiftRwdDay;
	
	private int dailyTaskDay;
	private String dailyTaskFinishStatus;
	private int dailyTaskRwdTag;

	public static DataCenter getInstance() {
		if (instance == null) {
			instance = new DataCenter();
		}
		return instance;
	}

	private DataCenter() {
		for (int i = 1; i < 10; i++) {
			// Grade 1 starts at 0 and grades 2–9 at -1 when nothing is stored.
			int defaultScore = i == 1 ? 0 : -1;
			int tempScore = sharePreferenceUtil
					.loadIntSharedPreference(GRADE_HEAD + i, defaultScore);

			gradeScoreMap.put(GRADE_HEAD + i, tempScore);

			String errorQuestions = sharePreferenceUtil
					.loadStringSharedPreference(GRADE_ERROR_HEAD + i, "");
			gradeErrorQuestionMap.put(GRADE_ERROR_HEAD + i, errorQuestions);
		}

		for (int i = 1; i <= 5; i++) {
			int defaultItemCount = 0;
			int tempItemCount = sharePreferenceUtil
					.loadIntSharedPreference(ITEM_HEAD + i, defaultItemCount);

			itemMap.put(ITEM_HEAD + i, tempItemCount);
		}

		for (Integer id : XueBaConstants.BAIKE_IDS) {
			int defaultBaikCount = 0;
			int tempbaikeCount = sharePreferenceUtil
					.loadIntSharedPreference(BAIKE_HEAD + id, defaultBaikCount);
			baikeMap.put(BAIKE_HEAD + id, tempbaikeCount);
		}

		userGold = sharePreferenceUtil.loadIntSharedPreference("gold", 30);
		totalRight = sharePreferenceUtil.loadIntSharedPreference("tr", 0);
		totalWrong = sharePreferenceUtil.loadIntSharedPreference("tw", 0);
		wenDaMaxRight = sharePreferenceUtil
				.loadIntSharedPreference("wdmr", 0);

		challengeBestNum = sharePreferenceUtil
				.loadIntSharedPreference("tzbn", 0);
		lastGiftRwdDay=sharePreferenceUtil.loadIntSharedPreference(GIFT_RWD_DAY, 0);
		dailyTaskDay=sharePreferenceUtil.loadIntSharedPreference(DAILY_TASK_DAY, 0);
		// Trimmed so the bracket stripping in getDailyTaskFinishStatus sees no outer whitespace.
		dailyTaskFinishStatus=sharePreferenceUtil.loadStringSharedPreference(DAILY_TASK_STATUS, "[0,0,0,0,0,0]").trim();
		dailyTaskRwdTag=sharePreferenceUtil.loadIntSharedPreference(DAILY_TASK_RWD_TAG, 0);
	}

	/**
	 * gradeIntType must be 1–9; any other key is absent, and unboxing the null throws
	 * NullPointerException.
	 */
	public int getGradeScore(int gradeIntType) {
		return gradeScoreMap.get(GRADE_HEAD + gradeIntType);
	}

	public void updateGradeScore(int gradeIntType, int score) {
		String key = GRADE_HEAD + gradeIntType;
		// Keeps only the best score: stored 60 and score 50 leaves 60, score 80 stores 80; a
		// stored -1 is beaten by any score of 0 or more.
		if (score > gradeScoreMap.get(key)) {
			gradeScoreMap.put(key, score);
		}
	}

	/**
	 * Sets 0 unconditionally, so this is the one path that can lower a grade score.
	 */
	public void gradeScoreToZero(int gradeIntType) {
		String key = GRADE_HEAD + gradeIntType;
		gradeScoreMap.put(key, 0);
	}

	/**
	 * itemType must be 1–5, otherwise unboxing the missing entry throws.
	 */
	public int getItemCount(int itemType) {
		return itemMap.get(ITEM_HEAD + itemType);
	}

	public boolean hasCuoTiBen() {
		return getItemCount(XueBaConstants.ITEM_CUOTIBEN) > 0;
	}

	/**
	 * Stores an absolute count, so callers read the current count and add to it themselves.
	 */
	public void updateItemCount(int itemType, int count) {
		itemMap.put(ITEM_HEAD + itemType, count);
	}

	public boolean baikeOpened(int baikeId) {
		// A baike counts as opened only when its stored value is exactly 1; ids outside BAIKE_IDS
		// throw on unboxing.
		return baikeMap.get(BAIKE_HEAD + baikeId) == 1;
	}

	public void updateCuoTiBen(int gradeType, String cuotiben) {
		gradeErrorQuestionMap.put(GRADE_ERROR_HEAD + gradeType, cuotiben);
	}

	/**
	 * Parses a fresh object from the stored JSON on every call and returns null for an empty
	 * string or a grade outside 1–9.
	 */
	public CuoTiBen getCuoTiBen(int gradeType) {
		CuoTiBen cuoTiBen;

		String json = gradeErrorQuestionMap.get(GRADE_ERROR_HEAD + gradeType);
		if (json != null && json.length() > 0) {
			Json jsonConvert = new Json();
			cuoTiBen = jsonConvert.fromJson(CuoTiBen.class, json);
		} else {
			cuoTiBen = null;
		}
		return cuoTiBen;
	}

	public void updateBaikeOpen(int baikeId) {
		baikeMap.put(BAIKE_HEAD + baikeId, 1);
	}

	/**
	 * Writes every in-memory value back under the same keys the constructor read, so anything
	 * changed since the last save persists only once this runs.
	 */
	public void save() {
		Iterator<String> itKey = gradeScoreMap.keySet().iterator();
		while (itKey.hasNext()) {
			String key = itKey.next();
			sharePreferenceUtil.saveSharedPreferences(key,
					gradeScoreMap.get(key));
		}

		itKey = gradeErrorQuestionMap.keySet().iterator();
		while (itKey.hasNext()) {
			String key = itKey.next();
			sharePreferenceUtil.saveSharedPreferences(key,
					gradeErrorQuestionMap.get(key));
		}

		itKey = itemMap.keySet().iterator();
		while (itKey.hasNext()) {
			String key = itKey.next();
			sharePreferenceUtil.saveSharedPreferences(key, itemMap.get(key));
		}

		itKey = baikeMap.keySet().iterator();
		while (itKey.hasNext()) {
			String key = itKey.next();
			sharePreferenceUtil.saveSharedPreferences(key, baikeMap.get(key));
		}

		sharePreferenceUtil.saveSharedPreferences("gold", userGold);
		sharePreferenceUtil.saveSharedPreferences("tr", totalRight);
		sharePreferenceUtil.saveSharedPreferences("tw", totalWrong);
		sharePreferenceUtil.saveSharedPreferences("wdmr", wenDaMaxRight);
		sharePreferenceUtil.saveSharedPreferences("tzbn", challengeBestNum);
		
		sharePreferenceUtil.saveSharedPreferences(DAILY_TASK_DAY, dailyTaskDay);
		// Spaces are stripped so the stored form stays "[1,0,...]".
		sharePreferenceUtil.saveSharedPreferences(DAILY_TASK_STATUS, dailyTaskFinishStatus.replace(" ", ""));
		sharePreferenceUtil.saveSharedPreferences(DAILY_TASK_RWD_TAG, dailyTaskRwdTag);

	}

	public int getUserGold() {
		return userGold;
	}

	/**
	 * Adds a delta; a negative value spends gold.
	 */
	public void modifyGold(int gold) {
		userGold += gold;
	}

	public int getTotalRight() {
		return totalRight;
	}

	public void addTotalRight() {
		this.totalRight++;
	}

	public int getTotalWrong() {
		return totalWrong;
	}

	public void addTotalWrong() {
		this.totalWrong++;
	}

	public int getWenDaMaxRight() {
		return wenDaMaxRight;
	}

	public void setWenDaMaxRight(int wenDaMaxRight) {
		this.wenDaMaxRight = wenDaMaxRight;
	}

	public int getChallengeBestNum() {
		return challengeBestNum;
	}

	/**
	 * Only a higher value is kept, e.g. best 7 and new 5 leaves 7.
	 */
	public void setChallengeBestNum(int challengeBestNumTmp) {
		if(challengeBestNumTmp>this.challengeBestNum){
			this.challengeBestNum = challengeBestNumTmp;
		}
	}

	public int getLastGiftRwdDay() {
		return lastGiftRwdDay;
	}

	public void setLastGiftRwdDay(int lastGiftRwdDay) {
		this.lastGiftRwdDay = lastGiftRwdDay;
		sharePreferenceUtil.saveSharedPreferences(GIFT_RWD_DAY, lastGiftRwdDay);
	}

	public int getDailyTaskDay() {
		return dailyTaskDay;
	}

	public void setDailyTaskDay(int dailyTaskDay) {
		this.dailyTaskDay = dailyTaskDay;
		sharePreferenceUtil.saveSharedPreferences(DAILY_TASK_DAY, dailyTaskDay);
	}

	/**
	 * Parses "[1,0,0,1,0,0]" into ["1","0","0","1","0","0"]; the list comes from Arrays.asList, so
	 * set works but add and remove throw.
	 */
	public List<String> getDailyTaskFinishStatus() {
		String content = dailyTaskFinishStatus.replace("[", "").replace("]", "");
		String[] strArr = content.split(",");
		for(int i=0;i<strArr.length;i++){
			strArr[i]=strArr[i].trim();
		}
		return Arrays.asList(strArr);
	}

	public void setDailyTaskFinishStatus(String dailyTaskFinishStatus) {
		// The field gets the space-free form, while the preference gets the string as passed until
		// the next save rewrites it without spaces.
		this.dailyTaskFinishStatus = dailyTaskFinishStatus.replace(" ", "");
		sharePreferenceUtil.saveSharedPreferences(DAILY_TASK_STATUS, dailyTaskFinishStatus);
	}

	public int getDailyTaskRwdTag() {
		return dailyTaskRwdTag;
	}

	/**
	 * Memory only; the tag reaches storage through save.
	 */
	public void setDailyTaskRwdTag(int dailyTaskRwdTag) {
		this.dailyTaskRwdTag = dailyTaskRwdTag;
	}
	
	
	
}
