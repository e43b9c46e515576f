/*
 * Handles a tap on the speed button. It passes the fragment's tempChange, the speed drawable and
 * the key "speed" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class SpeedClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    SpeedClickListener(DataChangeDialog sixDataClickListener, SportFragment sportFragment) {
        this.dialog = sixDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_speed, "speed");
        this.dialog.dismiss();
    }
}
