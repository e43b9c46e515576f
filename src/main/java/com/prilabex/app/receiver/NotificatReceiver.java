/*
 * Brings the app's launcher activity to the front when the playback notification is tapped.
 */
package com.prilabex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击播放通知：把应用带回前台
 */
public class NotificatReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Null when the package has no launcher activity; in that case nothing happens.
		if (launch != null) {
			// NEW_TASK is needed to start an activity from a receiver context, and
			// RESET_TASK_IF_NEEDED brings back the existing task instead of stacking a new one.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(launch);
		}
	}
}
