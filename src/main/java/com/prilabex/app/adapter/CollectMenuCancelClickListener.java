/*
 * Click handler that, at tap time, looks up the menu at its captured position in adapter.menus and
 * hands it to controlListener.cancelMenu.
 */
package com.prilabex.app.adapter;

import android.view.View;

class CollectMenuCancelClickListener implements View.OnClickListener {

    final CollectMusicMenuAdapter adapter;

    final int position;

    CollectMenuCancelClickListener(CollectMusicMenuAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.controlListener.cancelMenu(adapter.menus.get(position));
    }
}
