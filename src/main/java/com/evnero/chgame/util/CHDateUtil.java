package com.evnero.chgame.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as whole numbers.
 */
public class CHDateUtil {

	/**
	 * Today in local time as yyyyMMdd, e.g. 20141231.
	 */
	public static int getTodayDayInt() {
		// Eight digits fit in an int, and comparing two such ints orders the days by date.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}
}
