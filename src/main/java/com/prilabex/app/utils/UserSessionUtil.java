/*
 * Reads session state: the login id stored in preferences, the in-memory user's id, and the
 * network type reported by NetStateReceiver.
 */
package com.prilabex.app.utils;

import android.content.Context;

import com.prilabex.app.MyApplication;
import com.prilabex.app.receiver.NetStateReceiver;

/**
 * 登录会话与网络类型
 */
public class UserSessionUtil {

	/** 登录时保存的用户id，未登录为空 */
	public static String getToken(Context context) {
		return new SharedPreferencesHelper(context).getString("id");
	}

	public static String getUserId(Context context) {
		// Returns an empty string when MyApplication holds no user; the context argument is not
		// used.
		return MyApplication.userInfo == null ? "" : MyApplication.userInfo.getUserid();
	}

	/** "wifi"、"mobile"，无网络为 "" */
	public static String getNetworkType(Context context) {
		switch (NetStateReceiver.getNetworkState(context)) {
		case NETWORN_WIFI:
			return "wifi";
		case NETWORN_MOBILE:
			return "mobile";
		default:
			return "";
		}
	}
}
