package com.prilabex.app.activity;

import com.prilabex.app.service.ServiceConnectionCallback;

class NewSportActivityClosure8 implements ServiceConnectionCallback {
    final NewSportActivity activity;

    NewSportActivityClosure8(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected() {
        NewSportActivity.mediaPlayerManager.setPlayerMode(1);
        NewSportActivity.mediaPlayerManager.initPlayerMain_SongInfo();
        this.activity.updateSongItemList();
    }

    @Override
    public void onServiceDisconnected() {
    }
}
