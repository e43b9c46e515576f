/*
 * On each broadcast it receives, sets the fragment's earphone button text from the static
 * BluetoothMsg.isOpen flag: one label when open and another when not.
 */
package com.prilabex.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilabex.app.bluetooth.BluetoothMsg;

class BluetoothStateReceiver extends BroadcastReceiver {
	final DeviceFragment fragment;

	BluetoothStateReceiver(DeviceFragment devicefragment) {
		fragment = devicefragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothMsg.isOpen) {
			// The current text is compared first, so setText runs only when the label actually
			// changes.
			if (!"查看设备".equals(fragment.bt_device_earphone.getText().toString())) {
				fragment.bt_device_earphone.setText("查看设备");
			}
		} else {
			if (!"开始连接".equals(fragment.bt_device_earphone.getText().toString())) {
				fragment.bt_device_earphone.setText("开始连接");
			}
		}
	}

}
