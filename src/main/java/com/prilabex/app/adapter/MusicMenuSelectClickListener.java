/*
 * Click listener for one menu in GridDownloadedMusicListAdapter. It passes that menu to the
 * adapter's menuListener as the selection, reading the listener at click time.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.model.MusicMenu;

class MusicMenuSelectClickListener implements View.OnClickListener {
    final GridDownloadedMusicListAdapter adapter;
    final MusicMenu menu;

    MusicMenuSelectClickListener(GridDownloadedMusicListAdapter adapter, MusicMenu menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        adapter.menuListener.onMenuSelected(menu);
    }
}
