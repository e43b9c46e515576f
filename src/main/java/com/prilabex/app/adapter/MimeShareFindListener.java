/*
 * Stores a fetched FindInfoBean on MimeShareAdapter, queues message 1003 so the handler rebuilds
 * the like summary from it, and then requests a redraw of the list.
 */
package com.prilabex.app.adapter;

import com.prilabex.app.model.FindInfoBean;

class MimeShareFindListener implements FindInfoListener {

    final MimeShareAdapter adapter;

    MimeShareFindListener(MimeShareAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onFindInfo(FindInfoBean findInfo) {
        adapter.findInfo = findInfo;
        adapter.handler.sendEmptyMessage(1003);
        adapter.notifyDataSetChanged();
    }
}
