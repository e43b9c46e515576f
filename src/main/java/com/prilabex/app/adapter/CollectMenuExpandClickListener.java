/*
 * Click handler for a collected-menu row's expand control. It changes no view itself; it reports
 * the row position and the current state of menuControlLayout to deleteListener.
 */
package com.prilabex.app.adapter;

import android.view.View;

class CollectMenuExpandClickListener implements View.OnClickListener {

    final CollectMusicMenuAdapter adapter;

    final CollectMusicMenuAdapter.ViewHolder holder;
    final int position;

    CollectMenuExpandClickListener(CollectMusicMenuAdapter adapter, CollectMusicMenuAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;

        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.deleteListener == null) return;
        // 1 is sent while the panel is VISIBLE, and 0 when it is INVISIBLE or GONE; the callback
        // decides what follows.
        if(holder.menuControlLayout.getVisibility() == View.VISIBLE){
            adapter.deleteListener.autoNotiListViewHeight(position, 1);
        }else {
            adapter.deleteListener.autoNotiListViewHeight(position, 0);
        }
    }
}
