/*
 * Dynamic receiver that opens WallpaperActivity each time the screen turns off. The registered
 * flag makes repeated register or unregister calls harmless, and unregister must use the same
 * context that was used to register.
 */
package com.prilabex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prilabex.app.activity.WallpaperActivity;

/**
 * 运动中关屏时打开锁屏运动卡片（WallpaperActivity），亮屏即可看到运动数据
 */
public class ScreenActionReceiver extends BroadcastReceiver {

	/**
	 * Guards against registering twice and against unregistering a receiver that is not
	 * registered, which throws IllegalArgumentException.
	 */
	private boolean registered = false;

	public void register(Context context) {
		if (!registered) {
			// SCREEN_OFF is delivered only to receivers registered at runtime, not to those
			// declared in the manifest.
			context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
			registered = true;
		}
	}

	public void unregister(Context context) {
		if (registered) {
			context.unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			Intent lockIntent = new Intent(context, WallpaperActivity.class);
			// NEW_TASK is required because the receiving context is not an activity.
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		}
	}
}
