/*
 * Wraps one private preferences file with typed getters and setters. Besides the defaults noted
 * below, a missing boolean reads false and a missing float or long reads 0.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用数据的 SharedPreferences 读写（未保存时 int 为 -1，String 为 ""）
 */
public class SharedPreferencesHelper {

	public static final String PREFERENCE_NAME = "com.prilabex.app.data";

	private SharedPreferences preferences;

	public SharedPreferencesHelper(Context context) {
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public float getFloat(String key) {
		return preferences.getFloat(key, 0);
	}

	public int getInt(String key) {
		return preferences.getInt(key, -1);
	}

	public long getLong(String key) {
		return preferences.getLong(key, 0);
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void putBoolean(String key, boolean value) {
		// commit() writes synchronously on the calling thread, so each put blocks until the write
		// is done, and its boolean result is ignored.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putFloat(String key, float value) {
		preferences.edit().putFloat(key, value).commit();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * 退出登录时清除用户数据
	 */
	public void clearExitData() {
		// clear() removes every key in this file, not only user fields, so stored settings go as
		// well.
		preferences.edit().clear().commit();
	}
}
