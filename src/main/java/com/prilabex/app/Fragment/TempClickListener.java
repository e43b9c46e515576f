/*
 * Applies the temperature metric with key "temp" and closes the popup. The icon is ic_temp when
 * MyApplication.isDeviceConnected is true and no_connect_header_temp when it is false, the same
 * connection check the heart-rate button uses.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;

class TempClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    TempClickListener(DataChangeDialog eigDataClickListener, SportFragment sportFragment) {
        this.dialog = eigDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.isDeviceConnected) {
            this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.ic_temp, "temp");
        } else {
            this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.no_connect_header_temp, "temp");
        }
        this.dialog.dismiss();
    }
}
