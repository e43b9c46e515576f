/*
 * Handles a tap on the distance button in the metric popup. It passes the fragment's tempChange,
 * the distance drawable and the key "juli" to setDateChange, then closes the popup.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;

class DistanceClickListener implements View.OnClickListener {
    final DataChangeDialog dialog;
    final SportFragment fragment;

    DistanceClickListener(DataChangeDialog secondDataClickListener, SportFragment sportFragment) {
        this.dialog = secondDataClickListener;
        this.fragment = sportFragment;
    }

    @Override
    public void onClick(View v) {
        this.dialog.fragment.setDateChange(this.dialog.fragment.tempChange, R.drawable.datachange_juli, "juli");
        this.dialog.dismiss();
    }
}
