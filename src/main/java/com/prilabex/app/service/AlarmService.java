/*
 * Registers a TimeTickerReceiver for the system's once-a-minute time-tick broadcast, which only
 * runtime-registered receivers receive, and keeps it registered while the service runs.
 */
package com.prilabex.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.prilabex.app.receiver.TimeTickerReceiver;

public class AlarmService extends Service {

	private BroadcastReceiver receiver; // 广播接收者
	/**
	 * Controls both the value onStartCommand returns and whether onDestroy starts the service
	 * again instead of unregistering.
	 */
	private boolean shouldRestart = false; // 服务销毁时是否重启

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (shouldRestart) {
			startService(new Intent(this, AlarmService.class));
		} else {
			unregisterReceiver(receiver);
			super.onDestroy();
		}
	}

	@SuppressWarnings("static-access")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		/** 注册广播接收者 */
		if (receiver == null) {
		receiver = new TimeTickerReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(receiver, filter);
		}
		return shouldRestart ? START_STICKY : super.onStartCommand(intent,
				flags, startId);
	}
}
