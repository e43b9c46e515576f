/*
 * Calls SportService.getBluetoothState whenever the Bluetooth adapter's on/off state changes;
 * other actions are ignored.
 */
package com.prilabex.app.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 系统蓝牙开关变化时重新检查蓝牙状态并通知监听者
 */
public class SportServiceReceiver extends BroadcastReceiver {
	/** 指定所属的外部类 */
	final SportService service;

	/**
	 * Package-private; created by the SportService it serves.
	 */
	SportServiceReceiver(SportService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			service.getBluetoothState();
		}
	}
}
