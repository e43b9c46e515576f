/*
 * Finds and links a Bluetooth device whose name contains "runb" in any letter case, reporting each
 * step to the caller's Handler as one of the integer message codes declared here. startDiscovery
 * first looks at bonded devices and falls back to an adapter scan. The nested
 * BluetoothStatusReceiver handles adapter, scan, bond and A2DP broadcasts, bonding an unbonded
 * match and saving a connected one. Both share the outer instance's currentDevice, isAlreadyFound
 * and isfindBonded, and the static fields of BluetoothMsg. registerBoradcastReceiver must run
 * before startDiscovery, or scan and bond results are never seen, and unregisterBoradcastReceiver
 * and closeProfileProxy release what was set up.
 */
package com.prilabex.app.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.prilabex.app.MyApplication;
import com.prilabex.app.bluetooth.BluetoothMsg;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Suppresses lint's API-level checks for the whole class, so calls newer than the minimum SDK are
 * not flagged here.
 */
@SuppressLint("NewApi")
public class BluetoothConnectUtils {
    //系统蓝牙适配器
    static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    //上下文和handler对象
    private Context context;
    private Handler handler;


    //蓝牙连接广播接收者
    private BluetoothStatusReceiver statusReceiver;

    //connect service proxy object
    BluetoothA2dp a2dp;
    /**
     * Passed back to closeProfileProxy to release the A2DP and headset proxies requested in
     * tryConnectA2DPAndHEADSET.
     */
    BluetoothHeadset headset;

    //当前蓝牙设备
    BluetoothDevice currentDevice;

    //蓝牙状态消息
    public static final int DEVICE_NOT_SUPPORT = 1000;
    /**
     * Codes are sent as Message.what to the handler, so the handler's code must switch on these
     * exact values.
     */
    public static final int BLUETOOTH_ENABLE = 1001;
    public static final int BLUETOOTH_DISABLE = 1002;
    public static final int BLUETOOTH_DEVICE_FOUND = 1003;
    public static final int BLUETOOTH_CONNECTING = 1004;
    public static final int BLUETOOTH_CONNECTED = 1005;
    public static final int BLUETOOTH_DISCONNECTING = 1006;
    public static final int BLUETOOTH_DISCONNECTED = 1007;
    public static final int BLUETOOTH_DISCOVERY_FINISH = 1008;
    public static final int BLUETOOTH_BOND_NONE = 1009;
    public static final int BLUETOOTH_BOND_BONDING = 1010;
    public static final int BLUETOOTH_BOND_BONDED = 1011;
    public static final int BLUETOOTH_BOND_WAIT_FOR_LINK = 1012;
    /**
     * Sent both when a scan starts and when A2DP reports connecting, so the handler cannot tell
     * the two apart by code alone.
     */
    public static final int BLUETOOTH_STATE_CONNECTING = 1013;
    public static final int BLUETOOTH_STATE_CONNECTED = 1014;
    public static final int BLUETOOTH_STATE_XUNFEI_BONEING = 1015;
    public static final int BLUETOOTH_OPEN = 1016;

    //是否已找到配对过的设备
    public boolean isfindBonded = false;

    /**
     * Set when a matching device turns up in a scan; while true, the end of the scan sends no
     * BLUETOOTH_DISCOVERY_FINISH.
     */
    public boolean isAlreadyFound = false;

    /**
     * Counts calls to startDiscovery; nothing in this class resets it.
     */
    public  int discoveryCount = 0;

    private static boolean debugFlag = false;

    private final String logTag = "Bluethooth";

    public BluetoothConnectUtils(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        // Built once here so registration and unregistration act on the same receiver instance.
        statusReceiver = new BluetoothStatusReceiver(this, handler);
    }

    /**
     * ------------------------------------
     * 检测蓝牙
     * ------------------------------------
     */

    /**
     * 1.检测手机是否支持蓝牙
     * 2.判断蓝牙是否已经打开
     */
    public void checkBluetoothEnable(){
        // A missing adapter and a switched-off adapter both send BLUETOOTH_DISABLE; only the log
        // message tells them apart.
        if (null != bluetoothAdapter) {
            if (bluetoothAdapter.isEnabled()) {
                handler.sendEmptyMessage(BLUETOOTH_ENABLE);
                LogUtil.errorAt(logTag,"checkBluetoothEnable", "蓝牙已经开启");
            } else {
                handler.sendEmptyMessage(BLUETOOTH_DISABLE);
                LogUtil.errorAt(logTag,"checkBluetoothEnable", "蓝牙未开启");
            }
        } else {
            handler.sendEmptyMessage(BLUETOOTH_DISABLE);
            LogUtil.errorAt(logTag,"checkBluetoothEnable", "设备不支持蓝牙");
        }
    }

    /**
     * 蓝牙设备是否开启
     */
    public boolean isBluetoothEnable(){
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 开启蓝牙
     */
    public void setBluetoothEnable(){
        // enable() only requests the switch and returns at once; the result comes back as
        // ACTION_STATE_CHANGED, which sends BLUETOOTH_ENABLE.
        bluetoothAdapter.enable();
    }

    public BluetoothAdapter getBluetoothAdapter(){
        return bluetoothAdapter;
    }

    public boolean isDiscovering() {
        return bluetoothAdapter.isDiscovering();
    }

    /**
     * ------------------------------------
     * 蓝牙扫描和取消扫描方法
     * ------------------------------------
     */
    public void startDiscovery(){
        discoveryCount ++;
        // Asks for the A2DP link state across all devices, not for any particular one.
        int connectstate = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        //获得已配对的所有设备集合;
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        // With A2DP already linked, a bonded matching device is taken as the connected one; the
        // String save sends BLUETOOTH_STATE_CONNECTED, then BLUETOOTH_CONNECTED follows.
        if(connectstate == BluetoothA2dp.STATE_CONNECTED){
            for (BluetoothDevice bluetoothDevice : pairedDevices) {
                if(indexOfBuletoothDeviceName(bluetoothDevice.getName())){
                    LogUtil.debug("找到蓝牙设备,匹配过 ,已经连接");
                    BluetoothMsg.BlueToothName = bluetoothDevice.getName();
                    this.currentDevice = bluetoothDevice;
                    saveBluetoothDeviceInfo(bluetoothDevice.getAddress());
                    handler.sendEmptyMessage(BLUETOOTH_CONNECTED);
                    return;
                }
            }
            // No bonded device matched, so scan; results arrive only through the registered
            // receiver.
            bluetoothAdapter.startDiscovery();
        }else {
            int count = 0 ;
            String address = "";
            String name = "";
            // Without an A2DP link, every bonded match is counted and added to mSet_mac, and
            // currentDevice ends on the last one iterated.
            for (BluetoothDevice bluetoothDevice : pairedDevices) {
                if (!indexOfBuletoothDeviceName(bluetoothDevice.getName()))
                    continue;
                count ++;
                address = bluetoothDevice.getAddress();
                name = bluetoothDevice.getName();
                currentDevice = bluetoothDevice;

                BluetoothMsg.mSet_mac.add(address);
            }
            if (count>0){
                // arg1 is the match count and obj is "address;;;name" of the last match; e.g. two
                // bonded matches give arg1 = 2 and the second device's address and name.
                handler.obtainMessage(BLUETOOTH_BOND_WAIT_FOR_LINK,count,0,address+";;;"+name).sendToTarget();
            }else {
                bluetoothAdapter.startDiscovery();
            }
        }
    }

    /**
     * 停止扫描
     */
    public void  cancleDiscovery(){
        // Runs the cancel task on a new thread, so callers such as onReceive return without
        // waiting for it.
        new Thread(new CancelDiscoveryTask(this)).start();
    }

    public boolean  indexOfBuletoothDeviceName(String name){
        // Case-insensitive substring test: "MyRunBand" becomes "myrunband", contains "runb" and
        // passes, while null or "" fails before toLowerCase.
        return !TextUtils.isEmpty(name) && name.toLowerCase().indexOf("RUNB".toLowerCase()) >=0;
    }

    /**
     *-------------------------------
     * 蓝牙配对
     *-------------------------------
     */

    public  void rediscovery(){
        // Clearing both flags lets the next scan match and save a device again; called once
        // bonding finishes.
        this.isAlreadyFound = false;
        this.isfindBonded = false;
        handler.sendEmptyMessage(BLUETOOTH_DISCOVERY_FINISH);
    }


    /**
     *--------------------------------
     *广播接收注册-广播接收者
     * --------------------------------
     */
    public void registerBoradcastReceiver() {
        // Four filters share one receiver: adapter on/off, scan start/found/finish, bond changes
        // and A2DP link changes.
        IntentFilter stateChangeFilter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);

        IntentFilter stateChangeFilter2 = new IntentFilter();
        stateChangeFilter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        stateChangeFilter2.addAction(BluetoothDevice.ACTION_FOUND);
        stateChangeFilter2.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        IntentFilter stateChangeFilter3 = new IntentFilter(
                BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        IntentFilter intentFilter4 = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);

        context.registerReceiver(statusReceiver, stateChangeFilter);
        context.registerReceiver(statusReceiver, stateChangeFilter2);
        context.registerReceiver(statusReceiver, stateChangeFilter3);
        context.registerReceiver(statusReceiver, intentFilter4);
    }

    /**
     * 注销广播接受
     */
    public void unregisterBoradcastReceiver() {
        // unregisterReceiver removes this receiver from all four filters at once.
        context.unregisterReceiver(statusReceiver);
        isfindBonded = false;
    }

    /**
     * *******************************
     * 链接骨传导和耳机设置
     * *********************************
     */
    public void tryConnectA2DPAndHEADSET() {
        // getProfileProxy is asynchronous; each proxy is handed to profileListener when its
        // service connects.
        bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.A2DP); //后一个参数传耳机类型
        bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET); //后一个参数传耳机类型
    }

    public void closeProfileProxy() {
        // Any exception from closing either proxy is only printed, so a failure on A2DP also skips
        // closing the headset proxy.
        try {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dp);
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BluetoothDevice getCurrentDevice(){
        return  currentDevice;
    }


    //bluetooth service prcoxy listener
    BluetoothProfile.ServiceListener profileListener = new ProfileServiceListener(this);

    /**
     * 保存已连接设备的信息,并连接A2DP和耳机代理
     * @param bluetoothDevice
     */
    public void saveBluetoothDeviceInfo(BluetoothDevice bluetoothDevice){
        // Records device, address and name, marks the app connected, requests both proxies and
        // adds the address to mSet_mac.
        currentDevice = bluetoothDevice;
        BluetoothMsg.BlueToothAddress = bluetoothDevice.getAddress();
        if (BluetoothMsg.lastblueToothAddress != BluetoothMsg.BlueToothAddress){
            BluetoothMsg.lastblueToothAddress = BluetoothMsg.BlueToothAddress;
        }
        BluetoothMsg.BlueToothName = bluetoothDevice.getName();

        MyApplication.isDeviceConnected = true;

        // Unlike the String overload, this message carries arg1 = 1 and arg2 = 1.
        handler.obtainMessage(BLUETOOTH_STATE_CONNECTED,1,1).sendToTarget();
        LogUtil.errorAt(logTag,"saveBluetoothDeviceInfo", "蓝牙已连接");

        tryConnectA2DPAndHEADSET();
        BluetoothMsg.mSet_mac.add(BluetoothMsg.BlueToothAddress);
    }

    /**
     * Sets only the address, not currentDevice or BlueToothName, which the caller in
     * startDiscovery sets itself; its message has arg1 and arg2 at 0.
     */
    public void saveBluetoothDeviceInfo(String address){
        BluetoothMsg.BlueToothAddress = address;
        if (BluetoothMsg.lastblueToothAddress != BluetoothMsg.BlueToothAddress){
            BluetoothMsg.lastblueToothAddress = BluetoothMsg.BlueToothAddress;
        }
        MyApplication.isDeviceConnected = true;
        handler.sendEmptyMessage(BLUETOOTH_STATE_CONNECTED);
        LogUtil.errorAt(logTag,"saveBluetoothDeviceInfo", "蓝牙已配对mac" + address);

        tryConnectA2DPAndHEADSET();
        BluetoothMsg.mSet_mac.add(BluetoothMsg.BlueToothAddress);
    }

    /**
     * Static nested receiver holding an explicit reference to the utils it updates, instead of an
     * implicit outer instance.
     */
    public static class BluetoothStatusReceiver extends BroadcastReceiver {
        final BluetoothConnectUtils utils;

        private Handler handler;

        public BluetoothStatusReceiver(BluetoothConnectUtils utils,Handler handler) {
            super();
            this.utils = utils;
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.debugAt("Bluethooth","onReceive", "action = " + action);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Only the TURNING_ON to ON transition sends a message; turning off sends nothing.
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
                // Every found device overwrites utils.currentDevice, including ones whose name
                // does not match.
                utils.currentDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtil.errorAt("Bluethooth", "ACTION_FOUND", "bluetoothDevice Name = " + utils.currentDevice.getName());
                if (utils.indexOfBuletoothDeviceName(utils.currentDevice.getName())) {
                    LogUtil.errorAt("Bluethooth", "ACTION_FOUND", "找到设备");
                    // Stops the scan at the first match; the isAlreadyFound flag set next keeps
                    // the resulting finish broadcast from sending BLUETOOTH_DISCOVERY_FINISH.
                    utils.cancleDiscovery();
                    utils.isAlreadyFound = true;
                    int boundstate = utils.currentDevice.getBondState();
                    // A bonded match is saved whether or not A2DP is linked; without a link it
                    // first sends BLUETOOTH_BOND_WAIT_FOR_LINK, here with arg1 = 0 and no obj.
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
                // Sends BLUETOOTH_DISCOVERY_FINISH only when no matching device was found in this
                // scan.
                if (utils.isAlreadyFound == false)
                    handler.sendEmptyMessage(BLUETOOTH_DISCOVERY_FINISH);
                LogUtil.errorAt("Bluethooth","ACTION_DISCOVERY_STARTED", "蓝牙扫描结束");
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // Bond changes are handled for any device; unlike A2DP changes, the name is not
                // checked here.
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
                    // After BLUETOOTH_BOND_BONDED, rediscovery clears both flags and sends
                    // BLUETOOTH_DISCOVERY_FINISH, so a later scan can match the newly bonded
                    // device afresh.
                    utils.rediscovery();
                }
            }else if(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)){
                int state = intent.getExtras().getInt(BluetoothProfile.EXTRA_STATE);
                // currentDevice is overwritten before the null and name checks, so an ignored
                // event still replaces it.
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
                    // A connected match sends BLUETOOTH_STATE_CONNECTED from the save, then
                    // BLUETOOTH_CONNECTED, in that order.
                    utils.saveBluetoothDeviceInfo(utils.currentDevice);
                    handler.sendEmptyMessage(BLUETOOTH_CONNECTED);
                    LogUtil.errorAt("Bluethooth","ACTION_CONNECTION_STATE_CHANGED", "蓝牙已连接");
                }


            }



        }
    }
}
