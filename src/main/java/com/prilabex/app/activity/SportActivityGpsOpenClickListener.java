/*
 * Click listener that sends the user to the system location settings and then cancels its dialog.
 */
package com.prilabex.app.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class SportActivityGpsOpenClickListener implements View.OnClickListener {
	final SportActivity activity;
	final Dialog dialog;

	SportActivityGpsOpenClickListener(SportActivity paramSportActivity, Dialog paramDialog) {
		this.activity = paramSportActivity;
		this.dialog = paramDialog;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no activity handles the location settings action, general settings are tried instead;
		// a failure there is ignored, and the dialog is cancelled either way.
		try {
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			intent.setAction("android.settings.SETTINGS");
			try {
				this.activity.startActivity(intent);
			} catch (Exception localException1) {
			}
		}
		this.dialog.cancel();
	}
}
