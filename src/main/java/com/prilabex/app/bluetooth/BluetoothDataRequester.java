/*
 * Requests the headset sends data to the sport screen.
 */
package com.prilabex.app.bluetooth;

/**
 * 运动页向耳机请求数据
 */
public interface BluetoothDataRequester {

	void requestPublickKey();

	void requestSportType(int sportType, int timeOrDistance);
}
