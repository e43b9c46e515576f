/*
 * On click, dismisses the dialog, converts the shared song list with the activity's songToNetSong
 * and passes the result to addDownloadList.
 */
package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.view.View;

import com.prilabex.app.Constants;

class NetMusicPlayListDownloadOkClickListener implements android.view.View.OnClickListener {

    NetMusicPlayListDownloadOkClickListener(final NetMusicPlayList activity, final AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        // Reads the static Constants.mNetMusicList at click time rather than this screen's
        // netMusicList, so it takes whatever list was stored there last, for example by the
        // item-click listener when it starts a different menu.
        activity.addDownloadList(activity.songToNetSong(Constants.mNetMusicList));
    }

    final NetMusicPlayList activity;
    final AlertDialog dialog;
}
