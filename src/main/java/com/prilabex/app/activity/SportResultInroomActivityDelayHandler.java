/*
 * Handler whose handleMessage is empty, so any message sent to it has no effect; the activity
 * argument goes unused.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;

class SportResultInroomActivityDelayHandler extends Handler {
	SportResultInroomActivityDelayHandler(SportResultInroomActivity paramSportResultInroomActivity) {
		super();
	}

	@Override
	public void handleMessage(Message paramMessage) {
	}
}
