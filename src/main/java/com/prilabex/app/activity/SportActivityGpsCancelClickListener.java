/*
 * Click listener that cancels the dialog it was built with and takes no other action.
 */
package com.prilabex.app.activity;

import android.app.Dialog;
import android.view.View;

class SportActivityGpsCancelClickListener implements View.OnClickListener {
	final SportActivity activity;
	final Dialog dialog;

	SportActivityGpsCancelClickListener(SportActivity paramSportActivity, Dialog paramDialog) {
		this.activity = paramSportActivity;
		this.dialog = paramDialog;
	}

	public void onClick(View v) {
		this.dialog.cancel();
	}
}
