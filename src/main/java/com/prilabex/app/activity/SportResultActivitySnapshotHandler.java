/*
 * On any message it requests a snapshot of the activity's map, and the result is delivered to the
 * activity's snapshotReadyCallback.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;

class SportResultActivitySnapshotHandler extends Handler {
    final SportResultActivity activity;

    SportResultActivitySnapshotHandler(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.mvMapView.getMap().snapshot(this.activity.snapshotReadyCallback);
    }
}
