/*
 * Formats and parses times with a new SimpleDateFormat on each call, using the default locale and
 * time zone, and maps a time to a sign name.
 */
package com.solralix.exo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
	// first day of the second sign of each month: before it the month's first sign applies
	private static final int[] SIGN_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
	/**
	 * Thirteen entries, where the last repeats the first, so days in month 11 on or after its edge
	 * wrap to the sign of month 0.
	 */
	private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
			"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

	public static String getTime(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String getYear(long time) {
		return getTime(new Date(time), "yyyy");
	}

	public static String getMonth(long time) {
		return getTime(new Date(time), "M");
	}

	public static String getDay(long time) {
		return getTime(new Date(time), "d");
	}

	public static String getConstellation(long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		int month = cal.get(Calendar.MONTH);
		// Calendar months run from 0 to 11; e.g. day 25 of month 11 is not below 22, so the result
		// is SIGNS[12].
		return cal.get(Calendar.DAY_OF_MONTH) < SIGN_EDGE_DAYS[month] ? SIGNS[month] : SIGNS[month + 1];
	}

	public static long stringToLong(String time, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(time).getTime();
	}
}
