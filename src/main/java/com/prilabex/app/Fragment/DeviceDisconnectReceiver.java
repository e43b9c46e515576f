/*
 * Refreshes SportFragment's headset icon, heart-rate icon, heart-rate text and battery label
 * whenever its broadcast arrives, using BluetoothMsg.isOpen to pick one of two looks. When isOpen
 * is true, it shows headset_false, runs frameAnim_false, tints the text and shows the battery
 * label. Otherwise it shows headset_true and a static header icon, turns the text white, hides the
 * battery label and sets the lianjiequn2 string. setDatachangecollback then runs, except when the
 * isOpen branch returns early.
 */
package com.prilabex.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.bluetooth.BluetoothMsg;

class DeviceDisconnectReceiver extends BroadcastReceiver {
    final SportFragment fragment;

    DeviceDisconnectReceiver(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        if (BluetoothMsg.isOpen) {
            this.fragment.headset_img.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.headset_false));
            this.fragment.tab_rate_img.setImageDrawable(this.fragment.frameAnim_false);
            this.fragment.frameAnim_false.start();
            this.fragment.xinlv_text_tishi.setTextColor(this.fragment.getResources().getColor(R.color.main_xinlv));
            this.fragment.mTextView_BT.setVisibility(View.VISIBLE);
            this.fragment.mTextView_BT.setTextColor(this.fragment.getResources().getColor(R.color.main_xinlv));
            String tishi = this.fragment.xinlv_text_tishi.getText().toString();
            // A heart rate value is already shown: leave it and skip the callback update
            if (!TextUtils.isEmpty(tishi) && tishi.indexOf("- -") < 0) {
                return;
            }
            // Reached only when the text is empty or still holds a "- -" placeholder, such as the
            // "- -BPM" that SportHandler writes for a zero or unparsable rate.
            this.fragment.xinlv_text_tishi.setText("- -BPM");
        } else {
            this.fragment.headset_img.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.headset_true));
            this.fragment.tab_rate_img.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.my_header_boxin));
            this.fragment.xinlv_text_tishi.setTextColor(this.fragment.getResources().getColor(R.color.white));
            // INVISIBLE hides the battery label but keeps its space in the layout.
            this.fragment.mTextView_BT.setVisibility(View.INVISIBLE);
            this.fragment.xinlv_text_tishi.setText(this.fragment.getResources().getString(R.string.lianjiequn2));
        }
        this.fragment.setDatachangecollback();
    }
}
