/*
 * Click handler that passes the bound Song to itemListener.downloadSong, and does nothing while
 * the adapter has no itemListener.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.basebean.Song;

class SongDownloadClickListener implements View.OnClickListener {

    final NetMusicAdapter adapter;

    final Song song;

    SongDownloadClickListener(NetMusicAdapter adapter, Song song) {
        this.adapter = adapter;

        this.song = song;
    }

    @Override
    public void onClick(View view) {
        if(adapter.itemListener == null) return;
        adapter.itemListener.downloadSong(song);
    }
}
