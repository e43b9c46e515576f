package com.prilabex.app.activity;

import android.view.View;

class NetMusicPlayListClosure12 implements android.view.View.OnClickListener {

    NetMusicPlayListClosure12(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.mDialog.cancel();
    }

    final NetMusicPlayList activity;
}
