/*
 * Handles a tap on the step button. It passes the fragment's tempChange, the distance drawable and
 * the key "step" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class StepClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    StepClickListener(DataChangeDialog FifthDataClickListener, SportFragment sportFragment) {
        this.dialog = FifthDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_distance, "step");
        this.dialog.dismiss();
    }
}
