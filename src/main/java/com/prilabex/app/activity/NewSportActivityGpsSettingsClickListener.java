/*
 * Opens the system location settings from the GPS prompt dialog. When no activity handles that
 * action, it tries the general settings screen instead. The dialog is cancelled afterwards in
 * every case.
 */
package com.prilabex.app.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class NewSportActivityGpsSettingsClickListener implements android.view.View.OnClickListener {

    final NewSportActivity activity;
    final Dialog mDialog;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        // The settings screen is launched as its own task rather than on top of this activity's
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Fall back to the general settings screen
            intent.setAction("android.settings.SETTINGS");
            // If even the general settings screen cannot start, the exception is ignored and the
            // user simply stays here.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
        // Reached whether or not a settings screen opened, because the fallback swallows every
        // exception.
        mDialog.cancel();
    }

    NewSportActivityGpsSettingsClickListener(NewSportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.mDialog = dialog;
    }
}
