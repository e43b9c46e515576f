/*
 * Reads sport settings through a new SharedPreferencesHelper on each call, so values are read
 * again every time and nothing is cached. getBoolean and getInt read a named preferences file
 * instead, with defaults of false and -1.
 */
package com.prilabex.app.utils;

import android.content.Context;

import com.prilabex.app.MyApplication;

/**
 * 运动设置：数据格、运动目标、语音播报、提醒上限（设置页写入 SharedPreferencesHelper）
 */
public class SportSettings {

	private static SharedPreferencesHelper prefs() {
		return new SharedPreferencesHelper(MyApplication.getInstance());
	}

	/** 数据格 ONE/TWO/THREE/FOUR 显示的数据类型 */
	public static String dataSlotType(String slot) {
		// slot is upper case, and only its first letter stays upper. For example, "ONE" reads
		// "dataChangeOne" and "FOUR" reads "dataChangeFour". An empty slot throws.
		return prefs().getString("dataChange" + slot.charAt(0) + slot.substring(1).toLowerCase());
	}

	/** 设置文件 name 中的开关 */
	public static boolean getBoolean(String name, String key) {
		return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/** 最大速度上限 km/h */
	public static double maxSpeedLimit() {
		// The stored float is widened to double.
		return prefs().getFloat("maxSpeed");
	}

	/** 平均速度上限 km/h */
	public static double speedLimit() {
		return prefs().getFloat("speed");
	}

	/** 设置文件 name 中的整数，未保存时为 -1 */
	public static int getInt(String name, String key) {
		return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, -1);
	}

	/** 心率上限 */
	public static int heartRateLimit() {
		return prefs().getInt("heartRate");
	}

	/** 温度上限 */
	public static double temperatureLimit() {
		return prefs().getFloat("temperature");
	}

	/** 配速上限 */
	public static double paceLimit() {
		return prefs().getFloat("peisu");
	}

	/** 语音播报方式：time 按时间，juli 按距离 */
	public static String speakType() {
		return prefs().getString("speakType");
	}

	/** 语音播报间隔（分钟或公里） */
	public static int speakInterval() {
		return prefs().getInt("typeDate");
	}

	/** 运动目标：mubiao_time、mubiao_juli、mubiao_kaluli 或 nosetting */
	public static String getTargetType() {
		return prefs().getString("sportDestination");
	}

	/** 目标时间，毫秒 */
	public static long getTargetTimeMillis() {
		return prefs().getLong("sportDestinationTime");
	}

	/** 目标距离，公里 */
	public static double getTargetDistanceKm() {
		return prefs().getFloat("sportDestinationDistance");
	}

	/** 目标热量，大卡 */
	public static double getTargetCalories() {
		// Calories are stored as an int and returned as a double.
		return prefs().getInt("sportDestinationCalorie");
	}

	/** 是否按间隔语音播报 */
	public static boolean isVoiceEnabled() {
		return prefs().getBoolean("speakPerHour");
	}
}
