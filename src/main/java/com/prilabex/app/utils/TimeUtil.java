/*
 * Formats millisecond timestamps, either with a given date pattern or as Chinese relative phrases
 * for recent times.
 */
package com.prilabex.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	public static String formatDate(long date, String formatPattern) {
		Date date1 = new Date(date);
		// A new formatter is built per call, using the default locale and time zone.
		SimpleDateFormat df = new SimpleDateFormat(formatPattern);
		return df.format(date1);
	}

	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static Date getDate(long val) {
		return new Date(val);
	}

	/**
	 * 将时间戳格式化为相对时间描述
	 * 
	 * @param timing
	 *            毫秒
	 */
	public static String formatTimeAgo(String timing) {
		long val = Long.parseLong(timing);
		// 时间差
		long timefuture = (System.currentTimeMillis() - val) / 1000;
		StringBuffer buffer = new StringBuffer();
		if (timefuture > 0 && timefuture < 60) {
			return buffer.append(timefuture + "秒前").toString();
		} else if (timefuture >= 60 && timefuture < 3600) {
			return buffer.append(timefuture / 60 + "分钟前").toString();
		} else if (timefuture >= 3600 && timefuture < 3600 * 24) {
			return buffer.append(timefuture / 3600 + "小时前").toString();
		} else if (timefuture >= 3600 * 24 && timefuture < 3600 * 24 * 2) {
			return buffer.append("昨天").toString();
		} else if (timefuture >= 3600 * 24 * 2 && timefuture < 3600 * 24 * 3) {
			return buffer.append("前天").toString();
		} else if (timefuture >= 3600 * 24 * 3) {
			return formatDate(val, "yyyy-MM-dd");
		} else {
			return formatDate(val, "yyyy-MM-dd");
		}
	}

}
