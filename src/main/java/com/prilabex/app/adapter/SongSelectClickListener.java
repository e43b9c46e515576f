/*
 * Click handler that keeps the static NetMusicAdapter.map of selected songs in step with a row's
 * musicSelect check state.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.basebean.Song;

class SongSelectClickListener implements View.OnClickListener {

    final NetMusicAdapter adapter;

    final Song song;
    final NetMusicAdapter.ViewHolder holder;

    SongSelectClickListener(NetMusicAdapter adapter, Song song, NetMusicAdapter.ViewHolder holder) {
        this.adapter = adapter;

        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Songs are keyed by their id as text. Checking the same song again replaces its entry,
        // and unchecking it removes the entry.
        String key = String.valueOf(song.getId());
        if (holder.musicSelect.isChecked()) {
            NetMusicAdapter.map.put(key, song);
        }else{
            NetMusicAdapter.map.remove(key);
        }
    }
}
