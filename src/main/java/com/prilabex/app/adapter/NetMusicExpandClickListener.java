/*
 * Click handler for a song row's expand control. It reports the row position to
 * itemHeightListener, with 1 when musicControlLayout is visible and 0 otherwise. It does nothing
 * when no listener is set and never changes views itself.
 */
package com.prilabex.app.adapter;

import android.view.View;

class NetMusicExpandClickListener implements View.OnClickListener {

    final NetMusicAdapter adapter;

    final NetMusicAdapter.ViewHolder holder;
    final int position;

    NetMusicExpandClickListener(NetMusicAdapter adapter, NetMusicAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;

        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemHeightListener == null) return;
        if (holder.musicControlLayout.getVisibility() == View.VISIBLE) {
            adapter.itemHeightListener.autoNotiListViewHeight(position, 1);
        } else {
            adapter.itemHeightListener.autoNotiListViewHeight(position, 0);
        }
    }
}
