/*
 * Receives Bluetooth profile proxies and uses them to connect BluetoothConnectUtils.currentDevice
 * on the headset and A2DP profiles. Each callback stores its proxy in the shared utils object,
 * then, if the device is not yet connected on that profile, calls connect(BluetoothDevice) through
 * reflection. Once both proxies have been stored, by either callback order, it logs the playback
 * and audio-connection state.
 */
package com.prilabex.app.utils;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

class ProfileServiceListener
  implements BluetoothProfile.ServiceListener
{
    final BluetoothConnectUtils connectUtils;
    ProfileServiceListener(BluetoothConnectUtils utils)
    {
        this.connectUtils = utils;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy)
    {
        LogUtil.error("onServiceConnected");
        try
        {
            if (profile == BluetoothProfile.HEADSET)
            {
                connectUtils.headset = (BluetoothHeadset)proxy;
                if (connectUtils.headset.getConnectionState(connectUtils.currentDevice) != BluetoothProfile.STATE_CONNECTED){
                    // connect is looked up by reflection on the proxy's class; a missing method or
                    // a failed invoke is caught below and only printed.
                    connectUtils.headset.getClass().getMethod("connect",BluetoothDevice.class).invoke(connectUtils.headset,connectUtils.currentDevice);
                }
            }else if (profile == BluetoothProfile.A2DP){
                connectUtils.a2dp = (BluetoothA2dp)proxy;
                if (connectUtils.a2dp.getConnectionState(connectUtils.currentDevice) != BluetoothProfile.STATE_CONNECTED) {
                    connectUtils.a2dp.getClass().getMethod("connect",BluetoothDevice.class).invoke(connectUtils.a2dp,connectUtils.currentDevice);
                }
            }
            // Both fields are only set by separate callbacks, so this logging runs on whichever
            // callback arrives second.
            if(connectUtils.headset!=null&&connectUtils.a2dp!=null){
                LogUtil.error("bh a2dp "+String.valueOf(connectUtils.currentDevice));
                LogUtil.error(connectUtils.a2dp.isA2dpPlaying(connectUtils.currentDevice)+"");
                LogUtil.error(connectUtils.headset.isAudioConnected(connectUtils.currentDevice)+"");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(int i)
    {
    }
}
