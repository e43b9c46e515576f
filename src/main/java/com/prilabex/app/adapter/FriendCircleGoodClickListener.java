/*
 * Sends a like for one feed row; the row index is fixed when the listener is built.
 */
package com.prilabex.app.adapter;

import android.view.View;

/**
 * 朋友圈点赞
 */
class FriendCircleGoodClickListener implements View.OnClickListener {
    final FrientCirclsAdapter adapter;
    final int position;

    FriendCircleGoodClickListener(FrientCirclsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // LoadMusicTask reads this index when a 10000 message arrives, so it must be set before
        // the request goes out.
        FrientCirclsAdapter.position_all = position;
        adapter.findServices.support(adapter.handler, adapter.data.get(position).getId(), "add");
    }
}
