package com.prilabex.app.utils;

import static com.prilabex.app.utils.BluetoothConnectUtils.*;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.lang.reflect.Method;

public class BluetoothConnectUtils$BluetoothStatusReceiver extends BroadcastReceiver {
    final BluetoothConnectUtils utils;

    private Handler handler;

    public BluetoothConnectUtils$BluetoothStatusReceiver(BluetoothConnectUtils utils,Handler handler) {
        super();
        this.utils = utils;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.debugAt("Bluethooth","onReceive", "action = " + action);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            int previousState = intent.getExtras().getInt(BluetoothAdapter.EXTRA_PREVIOUS_STATE);
            int currentState = intent.getExtras().getInt(BluetoothAdapter.EXTRA_STATE);
            if (BluetoothAdapter.STATE_TURNING_ON == previousState && BluetoothAdapter.STATE_ON == currentState) {
                handler.sendEmptyMessage(BLUETOOTH_ENABLE);
                LogUtil.errorAt("Bluethooth","ACTION_STATE_CHANGED", "蓝牙已经开启");
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            LogUtil.errorAt("Bluethooth", "ACTION_DISCOVERY_STARTED","蓝牙开始扫描");
            handler.sendEmptyMessage(BLUETOOTH_STATE_CONNECTING);
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            utils.currentDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LogUtil.errorAt("Bluethooth", "ACTION_FOUND", "bluetoothDevice Name = " + utils.currentDevice.getName());
            if (utils.indexOfBuletoothDeviceName(utils.currentDevice.getName())) {
                LogUtil.errorAt("Bluethooth", "ACTION_FOUND", "找到设备");
                utils.cancleDiscovery();
                utils.isAlreadyFound = true;
                int boundstate = utils.currentDevice.getBondState();
                if (boundstate == BluetoothDevice.BOND_BONDED && utils.isfindBonded == false) {
                    utils.isfindBonded = true;
                    if (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothA2dp.STATE_CONNECTED){
                        LogUtil.errorAt("Bluethooth","ACTION_FOUND", "找到蓝牙设备,匹配过 ,已经连接");
                        utils.saveBluetoothDeviceInfo(utils.currentDevice);
                    }else {
                        handler.sendEmptyMessage(BLUETOOTH_BOND_WAIT_FOR_LINK);
                        utils.saveBluetoothDeviceInfo(utils.currentDevice);
                        LogUtil.errorAt("Bluethooth","ACTION_FOUND", "找到蓝牙设备,匹配过 ,未连接");
                    }
                } else if (boundstate == BluetoothDevice.BOND_NONE) {
                    LogUtil.errorAt("Bluethooth","ACTION_FOUND", "找到蓝牙设备,没有匹配");

                    try {
                        // createBond is called by reflection
                        Method createBondMethod = utils.currentDevice.getClass().getMethod("createBond");
                        createBondMethod.invoke(utils.currentDevice);
                        handler.sendEmptyMessage(BLUETOOTH_STATE_XUNFEI_BONEING);
                        LogUtil.errorAt("Bluethooth","ACTION_FOUND", "开始匹配蓝牙设备");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogUtil.errorAt("Bluethooth","onReceive", "没有找到设备");
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            if (utils.isAlreadyFound == false)
                handler.sendEmptyMessage(BLUETOOTH_DISCOVERY_FINISH);
            LogUtil.errorAt("Bluethooth","ACTION_DISCOVERY_STARTED", "蓝牙扫描结束");
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            int bondState = intent.getExtras().getInt(BluetoothDevice.EXTRA_BOND_STATE);
            if (BluetoothDevice.BOND_NONE == bondState) {
                LogUtil.errorAt("Bluethooth", "ACTION_BOND_STATE_CHANGED","没有匹配");
                handler.sendEmptyMessage(BLUETOOTH_BOND_NONE);
            } else if (BluetoothDevice.BOND_BONDING == bondState) {
                LogUtil.errorAt("Bluethooth", "ACTION_BOND_STATE_CHANGED","正在匹配");
                handler.sendEmptyMessage(BLUETOOTH_BOND_BONDING);
            } else if (BluetoothDevice.BOND_BONDED == bondState) {
                LogUtil.errorAt("Bluethooth", "ACTION_BOND_STATE_CHANGED","匹配结束");
                handler.sendEmptyMessage(BLUETOOTH_BOND_BONDED);
                utils.rediscovery();
            }
        }else if(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)){
            int state = intent.getExtras().getInt(BluetoothProfile.EXTRA_STATE);
            utils.currentDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (utils.currentDevice == null)
                return;

            String name = utils.currentDevice.getName();
            if (utils.indexOfBuletoothDeviceName(name) == false)
                return;

            if(state ==BluetoothA2dp.STATE_DISCONNECTING){
                handler.sendEmptyMessage(BLUETOOTH_DISCONNECTING);
                LogUtil.errorAt("Bluethooth","ACTION_CONNECTION_STATE_CHANGED", "蓝牙正在断开连接");
            }else if (state == BluetoothA2dp.STATE_DISCONNECTED){
                handler.sendEmptyMessage(BLUETOOTH_DISCONNECTED);
                LogUtil.errorAt("Bluethooth","ACTION_CONNECTION_STATE_CHANGED", "蓝牙已断开连接");
            }else if (state == BluetoothA2dp.STATE_CONNECTING){
                handler.sendEmptyMessage(BLUETOOTH_STATE_CONNECTING);
                LogUtil.errorAt("Bluethooth","ACTION_CONNECTION_STATE_CHANGED", "蓝牙连接中");
            }else if (state == BluetoothA2dp.STATE_CONNECTED){
                utils.saveBluetoothDeviceInfo(utils.currentDevice);
                handler.sendEmptyMessage(BLUETOOTH_CONNECTED);
                LogUtil.errorAt("Bluethooth","ACTION_CONNECTION_STATE_CHANGED", "蓝牙已连接");
            }


        }



    }
}
