/*
 * Reacts to screen on and off for the owning SportService. On screen off it re-registers the step
 * sensors and acquires a wake lock; on screen on it releases the wake lock.
 */
package com.prilabex.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕开关：关屏时重新注册计步传感器（部分手机关屏后停止上报）并保持CPU唤醒，开屏后释放
 */
public class ScreenOffReceiver extends BroadcastReceiver {
	/** 指定所属的外部类 */
	final SportService service;

	/**
	 * Package-private; created by the SportService it serves.
	 */
	ScreenOffReceiver(SportService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			// Unregistering before registering means the sensors end up registered once rather
			// than twice.
			service.unregisterSensors();
			service.registerSensors();
			service.acquireWakeLock(context);
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			// Releases the wake lock taken at screen off.
			service.releaseWakeLock();
		}
	}
}
