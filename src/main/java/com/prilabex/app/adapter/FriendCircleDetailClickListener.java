/*
 * Click handler for one FrientCirclsAdapter row that opens MimeAlbumDetailActivity for that row's
 * content. Before anything else it stores the row's position, its like-count and like-text views,
 * its comment icon and its like button in shared adapter fields, so later updates know which row's
 * views to change.
 */
package com.prilabex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.activity.MimeAlbumDetailActivity;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.ToastUtil;

class FriendCircleDetailClickListener implements View.OnClickListener {
    final FrientCirclsAdapter adapter;
    final int position;
    final FrientCirclsAdapter.ViewHolder holder;

    FriendCircleDetailClickListener(FrientCirclsAdapter adapter, int position, FrientCirclsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.position_all = position;
        adapter.good_num_all = holder.good_num;
        adapter.good_num_all_text = holder.good_num_text;
        adapter.headImage = holder.comment_img_icon;
        adapter.picture = holder.btn_like;
        // The check comes after the fields are saved, so an offline tap still makes this row the
        // current one but only shows a toast.
        if (!AppUtil.isNetAvaliable(adapter.context)) {
            ToastUtil.showSingle(adapter.context, adapter.context.getResources().getString(R.string.net_unuseable));
            return;
        }
        Intent intent = new Intent(adapter.context, MimeAlbumDetailActivity.class);
        // The user id extra is added only when the adapter has user info; contentid is always
        // sent.
        if (adapter.infoBean != null) {
            intent.putExtra("userid", adapter.infoBean.getUserid());
        }
        // position is fixed at construction, so the listener must be rebuilt whenever the row is
        // bound to other data.
        intent.putExtra("contentid", adapter.data.get(position).getId());
        adapter.context.startActivity(intent);
    }
}
