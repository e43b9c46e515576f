/*
 * On click, dismisses the dialog and asks the activity to delete the given song from the menu
 * currently shown, using requestMusicAtMenuOpt with the action "del".
 */
package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.view.View;

import com.prilabex.app.basebean.Song;

class NetMusicPlayListRemoveOkClickListener implements android.view.View.OnClickListener {

    NetMusicPlayListRemoveOkClickListener(final NetMusicPlayList activity, final AlertDialog dialog, final Song song) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.song = song;
    }

    public void onClick(View v) {
        dialog.dismiss();
        // Both ids become strings by concatenation with "", so song id 42 in menu 7 is sent as
        // "42" and "7".
        activity.requestMusicAtMenuOpt(song.getId() + "", activity.musicMenu.getMusicmenuid() + "", "del", null);
    }

    final NetMusicPlayList activity;
    final AlertDialog dialog;
    final Song song;

}
