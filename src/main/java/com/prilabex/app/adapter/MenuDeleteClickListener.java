/*
 * Click handler that reads the menu at its captured position from adapter.menus when tapped and
 * asks menuListener to delete it.
 */
package com.prilabex.app.adapter;

import android.view.View;

class MenuDeleteClickListener implements View.OnClickListener {

    final MyMusicMenuAdapter adapter;
    final int position;

    MenuDeleteClickListener(MyMusicMenuAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.menuListener.deleteMyMenu(adapter.menus.get(position));
    }
}
