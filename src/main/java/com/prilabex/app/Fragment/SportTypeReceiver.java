/*
 * On any broadcast, refreshes the sport target label from shared preferences, where "speakType"
 * picks the unit and "typeDate" gives the number.
 */
package com.prilabex.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SportTypeReceiver extends BroadcastReceiver {
    final NewSportFragment fragment;

    SportTypeReceiver(NewSportFragment newSportFragment) {
        this.fragment=newSportFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int typeDate = fragment.sharedPreferencesHelper.getInt("typeDate");
        String typeString = fragment.sharedPreferencesHelper.getString("speakType");
        // With typeDate 30, "time" shows "30min" and "juli" shows "30km"; any other non-empty type
        // leaves the label as it is.
        if(!typeString.isEmpty()){
            if(typeString.equals("time")){
                fragment.main_tab_sport_time.setText(typeDate+"min");
            }
            if(typeString.equals("juli")){
                fragment.main_tab_sport_time.setText(typeDate+"km");
            }
        }
    }
}
