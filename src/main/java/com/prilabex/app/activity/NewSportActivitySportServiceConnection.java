/*
 * Bound-service callbacks that supply NewSportActivity with its sport service. On connect the
 * binder is unwrapped and the activity registers itself as the sport listener. On disconnect the
 * reference is cleared.
 */
package com.prilabex.app.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prilabex.app.service.SportServiceBinder;

class NewSportActivitySportServiceConnection implements ServiceConnection {

    final NewSportActivity activity;

    NewSportActivitySportServiceConnection(NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName classname, IBinder service) {
        // The binder must be a SportServiceBinder, or the cast throws ClassCastException.
        activity.mSportService = ((SportServiceBinder) service).getService();
        activity.mSportService.setSportListener(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After this, mSportService is null, so callers must check it before use.
        activity.mSportService = null;
    }
}
