/*
 * Handles a tap on the pace button. It passes the fragment's tempChange, the pace drawable and the
 * key "peisu" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class PaceClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    PaceClickListener(DataChangeDialog FourthDataClickListener, SportFragment sportFragment) {
        this.dialog = FourthDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_pace, "peisu");
        this.dialog.dismiss();
    }
}
