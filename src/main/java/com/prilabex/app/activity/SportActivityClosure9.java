package com.prilabex.app.activity;

import com.prilabex.app.service.ServiceCallback;

class SportActivityClosure9 implements ServiceCallback {
    final SportActivity activity;

    SportActivityClosure9(final SportActivity activity) {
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
