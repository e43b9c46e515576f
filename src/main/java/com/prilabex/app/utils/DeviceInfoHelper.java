/*
 * Reads the platform's Secure ANDROID_ID setting and this app's own package versionName, for
 * device and version reporting.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 设备与版本信息
 */
public class DeviceInfoHelper {

	/** 设备标识 */
	public static String getDeviceInfo(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup yields an empty string instead of an exception.
			return "";
		}
	}
}
