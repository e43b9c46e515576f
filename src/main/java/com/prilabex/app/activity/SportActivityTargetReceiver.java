package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilabex.app.utils.n;

class SportActivityTargetReceiver extends BroadcastReceiver {
	final SportActivity activity;

	SportActivityTargetReceiver(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void onReceive(Context context, Intent intent) {
		this.activity.setmubiaotext();
		if (n
				.m().equals("nosetting")) {
			this.activity.mRelativeLayout_juli.setVisibility(View.VISIBLE);
			this.activity.mRelativeLayout_mubiao.setVisibility(View.INVISIBLE);
		}
		int mubiao_value = n.i();
		String type = n.h();
		if (!type.isEmpty()) {
			if (type.equals("time")) {
				this.activity.main_tab_sport_time.setText(mubiao_value
						+ "min");
			}
			if (type.equals("juli"))
				this.activity.main_tab_sport_time.setText(mubiao_value
						+ "km");
		}
	}
}
