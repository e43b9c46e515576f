/*
 * Wraps one SharedPreferences file with typed get and set overloads, plus constants naming setting
 * keys and their defaults. All three constructors funnel into the one taking a SharedPreferences,
 * which fetches a single Editor that every write reuses. Each set, remove and clear call commits
 * at once, so a change is on disk when the call returns. Overloads taking an int treat it as a
 * string resource id: they resolve it to the key through the Context and delegate to the
 * String-keyed version.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class SPUtils {

	/**
	 * Kept only to turn string resource ids into keys for the int-keyed overloads.
	 */
	private Context context = null;
	private SharedPreferences preferences = null;
	/**
	 * Shared by every write; a commit on it writes whatever edits are pending on it.
	 */
	private SharedPreferences.Editor editor = null;

	/**
	 * 字符串默认值
	 */
	public static final String STRING_VALUE_DEFAULT = "";
	/**
	 * 心率限制值键
	 */
	public static final String HEART_RATE_LIMIT_KEY = "heart_rate_limit";
	
	/**
	 * 心率限制值默认值
	 */
	public static final int  HEART_RATE_LIMIT_DEFAULT = 190;
	
	/**
	 * 步速太快提示语键
	 */
	public static final String STEP_FAST_NOTICE_KEY="step_fast_notice";
	
	/**
	 * 步速太快提示语默认值
	 */
	public static final String STEP_FAST_NOTICE_DEFAULT = "快了哦";
	
	/**
	 * 步速太慢提示语键
	 */
	public static final String STEP_SLOW_NOTICE_KEY="step_slow_notice";
	/**
	 * 步速太慢提示语默认值
	 */
	public static final String STEP_SLOW_NOTICE_DEFAULT = "慢了哦";
	
	/**
	 * 来电提醒语键
	 */
	public static final String USE_INCOMMING_CALL_NOTICE_KEY = "use_incomming_call_notice";
	
	/**
	 * 设置wifi下我的音乐下载的键
	 */
	public static final String DOWNLOAD_IN_WIFI ="download_in_wifi";
	/**
	 * True when the stored download-in-wifi flag is absent, if callers pass it as the default.
	 */
	public static final boolean DOWNLOAD_IN_WIFI_DEFAULT = true;
	
	/**
	 * 设置仅wifi下联网的键
	 */
	public static final String LISTEN_IN_WIFI ="listen_in_wifi";
	/**
	 * Used the same way as DOWNLOAD_IN_WIFI_DEFAULT, for the listen-in-wifi key.
	 */
	public static final boolean LISTEN_IN_WIFI_DEFAULT = true;
	
	/**
	 * 服务器ip地址
	 */
	public static final String DEFAULT_IP_ADDRESS="default_ip_address";
	
	
	/**
	 * 位置城市
	 */
	public static final String LOCATION_CITY_NAME ="location_city_name";
	
	/**
	 * Uses the application's default preferences file.
	 */
	public SPUtils(Context context) {
		this(context, PreferenceManager.getDefaultSharedPreferences(context));
	}

	/**
	 * Opens or creates the named file, readable only by this app because of MODE_PRIVATE.
	 */
	public SPUtils(Context context, String spName) {
		this(context, context.getSharedPreferences(spName, Context.MODE_PRIVATE));
	}

	/**
	 * The editor is obtained once here, and every later write goes through it.
	 */
	public SPUtils(Context context, SharedPreferences preferences) {
		this.context = context;
		this.preferences = preferences;
		editor = preferences.edit();
	}

	/**
	 * Builds a new wrapper on each call; no instance is cached.
	 */
	public static SPUtils defaultSP(Context context) {
		return new SPUtils(context);
	}

	/**
	 * Removes every key in this file and commits straight away.
	 */
	public void clear() {
		editor.clear();
		editor.commit();
	}

	/**
	 * context.getString throws Resources.NotFoundException when keyId names no string resource.
	 */
	public float getValue(int keyId, float defValue) {
		return getValue(context.getString(keyId), defValue);
	}

	/**
	 * getFloat throws ClassCastException when the key holds a value of another type; the same
	 * holds for the other typed getters.
	 */
	public float getValue(String key, float defValue) {
		return preferences.getFloat(key, defValue);
	}

	public int getValue(int keyId, int defValue) {
		return getValue(context.getString(keyId), defValue);
	}

	public int getValue(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public long getValue(int keyId, long defValue) {
		return getValue(context.getString(keyId), defValue);
	}

	public long getValue(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public String getValue(int keyId, String defValue) {
		return getValue(context.getString(keyId), defValue);
	}

	public String getValue(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public Set<String> getValue(int keyId) {
		return getValue(context.getString(keyId));
	}

	/**
	 * Passes null as the default, so an absent key yields null rather than an empty set.
	 */
	public Set<String> getValue(String key) {
		return preferences.getStringSet(key, null);
	}

	public boolean getValue(int keyId, boolean defValue) {
		return getValue(context.getString(keyId), defValue);
	}

	public boolean getValue(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * The removal is committed before the method returns.
	 */
	public void remove(String key) {
		editor.remove(key);
		editor.commit();
	}

	public void setValue(int keyId, float value) {
		setValue(context.getString(keyId), value);
	}

	public void setValue(int keyId, int value) {
		setValue(context.getString(keyId), value);
	}

	public void setValue(int keyId, long value) {
		setValue(context.getString(keyId), value);
	}

	public void setValue(int keyId, String value) {
		setValue(context.getString(keyId), value);
	}

	public void setValue(int keyId, Set<String> value) {
		setValue(context.getString(keyId), value);
	}

	public void setValue(int keyId, boolean value) {
		setValue(context.getString(keyId), value);
	}

	/**
	 * commit writes to disk on the calling thread, and its boolean result is not passed back to
	 * the caller.
	 */
	public void setValue(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
	}

	public void setValue(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void setValue(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public void setValue(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void setValue(String key, Set<String> value) {
		editor.putStringSet(key, value);
		editor.commit();
	}

	public void setValue(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
	

	
	
}
