/*
 * Once the player service connects, loads the current song information into the activity's
 * mediaPlayerManager and then refreshes the activity's song list. Disconnection is ignored.
 */
package com.prilabex.app.activity;

import com.prilabex.app.service.ServiceConnectionCallback;

class SportActivityPlayerConnectionCallback implements ServiceConnectionCallback {
    final SportActivity activity;

    SportActivityPlayerConnectionCallback(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected() {
        this.activity.mediaPlayerManager.initPlayerMain_SongInfo();
        this.activity.updateSongItemList();
    }

    @Override
    public void onServiceDisconnected() {
    }
}
