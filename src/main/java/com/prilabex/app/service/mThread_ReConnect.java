/*
 * One-shot thread that posts message 1080 to SportService's handler when BluetoothMsg.isOpen is
 * false and Bluetooth is enabled. mIsStop is false while it runs and true once it finishes, which
 * isStop reports.
 */
package com.prilabex.app.service;

import com.prilabex.app.bluetooth.BluetoothMsg;

public class mThread_ReConnect extends Thread{

	final SportService service;

	public boolean mIsStop=false;

	/**
	 * 重新连接线程 可关闭
	 * @param service
	 */
	public mThread_ReConnect(SportService service){
		this.service = service;
	}

	public boolean isStop(){
		return mIsStop;
	}

	@Override
	public void run() {
		mIsStop=false;
		try {
			if(!BluetoothMsg.isOpen&&service.bluetoothConnectUtils.isBluetoothEnable()) {
				if (mIsStop) {
					mIsStop=true;
					return;
				}
				if (mIsStop) {
					mIsStop=true;
					return;
				}
				service.handler.sendEmptyMessage(1080);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mIsStop=true;
	}
}
