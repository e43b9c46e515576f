package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;

class SportResultInroomActivityClosure2 extends Handler {
	SportResultInroomActivityClosure2(SportResultInroomActivity paramSportResultInroomActivity) {
		super();
	}

	@Override
	public void handleMessage(Message paramMessage) {
	}
}
