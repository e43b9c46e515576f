/*
 * Bridges Bluetooth callbacks from the main activity to the sport fragment. Battery and heart-rate
 * values are posted to the fragment's handler as messages 1003 and 1002 with string payloads,
 * matching NewSportHandler's cases, while state changes update the Bluetooth icon, its animation
 * and the tip text directly.
 */
package com.prilabex.app.Fragment;

import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.prilabex.app.R;
import com.prilabex.app.activity.MainActivity;

class SportBluetoothReceiver implements MainActivity.IDataRecevier{
    final NewSportFragment fragment;
    /**
     * Loaded on the first state change and reused after that, so every state works on one
     * animation object.
     */
    private Animation bluetoothAnimation;
    SportBluetoothReceiver(NewSportFragment newSportFragment) {
        this.fragment=newSportFragment;
    }

    @Override
    public void onBatteryChange(double arg0) {
        Message m = fragment.mHandler.obtainMessage();
        m.what = 1003;
        // The double is sent as text, so 73.0 becomes "73.0", which the handler parses back.
        m.obj = arg0 + "";
        fragment.mHandler.sendMessage(m);
    }

    @Override
    public void onBluetoothStateChange(int arg0) {
        if(bluetoothAnimation==null){
            bluetoothAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.mytranslate);
        }
        switch (arg0) {
            case 1002:// 蓝牙未打开
                fragment.blutoothState.clearAnimation();
                fragment.blutoothState.setImageResource(R.drawable.lanyatip);
                fragment.bluetoothStateTipe.setText("请打开蓝牙");
                break;
            case 1001:
            case 1013:// 蓝牙连接
                // hasStarted keeps repeated connecting callbacks from restarting the animation;
                // the disconnected case below starts it again every time.
                if (!bluetoothAnimation.hasStarted()) {
                    fragment.blutoothState.setImageResource(R.drawable.bluetooth_hook);
                    fragment.blutoothState.startAnimation(bluetoothAnimation);
                }
                fragment.bluetoothStateTipe.setText("蓝牙连接中");
                break;
            case 1005:// 蓝牙连接成功
                fragment.blutoothState.clearAnimation();
                fragment.blutoothState.setImageResource(R.drawable.lanyatip);
                fragment.bluetoothStateTipe.setText("蓝牙已连接");
                break;
            case 1007:// 蓝牙已断开
                fragment.blutoothState.setImageResource(R.drawable.bluetooth_hook);
                fragment.blutoothState.startAnimation(bluetoothAnimation);
                fragment.bluetoothStateTipe.setText("蓝牙已断开");
                // Disconnecting also resets heart rate and battery to "--".
                fragment.heartRate.setText("--");
                fragment.currentBattery.setText("--");
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeartRateChange(boolean b, int count) {
        Message m = fragment.mHandler.obtainMessage();
        m.what = 1002;
        // The count travels as a string; the handler shows it only when it parses to a value above
        // 0.
        m.obj = count + "";
        fragment.mHandler.sendMessage(m);
    }
}
