package com.prilabex.app.service;

/**
 * 蓝牙相关状态监听接口
 */
public interface BluetoothStateCallback {
    /**
     * 蓝牙相关状态信息
     * @param code 状态码
     */
    void bluetoothState(int code);
}
