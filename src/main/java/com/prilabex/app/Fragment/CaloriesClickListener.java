/*
 * Handles a tap on the calories button in the metric popup. It passes the fragment's tempChange,
 * the calories drawable and the key "kaluli" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class CaloriesClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    CaloriesClickListener(DataChangeDialog thrDataClickListener, SportFragment sportFragment) {
        this.dialog = thrDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_calories, "kaluli");
        this.dialog.dismiss();
    }
}
