/*
 * Opens MimeAlbumDetailActivity for one MimeShareAdapter row after storing that row's position,
 * like views, comment icon and like button on the adapter. If the network is down it shows a toast
 * instead of opening the screen.
 */
package com.prilabex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.activity.MimeAlbumDetailActivity;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.ToastUtil;

class MimeShareDetailClickListener implements View.OnClickListener {
    final MimeShareAdapter adapter;
    final int position;
    final MimeShareAdapter.ViewHolder holder;

    MimeShareDetailClickListener(MimeShareAdapter adapter, int position, MimeShareAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        adapter.position_all = position;
        adapter.good_num_all = holder.good_num;
        adapter.good_num_all_text = holder.good_num_text;
        adapter.headerImage = holder.comment_img_icon;
        adapter.headImage = holder.btn_like;
        // The fields above are set even when this returns early, so the row still becomes the
        // current one.
        if (!AppUtil.isNetAvaliable(adapter.context)) {
            ToastUtil.showSingle(adapter.context, adapter.context.getResources().getString(R.string.net_unuseable));
            return;
        }
        Intent intent = new Intent(adapter.context, MimeAlbumDetailActivity.class);
        // Needs adapter.infoBean to be non-null; contentid is taken from data at the position
        // bound when the listener was created.
        intent.putExtra("userid", adapter.infoBean.getUserid());
        intent.putExtra("contentid", adapter.data.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
