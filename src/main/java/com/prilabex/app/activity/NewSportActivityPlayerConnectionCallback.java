/*
 * Prepares the shared static player manager and refreshes the activity's song list once the music
 * player service connects. Disconnection triggers no action.
 */
package com.prilabex.app.activity;

import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.ServiceConnectionCallback;

class NewSportActivityPlayerConnectionCallback implements ServiceConnectionCallback {
    final NewSportActivity activity;

    NewSportActivityPlayerConnectionCallback(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected() {
        // Random mode is set before the song info is initialised, and the song list is updated
        // last, after the player is prepared.
        NewSportActivity.mediaPlayerManager.setPlayerMode(MediaPlayerManager.MODE_RANDOM);
        NewSportActivity.mediaPlayerManager.initPlayerMain_SongInfo();
        this.activity.updateSongItemList();
    }

    @Override
    public void onServiceDisconnected() {
    }
}
