/*
 * Takes device callbacks through MainActivity's IDataRecevier interface and forwards them to
 * SportFragment. A heart-rate callback swaps the rate icon between two frame animations based on
 * newState, then posts the value as message 1002. A battery callback posts the voltage as message
 * 1003. Values travel as strings in Message.obj, and SportHandler parses and formats them on the
 * handler's thread.
 */
package com.prilabex.app.Fragment;

import android.os.Message;

import com.prilabex.app.activity.MainActivity.IDataRecevier;

class DeviceDataReceiver implements IDataRecevier {
    final SportFragment fragment;

    DeviceDataReceiver(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public void onHeartRateChange(boolean newState, int value) {
        // True shows frameAnim_true and false shows frameAnim_false. The opposite animation is
        // stopped first so that only one runs.
        if (newState) {
            if (this.fragment.frameAnim_false != null) {
                if (this.fragment.frameAnim_false.isRunning()) {
                    this.fragment.frameAnim_false.stop();
                }
            }
            if (this.fragment.frameAnim_true != null && !this.fragment.frameAnim_true.isRunning()) {
                this.fragment.frameAnim_true.start();
            }
            this.fragment.tab_rate_img.setImageDrawable(this.fragment.frameAnim_true);
        } else {
            if (this.fragment.frameAnim_true != null) {
                if (this.fragment.frameAnim_true.isRunning()) {
                    this.fragment.frameAnim_true.stop();
                }
            }
            if (this.fragment.frameAnim_false != null && !this.fragment.frameAnim_false.isRunning()) {
                this.fragment.frameAnim_false.start();
            }
            this.fragment.tab_rate_img.setImageDrawable(this.fragment.frameAnim_false);
        }
        // obtainMessage takes a pooled Message whose target is already mHandler.
        Message xinlv_msg = this.fragment.mHandler.obtainMessage();
        xinlv_msg.what = 1002;
        xinlv_msg.obj = String.valueOf(value);
        this.fragment.mHandler.sendMessage(xinlv_msg);
    }

    @Override
    public void onBatteryChange(double votage) {
        Message battery_msg = this.fragment.mHandler.obtainMessage();
        battery_msg.what = 1003;
        battery_msg.obj = String.valueOf(votage);
        this.fragment.mHandler.sendMessage(battery_msg);
    }

    @Override
    public void onBluetoothStateChange(int state) {
    }
}
