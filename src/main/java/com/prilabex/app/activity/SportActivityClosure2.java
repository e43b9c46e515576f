package com.prilabex.app.activity;

import android.content.DialogInterface;

class SportActivityClosure2 implements DialogInterface.OnClickListener {
	final SportActivity activity;

	SportActivityClosure2(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
