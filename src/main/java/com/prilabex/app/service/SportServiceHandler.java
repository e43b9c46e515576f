/*
 * Handles Bluetooth control messages for SportService by msg.what. A scan request runs as 1008
 * with args 1,1, then 1082 one second later, which calls startDiscovery. Message 1014 leads to
 * 1080, which builds the BluetoothDetector on first use and starts it. Several codes go straight
 * to notifyBluetoothState. Message 1007 also starts a reconnect thread when none is running. Codes
 * 1008, 1014 and 1007 clear stepEnabled, and that flag lets the scan thread request again.
 */
package com.prilabex.app.service;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.bluetooth.BluetoothDetector;
import com.prilabex.app.utils.LogUtil;

/**
 * 处理蓝牙扫描、连接等状态消息的Handler
 */
class SportServiceHandler extends Handler {
    /** 指定所属的外部类 */
    final SportService service;

    SportServiceHandler(SportService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.debug(msg.what + "");
        if (msg.what == 1082) {
            service.bluetoothConnectUtils.startDiscovery();
        } else if (msg.what == 1015) {
            // An empty 1008 has zero args, so it takes the branch that only clears stepEnabled.
            service.handler.sendEmptyMessage(1008);
        } else if (msg.what == 1008) {
            if (msg.arg1 == 1 && msg.arg2 == 1) {
                LogUtil.error("线程开启蓝牙扫描" + service.stepEnabled);
                service.stepEnabled = false;
                service.handler.sendMessageDelayed(service.handler.obtainMessage(1082), 1000);
            } else {
                service.stepEnabled = false;
                LogUtil.error("蓝牙扫描结束了" + service.stepEnabled);
            }
        } else if (msg.what == 1014) {
            service.handler.sendMessageDelayed(service.handler.obtainMessage(1080), 100);
            service.stepEnabled = false;
        } else if (msg.what == 1007) {
            service.stepEnabled = false;
            service.notifyBluetoothState(1007);
            // A stopped reconnect thread is replaced, while a live one is left running.
            if ((service.reconnectThread == null) || service.reconnectThread.isStop()) {
                service.reconnectThread = new mThread_ReConnect(service);
                service.reconnectThread.start();
            }
        } else if (msg.what == 1080) {
            // The detector is built once; later 1080 messages just call start on it again.
            if (service.bluetoothDetector == null) {
                service.bluetoothDetector = new BluetoothDetector(service.getApplicationContext());
                service.bluetoothDetector.setDetectorListener(service.bluetoothDetectorListener);
            }
            service.bluetoothDetector.start();
        } else if (msg.what == 1001) {
            service.notifyBluetoothState(1001);
        } else if (msg.what == 1013) {
            service.notifyBluetoothState(1013);
        } else if (msg.what == 1006) {
            service.notifyBluetoothState(1006);
        } else if (msg.what == 1005) {
            service.notifyBluetoothState(1005);
        } else if (msg.what == 1002) {
            service.notifyBluetoothState(1002);
        } else if (msg.what == 1001) {
            service.notifyBluetoothState(1001);
        }
    }
}
