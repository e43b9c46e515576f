/*
 * Receives the detector's events: each parsed data packet, and the end of a connection that had
 * been established.
 */
package com.prilabex.app.bluetooth;

import com.prilabex.app.basebean.BluetoothSportData;

/**
 * 耳机数据通道的回调（在主线程调用）
 */
public interface BluetoothDetectorListener {

	void onDeviceDisconnected();

	void onSportDataReceived(BluetoothSportData sportData);
}
