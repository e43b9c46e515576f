/*
 * Row click handler that passes the menu captured when the row was bound to the adapter's listener
 * through onMenuClick.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.model.MusicMenu;

class FmMenuClickListener implements View.OnClickListener {

    final FmListAdapter adapter;
    final MusicMenu menu;

    FmMenuClickListener(FmListAdapter adapter, MusicMenu menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onMenuClick(menu);
    }
}
