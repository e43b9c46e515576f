package com.prilabex.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prilabex.app.basebean.Song;

import java.util.List;

class NetMusicPlayList$PopupWindows$1 implements android.widget.AdapterView.OnItemClickListener {

    NetMusicPlayList$PopupWindows$1(final NetMusicPlayList$PopupWindows popupWindows, final NetMusicPlayList activity, final List list, final Song song) {
        super();
        this.popupWindows = popupWindows;
        this.activity = activity;
        this.list = list;
        this.song = song;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // add either the whole list or the single song to the chosen menu
        if (list != null) {
            popupWindows.activity.requestMusicAtMenuOpt("", "" + popupWindows.activity.menulist.get(position).getMusicmenuid(), "add", list);
        } else {
            popupWindows.activity.requestMusicAtMenuOpt("" + song.getId(), "" + popupWindows.activity.menulist.get(position).getMusicmenuid(), "add", null);
        }
    }

    final NetMusicPlayList$PopupWindows popupWindows;
    final NetMusicPlayList activity;
    final List list;
    final Song song;
}
