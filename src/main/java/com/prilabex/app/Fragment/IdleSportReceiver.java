/*
 * Broadcast receiver bound to a sport fragment whose onReceive ignores every broadcast, so
 * registering it has no visible effect on the fragment.
 */
package com.prilabex.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IdleSportReceiver extends BroadcastReceiver {
    final NewSportFragment fragment;

    IdleSportReceiver(NewSportFragment newSportFragment) {
        super();
        this.fragment=newSportFragment;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
