/*
 * Click handler that reads the menu at its captured position from adapter.menus when tapped and
 * passes it to menuListener.updateMenu.
 */
package com.prilabex.app.adapter;

import android.view.View;

class MenuUpdateClickListener implements View.OnClickListener {

    final MyMusicMenuAdapter adapter;

    final int position;

    MenuUpdateClickListener(MyMusicMenuAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.menuListener.updateMenu(adapter.menus.get(position));
    }
}
