/*
 * Binds SportActivity to the sport service. Once connected, the activity stores the service,
 * becomes its sport listener and resets both step counters to zero before any steps are reported.
 */
package com.prilabex.app.activity;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prilabex.app.service.SportServiceBinder;

class SportActivitySportServiceConnection implements ServiceConnection {
	final SportActivity activity;

	SportActivitySportServiceConnection(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		this.activity.mSportService = ((SportServiceBinder) service).getService();
		this.activity.mSportService.setSportListener(this.activity);
		this.activity.mSportService.initStepCount();
		this.activity.mSportService.getmStepNotifier().setSteps(0);

		// The service's screen on/off receiver is registered through the activity's context, so it
		// has to be unregistered through the activity as well.
		IntentFilter localIntentFilter = new IntentFilter(
				"android.intent.action.SCREEN_ON");
		localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
		this.activity.registerReceiver(
				this.activity.mSportService.mScreenOffReceiver,
				localIntentFilter);
	}

	public void onServiceDisconnected(ComponentName name) {
		System.out.println("name" + name);
	}
}
