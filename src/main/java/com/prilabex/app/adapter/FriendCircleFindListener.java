/*
 * Handles taps on a friend-circle feed row for FrientCirclsAdapter. Each action refreshes the
 * adapter, opens MimeAlbumDetailActivity for a post, or asks the adapter to follow or unfollow the
 * poster.
 */
package com.prilabex.app.adapter;

import android.content.Intent;
import android.widget.LinearLayout;

import com.prilabex.app.activity.MimeAlbumDetailActivity;
import com.prilabex.app.model.FindInfoBean;

/**
 * 朋友圈列表的操作：详情回来刷新、评论、关注
 */
class FriendCircleFindListener implements FindInfoListener {
    final FrientCirclsAdapter adapter;

    FriendCircleFindListener(FrientCirclsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFindInfo(FindInfoBean bean) {
        adapter.notifyDataSetChanged();
    }

    /** 打开详情，showInput 时直接评论 */
    void userComment(FindInfoBean bean, LinearLayout commentLayout, boolean showInput, int position) {
        // The row index goes into the adapter's static position_all, which
        // FriendCircleGoodClickListener and LoadMusicTask also use, before the screen is left.
        FrientCirclsAdapter.position_all = position;
        Intent intent = new Intent(adapter.context, MimeAlbumDetailActivity.class);
        if (FrientCirclsAdapter.infoBean != null) {
            // The logged-in user's id is sent only when infoBean is set; otherwise the detail
            // screen gets no userid extra.
            intent.putExtra("userid", FrientCirclsAdapter.infoBean.getUserid());
        }
        intent.putExtra("contentid", bean.getId());
        intent.putExtra("flag", showInput);
        adapter.context.startActivity(intent);
    }

    /** type 1 关注，2 取消关注 */
    void foucs(FindInfoBean bean, int type) {
        adapter.foucs(bean.getUserid(), type == 1 ? "add" : "cancle", type);
    }

    /** 点头像：打开这条分享 */
    void startPage(FindInfoBean bean) {
        // indexOf gives -1 when the bean is no longer in the adapter's data.
        userComment(bean, null, false, adapter.data.indexOf(bean));
    }
}
