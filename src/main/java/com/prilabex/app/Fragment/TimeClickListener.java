/*
 * Handles a tap on the time button. It passes the fragment's tempChange, the time drawable and the
 * key "time" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class TimeClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    TimeClickListener(DataChangeDialog FirstDataClickListener, SportFragment sportFragment) {
        this.dialog = FirstDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_time, "time");
        this.dialog.dismiss();
    }
}
