/*
 * Keeps one process-wide instance that holds the application context and at most one toast showing
 * an incoming caller's number. Showing a new toast cancels the previous one first.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 运动中来电提示
 */
public class PhoneCallUtil {

	private static PhoneCallUtil instance;
	private Context context;
	private Toast toast;

	private PhoneCallUtil(Context context) {
		// The application context is kept so the singleton does not hold the first caller's
		// activity.
		this.context = context.getApplicationContext();
	}

	public static PhoneCallUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PhoneCallUtil(context);
		}
		return instance;
	}

	public void showIncoming(String number) {
		hide();
		toast = Toast.makeText(context, number, Toast.LENGTH_LONG);
		toast.show();
	}

	public void hide() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
