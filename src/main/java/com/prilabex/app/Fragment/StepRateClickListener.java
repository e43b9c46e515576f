/*
 * Handles a tap on the step-rate button. It passes the fragment's tempChange, the steprate
 * drawable and the key "steprate" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class StepRateClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    StepRateClickListener(DataChangeDialog fourDataClickListener, SportFragment sportFragment) {
        this.dialog = fourDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_steprate, "steprate");
        this.dialog.dismiss();
    }
}
