/*
 * Dialog click listener for SportActivity whose onClick does nothing, leaving the dialog to its
 * default handling.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

class SportActivityExitCancelListener implements DialogInterface.OnClickListener {
	final SportActivity activity;

	SportActivityExitCancelListener(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
