package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;

class SportResultActivityClosure2 extends Handler {
    final SportResultActivity activity;

    SportResultActivityClosure2(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.mvMapView.getMap().snapshot(this.activity.snapshotReadyCallback);
    }
}
