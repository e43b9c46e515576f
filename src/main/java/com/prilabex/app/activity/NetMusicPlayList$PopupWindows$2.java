package com.prilabex.app.activity;

import android.view.View;

class NetMusicPlayList$PopupWindows$2 implements android.view.View.OnClickListener {

    NetMusicPlayList$PopupWindows$2(final NetMusicPlayList$PopupWindows popupWindows, final NetMusicPlayList activity) {
        super();
        this.popupWindows = popupWindows;
        this.activity = activity;
    }

    public void onClick(View v) {
        popupWindows.activity.MusicMenuOptDialog("0", "add");
    }

    final NetMusicPlayList$PopupWindows popupWindows;
    final NetMusicPlayList activity;
}
