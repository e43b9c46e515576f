/*
 * On its broadcast, refreshes SportFragment's target display from shared preferences. It calls
 * setmubiaotext and shows the distance panel in place of the target panel when sportDestination is
 * "nosetting". Then it writes typeDate into main_tab_sport_time with a unit suffix chosen by
 * speakType.
 */
package com.prilabex.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class SportTargetReceiver extends BroadcastReceiver {
    final SportFragment fragment;

    SportTargetReceiver(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        this.fragment.setmubiaotext();
        if ((this.fragment.sharedPreferencesHelper.getString("sportDestination")).equals("nosetting")) {
            this.fragment.mRelativeLayout_juli.setVisibility(View.VISIBLE);
            this.fragment.mRelativeLayout_mubiao.setVisibility(View.INVISIBLE);
        }
        int typeDate = this.fragment.sharedPreferencesHelper.getInt("typeDate");
        String speakType = this.fragment.sharedPreferencesHelper.getString("speakType");
        // Only "time" and "juli" change the label: typeDate 30 gives "30min" or "30km". An empty
        // or other speakType leaves it as it was.
        if (!speakType.isEmpty()) {
            if (speakType.equals("time")) {
                this.fragment.main_tab_sport_time.setText(typeDate + "min");
            }
            if (speakType.equals("juli")) {
                this.fragment.main_tab_sport_time.setText(typeDate + "km");
            }
        }
    }
}
