/*
 * Sends a like for one MimeShareAdapter row through the find service. First it records the row's
 * position, like views, icon grid and comment icon on the adapter, so MimeShareHandler's 10000
 * message can update that row.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.MyApplication;

class MimeShareSupportClickListener implements View.OnClickListener {
    final MimeShareAdapter adapter;
    final int position;
    final MimeShareAdapter.ViewHolder holder;

    MimeShareSupportClickListener(MimeShareAdapter adapter, int position, MimeShareAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        adapter.position_all = position;
        adapter.good_num_all = holder.good_num;
        adapter.good_num_all_text = holder.good_num_text;
        adapter.gridView = holder.gridview_icon;
        adapter.headerImage = holder.comment_img_icon;
        adapter.headImage = holder.btn_like;
        // No request is sent while adapter.flag is true; the handler sets it back to false when a
        // like succeeds.
        if (adapter.flag == false) {
            MyApplication.getInstance().getFindServices(adapter.context).support(adapter.handler, adapter.data.get(position).getId(), "add");
        }
    }
}
