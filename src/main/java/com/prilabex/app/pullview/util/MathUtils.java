/*
 * Formats millisecond durations as clock text or as spoken text, and rounds doubles to two decimal
 * places.
 */
package com.prilabex.app.pullview.util;

import java.math.BigDecimal;

/**
 * 时间与数值的格式化
 */
public class MathUtils {

	private static MathUtils instance;

	public static MathUtils getInstance() {
		if (instance == null) {
			instance = new MathUtils();
		}
		return instance;
	}

	/**
	 * 时长显示为 "时:分:秒"，不足一小时为 "分:秒"
	 * @param time 毫秒
	 */
	public String showTimeCount(long time) {
		// Integer division drops the leftover milliseconds, so 59999 ms shows as "00:59".
		long seconds = time / 1000;
		long hour = seconds / 3600;
		long minute = seconds % 3600 / 60;
		long second = seconds % 60;
		if (hour > 0) {
			// Example: 3725000 ms is 3725 s, giving hour 1, minute 2, second 5 and "01:02:05"; 100
			// hours or more widen the first field.
			return String.format("%02d:%02d:%02d", hour, minute, second);
		}
		return String.format("%02d:%02d", minute, second);
	}

	/**
	 * 播报用的时长，如 "1小时5分30秒"
	 * @param time 毫秒
	 */
	public String showTimeCount_s(long time) {
		long seconds = time / 1000;
		long hour = seconds / 3600;
		long minute = seconds % 3600 / 60;
		long second = seconds % 60;
		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			sb.append(hour).append("小时");
		}
		// Minutes are shown whenever hours are, even when zero, so 3605000 ms gives "1小时0分5秒";
		// under a minute only the seconds part appears, such as "45秒".
		if (hour > 0 || minute > 0) {
			sb.append(minute).append("分");
		}
		sb.append(second).append("秒");
		return sb.toString();
	}

	/**
	 * 保留两位小数（四舍五入）
	 */
	public static double getDouble(double value) {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds half-up to
		// 2.68; ties round away from zero, so -1.005 becomes -1.01.
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
