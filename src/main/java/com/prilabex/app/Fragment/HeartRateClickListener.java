/*
 * Applies the heart-rate metric with key "rata" to the fragment and closes the popup. The icon
 * depends on MyApplication.isDeviceConnected: ic_rate when it is true, and a drawable given by a
 * plain resource id number when it is false.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;

class HeartRateClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    HeartRateClickListener(DataChangeDialog fifthDataClickListener, SportFragment sportFragment) {
        this.dialog = fifthDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.isDeviceConnected) {
            this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.ic_rate, "rata");
        } else {
            this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, 2130837950, "rata");
        }
        this.dialog.dismiss();
    }
}
