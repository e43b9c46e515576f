/*
 * Reads and writes app-wide string settings in one private SharedPreferences file, including a
 * saved player state written as a single batch. All values are strings, and getValue returns null
 * for a key that was never set. Each write is committed before the method returns.
 */
package com.prilabex.app.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemSetting
{
	public static final String PREFERENCE_NAME = "com.prilabex.app.system";
	
	public static final String KEY_ISSTARTUP = "isStartup";
	public static final String KEY_SKINID = "skin_id";
	public static final String KEY_PLAYER_ID = "player_id";
	public static final String KEY_PLAYER_MUSICMENU_ID = "music_menu_id";
	public static final String KEY_PLAYER_CURRENTDURATION = "player_currentduration";
	public static final String KEY_PLAYER_MODE = "player_mode";
	public static final String KEY_PLAYER_FLAG = "player_flag";
	public static final String KEY_PLAYER_PARAMETER = "player_parameter";
	public static final String KEY_PLAYER_LATELY = "player_lately";
	public static final String KEY_ISSCANNERTIP = "isScannerTip";
	
	private SharedPreferences preferences;

	public SystemSetting(Context context, boolean readonly)
	{
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}
	
	public String getValue(String key)
	{
		return preferences.getString(key, null);
	}
	
	/**
	 * Expects at least seven entries in this order: player id, current duration, mode, flag,
	 * parameter, lately, then music menu id. A shorter array throws ArrayIndexOutOfBoundsException
	 * before commit, so nothing is stored.
	 */
	public void setPlayerInfo(String[] playerInfo){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(SystemSetting.KEY_PLAYER_ID, playerInfo[0]);
		editor.putString(SystemSetting.KEY_PLAYER_CURRENTDURATION, playerInfo[1]);
		editor.putString(SystemSetting.KEY_PLAYER_MODE, playerInfo[2]);
		editor.putString(SystemSetting.KEY_PLAYER_FLAG, playerInfo[3]);
		editor.putString(SystemSetting.KEY_PLAYER_PARAMETER, playerInfo[4]);
		editor.putString(SystemSetting.KEY_PLAYER_LATELY, playerInfo[5]);
		editor.putString(SystemSetting.KEY_PLAYER_MUSICMENU_ID, playerInfo[6]);
		// commit writes synchronously, so all seven values are persisted together by the time the
		// method returns.
		editor.commit();
	}
	
	/**
	 * Each call opens its own editor and commits just this one key.
	 */
	public void setValue(String key, String value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
