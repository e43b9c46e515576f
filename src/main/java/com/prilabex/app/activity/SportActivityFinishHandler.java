/*
 * Ends a sport session when any message arrives. It uploads the session record srb only if
 * mDistance is at least 50, then opens SportResultActivity with srb under "result" and finishes
 * the activity.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.prilabex.app.utils.SportDataUploadUtil;

class SportActivityFinishHandler extends Handler {
	final SportActivity activity;

	SportActivityFinishHandler(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void handleMessage(Message msg) {
		if (this.activity.mDistance >= 50.0D) {
			SportDataUploadUtil.getInstance()
					.uploadSportData(
							this.activity.srb,
							false);
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", this.activity.srb);
		intent.putExtras(bundle);

		intent.setClass(this.activity, SportResultActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();

		// The step count is reset last, after finish, and mSportService must already be bound or
		// this call throws.
		this.activity.mSportService.initStepCount();
	}
}
