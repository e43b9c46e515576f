/*
 * When the sport service binds, takes the service from its binder, registers the activity as its
 * sport listener, starts step counting and sets the notifier's steps to zero, in that order. A
 * disconnect leaves mSportService as it was.
 */
package com.prilabex.app.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prilabex.app.service.SportServiceBinder;

class SportindoomActivitySportServiceConnection implements ServiceConnection {

  final SportindoomActivity activity;

  SportindoomActivitySportServiceConnection(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void onServiceDisconnected(ComponentName name) {
  }

  public void onServiceConnected(ComponentName name, IBinder service) {
  	// The cast requires the bound service to return a SportServiceBinder. Until this line runs,
  	// mSportService is null, and the Bluetooth requester checks for that.
  	this.activity.mSportService = ((SportServiceBinder) service).getService();
  	this.activity.mSportService.setSportListener(this.activity);
  	this.activity.mSportService.initStepCount();
  	this.activity.mSportService.getmStepNotifier().setSteps(0);

  }
}
