/*
 * Passes Bluetooth detector events to SportService. A disconnect becomes an application-context
 * broadcast. Each sport packet goes to phoneAcceptDataListeners when its F1Two field is non-empty,
 * then to the shared StepDataProcessor together with the previous packet.
 */
package com.prilabex.app.service;

import android.content.Intent;
import android.text.TextUtils;

import com.prilabex.app.basebean.BluetoothSportData;
import com.prilabex.app.bluetooth.BluetoothDetectorListener;
import com.prilabex.app.utils.StepDataProcessor;

/**
 * 蓝牙设备回调：断开时发送广播，收到运动数据时分发给监听者
 */
class BluetoothSportCallback implements BluetoothDetectorListener {
    /** 指定所属的外部类 */
    final SportService service;

    BluetoothSportCallback(SportService service) {
        this.service = service;
    }

    @Override
    public void onDeviceDisconnected() {
        Intent intent = new Intent("com.prilabex.action.device.disconnected");
        service.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void onSportDataReceived(BluetoothSportData sportData) {
        if (service.phoneAcceptDataListeners != null && service.phoneAcceptDataListeners.size() > 0) {
            for (FunctionStateListener listener : service.phoneAcceptDataListeners) {
                if (!TextUtils.isEmpty(sportData.getF1Two()) && sportData.getF1Two().length() > 0) {
                    listener.onSelectFunctionState(sportData);
                }
            }
        }
        // The processor is created lazily on service.stepCounter and shared with the event and
        // state notifiers.
        if (service.stepCounter == null) {
            service.stepCounter = new StepDataProcessor();
        }
        service.stepCounter.dispatchSportData(service.sportListeners, sportData, SportService.lastSportData);
        // Saving the packet after dispatch keeps lastSportData one packet behind for the next
        // comparison.
        SportService.lastSportData = sportData;
    }
}
