/*
 * On every broadcast it receives, refreshes the target text. When no target is set, it shows the
 * distance panel instead of the target panel. It then labels the speak interval with the unit of
 * its type.
 */
package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilabex.app.utils.SportSettings;

class SportindoomActivityTargetReceiver extends BroadcastReceiver {

  final SportindoomActivity activity;

  SportindoomActivityTargetReceiver(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void onReceive(Context context, Intent intent) {
  	this.activity.setmubiaotext();
  	
  	// When a target is set, neither panel's visibility is changed here.
  	if (SportSettings.getTargetType().equals("nosetting")) {
  		
  		this.activity.	mRelativeLayout_juli.setVisibility(View.VISIBLE);
  		this.activity.	mRelativeLayout_mubiao.setVisibility(View.INVISIBLE);
  	}
  	int mubiao = SportSettings.speakInterval();
  	String leiX = SportSettings.speakType();
  	// Type "time" gives minutes and "juli" gives kilometres; for example, interval 5 with "juli"
  	// shows "5km". Any other non-empty type leaves the label as it was.
  	if (!leiX.isEmpty()) {
  		if (leiX.equals("time")) {
  			this.activity.	main_tab_sport_time.setText(mubiao + "min");
  		}
  		if (leiX.equals("juli")) {
  			this.activity.	main_tab_sport_time.setText(mubiao + "km");
  		}
  	}
  }
}
