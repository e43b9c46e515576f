/*
 * Click handler that forwards the MusicMenu it was bound with to the adapter's
 * listener.onMenuSelected on each tap.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.model.MusicMenu;

class MusicMenuClickListener implements View.OnClickListener {

    final BpmFmListAdapter adapter;
    final MusicMenu menu;

    MusicMenuClickListener(BpmFmListAdapter adapter, MusicMenu menu) {
        this.adapter = adapter;

        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onMenuSelected(menu);
    }
}
