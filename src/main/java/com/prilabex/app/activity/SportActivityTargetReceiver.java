/*
 * Refreshes the sport target display when its broadcast arrives, starting with the activity's
 * target text.
 */
package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilabex.app.utils.SportSettings;

class SportActivityTargetReceiver extends BroadcastReceiver {
	final SportActivity activity;

	SportActivityTargetReceiver(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void onReceive(Context context, Intent intent) {
		this.activity.setmubiaotext();
		// With no target set, the distance panel is shown and the target panel is hidden.
		if (SportSettings
				.getTargetType().equals("nosetting")) {
			this.activity.mRelativeLayout_juli.setVisibility(View.VISIBLE);
			this.activity.mRelativeLayout_mubiao.setVisibility(View.INVISIBLE);
		}
		// The label shows the speak interval with "min" for time or "km" for distance; an empty or
		// other type leaves it unchanged.
		int mubiao_value = SportSettings.speakInterval();
		String type = SportSettings.speakType();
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
