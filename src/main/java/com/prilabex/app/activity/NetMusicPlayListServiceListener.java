/*
 * Once the media service connects, loads the current song's info into the player manager and then
 * refreshes the song list; a disconnection is ignored.
 */
package com.prilabex.app.activity;

import com.prilabex.app.service.ServiceConnectionCallback;

class NetMusicPlayListServiceListener implements ServiceConnectionCallback {

    NetMusicPlayListServiceListener(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void onServiceConnected() {
        activity.mediaPlayerManager.initPlayerMain_SongInfo();
        activity.updateSongItemList();
    }

    public void onServiceDisconnected() {
    }

    final NetMusicPlayList activity;
}
