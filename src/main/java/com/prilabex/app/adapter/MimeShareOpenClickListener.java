/*
 * Click handler for a share row's expand view, with the same steps as the item click. It stores
 * the row's position, like views, comment icon and like button, then either shows a no-network
 * toast or opens MimeAlbumDetailActivity.
 */
package com.prilabex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.activity.MimeAlbumDetailActivity;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.ToastUtil;

/**
 * 分享展开视图点击事件
 */

class MimeShareOpenClickListener implements View.OnClickListener {
    final int position;
    final MimeShareAdapter.ViewHolder holder;
    final MimeShareAdapter adapter;

    MimeShareOpenClickListener(MimeShareAdapter adapter, int position, MimeShareAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The static fields are overwritten on every click, so they always describe the most
        // recently tapped row, even when offline.
        MimeShareAdapter.position_all = position;
        MimeShareAdapter.good_num_all = holder.good_num;
        MimeShareAdapter.good_num_all_text = holder.good_num_text;
        adapter.headerImage = holder.comment_img_icon;
        adapter.headImage = holder.btn_like;
        if (!AppUtil.isNetAvaliable(adapter.context)) {
            ToastUtil.showSingle(adapter.context, adapter.context.getResources().getString(R.string.app_wrong));
        } else {
            Intent intent = new Intent(adapter.context, MimeAlbumDetailActivity.class);
            // The user id is taken from the shared infoBean for every row. Only the content id
            // depends on the position in the static data list.
            intent.putExtra("userid", MimeShareAdapter.infoBean.getUserid());
            intent.putExtra("contentid", MimeShareAdapter.data.get(position).getId());
            adapter.context.startActivity(intent);
        }

    }
}
