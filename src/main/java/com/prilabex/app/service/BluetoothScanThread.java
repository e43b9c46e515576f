/*
 * Polls Bluetooth for SportService from a loop that sleeps five seconds between passes. Each pass
 * broadcasts the adapter state under action "buletoothstate" with a boolean "state" extra, and
 * also posts 1002 to the service handler when the adapter is off. When the adapter is on and
 * neither BluetoothMsg.isOpen nor service.stepEnabled is set, it posts 1008 with both args 1,
 * which SportServiceHandler turns into a discovery request.
 */
package com.prilabex.app.service;

import android.content.Intent;

import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.utils.LogUtil;

/**
 * 扫描蓝牙和开启蓝牙监听
 */
public class BluetoothScanThread extends Thread {
    /** 指定所属的外部类 */
    final SportService service;

    public BluetoothScanThread(SportService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Sleeping first delays the first check by five seconds, and an interrupt here is
                // caught below and ends the thread.
                sleep(5000);
                LogUtil.error("扫描线程要开始了");

                if (service.bluetoothConnectUtils.isBluetoothEnable()){
                    // 广播通知
                    Intent mIntent = new Intent();
                    mIntent.setAction("buletoothstate");
                    mIntent.putExtra("state", true);
                    service.sendBroadcast(mIntent);
                }else {
                    // 广播通知
                    Intent mIntent = new Intent();
                    mIntent.setAction("buletoothstate");
                    mIntent.putExtra("state", false);
                    service.sendBroadcast(mIntent);
                    service.handler.sendEmptyMessage(1002);
                }

                if (!BluetoothMsg.isOpen && !service.stepEnabled) {
                    if (service.bluetoothConnectUtils.isBluetoothEnable()) {
                        LogUtil.error("扫描线程真开始了》》");
                        // stepEnabled stays true until the handler processes 1008, so later passes
                        // post no second request before then.
                        service.stepEnabled = true;
                        service.bluetoothConnectUtils.isAlreadyFound = false;
                        service.bluetoothConnectUtils.isfindBonded = false;
                        service.handler.obtainMessage(1008, 1, 1).sendToTarget();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is the only exit from the loop.
                return;
            }
        }
    }
}
