package com.prilabex.app.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class NewSportActivityClosure15 implements android.view.View.OnClickListener {

    final NewSportActivity activity;
    final Dialog mDialog;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        intent.setFlags(0x10000000);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Fall back to the general settings screen
            intent.setAction("android.settings.SETTINGS");
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
        mDialog.cancel();
    }

    NewSportActivityClosure15(NewSportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.mDialog = dialog;
    }
}
