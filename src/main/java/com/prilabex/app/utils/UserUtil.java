/*
 * Eager singleton that reports a user as logged in exactly when MyApplication.userInfo is
 * non-null.
 */
package com.prilabex.app.utils;

import com.prilabex.app.MyApplication;

/**
 * 当前登录用户
 */
public class UserUtil {

	private static UserUtil instance = new UserUtil();

	public static UserUtil getInstance() {
		return instance;
	}

	public boolean isLogined() {
		return MyApplication.userInfo != null;
	}
}
