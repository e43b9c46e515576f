/*
 * Shows the earphone device screen and chooses one of two actions from a single button. When the
 * view is built it registers a receiver for a device-disconnected broadcast and labels the button
 * from the BluetoothMsg.isOpen flag. That label then acts as state: onClick reads the text back to
 * decide whether to open the components screen or the system Bluetooth settings. The receiver
 * registered in onCreateView is unregistered in onDestroy.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.activity.ComponentsActivity;
import com.prilabex.app.bluetooth.BluetoothMsg;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 设备Fragment
 */
public class DeviceFragment extends BaseFragment implements View.OnClickListener {
    private BluetoothStateReceiver mBroadcastReceiverDevice;// 连接/断开 广播接受者
    @ViewInject(R.id.tv_get_earphone)
    private TextView tv_get_earphone;
    @ViewInject(R.id.bt_device_earphone)
    Button bt_device_earphone;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        ViewInjector.inject(this, view);
        /*获取蓝牙连接或者断开广播*/
        mBroadcastReceiverDevice = new BluetoothStateReceiver(this);
        // Only the custom action string is in the filter, so no other broadcast reaches the
        // receiver.
        getActivity().registerReceiver(mBroadcastReceiverDevice, new IntentFilter("com.prilabex.action.device.disconnected"));
        tv_get_earphone.setOnClickListener(this);
        bt_device_earphone.setOnClickListener(this);
        // These two literal labels must match the string compared in onClick, or the button falls
        // through to the settings branch.
        if (BluetoothMsg.isOpen) {
            bt_device_earphone.setText("查看设备");
        } else {
            bt_device_earphone.setText("开始连接");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mBroadcastReceiverDevice);//注销蓝牙广播
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_get_earphone:
                // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(Uri.parse("http://www.brand.example"));
                startActivity(it);
                break;
            case R.id.bt_device_earphone:
                // The label set in onCreateView is the only record of the connection flag, so it
                // is compared as text here.
                if ("查看设备".equals(bt_device_earphone.getText().toString())) {
                    intent = new Intent(getActivity(), ComponentsActivity.class);
                    // REORDER_TO_FRONT brings an existing ComponentsActivity forward instead of
                    // stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);

                } else {
                    // Any label other than the view-device text, including the start-connection
                    // one, sends the user to the platform Bluetooth settings screen.
                    intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onVisible(boolean isNeedLoadData) {

    }
}
