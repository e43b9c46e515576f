/*
 * Click listener for one menu in GridDownloadedMusicListAdapter. It hands that menu to the
 * adapter's menuListener as a delete request, reading the listener at click time.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.model.MusicMenu;

class MusicMenuDeleteClickListener implements View.OnClickListener {
    final GridDownloadedMusicListAdapter adapter;
    final MusicMenu menu;

    MusicMenuDeleteClickListener(GridDownloadedMusicListAdapter adapter, MusicMenu menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
       adapter.menuListener.onMenuDeleted(menu);
    }
}
