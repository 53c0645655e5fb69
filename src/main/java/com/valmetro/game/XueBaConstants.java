/*
 * Holds item type ids 1–5 and baike ids, which DataCenter appends to its storage key prefixes.
 */
package com.valmetro.game;

public class XueBaConstants {
	
	public static final int ITEM_ZHITIAO =1;
	
	public static final int ITEM_JIANGZHUANG =2;
	
	public static final int ITEM_CUOTIBEN=3;
	
	public static final int ITEM_TUGAIYE=4;
	
	public static final int ITEM_JISHIQI=5;
	
	public static final int BAIKE_HONGLOUMENG_ID=11;
	public static final int BAIKE_SANGUO_ID=12;
	public static final int BAIKE_XIYOU_ID=13;
	public static final int BAIKE_SHUIHU_ID=14;
	
	public static final int BAIKE_SHICI_ID=16;
	public static final int BAIKE_BOLUOMI_ID=17;
	public static final int BAIKE_WANGLUO_ID=18;
	public static final int BAIKE_EXTRA_ID=15;
	
	/**
	 * DataCenter walks this array to load one baike_ key per id, so a new baike id must be added
	 * here too; 15 comes last.
	 */
	public static final int[] BAIKE_IDS={11,12,13,14,16,17,18,15};
}
