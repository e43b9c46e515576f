/*
 * Handles a tap on the maximum-speed button. It passes the fragment's tempChange, the maxspeed
 * drawable and the key "maxspeed" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class MaxSpeedClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    MaxSpeedClickListener(DataChangeDialog sevDataClickListener, SportFragment sportFragment) {
        this.dialog = sevDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_maxspeed, "maxspeed");
        this.dialog.dismiss();
    }
}
