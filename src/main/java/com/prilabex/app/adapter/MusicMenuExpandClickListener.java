/*
 * Click handler for an own-menu row's expand control. It reports the row position to songListener,
 * with 1 when musicControlLayout is visible and 0 when it is not.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.utils.ToastUtil;

class MusicMenuExpandClickListener implements View.OnClickListener {

    final MyMusicMenuAdapter adapter;

    final int position;
    final MyMusicMenuAdapter.ViewHolder holder;

    MusicMenuExpandClickListener(MyMusicMenuAdapter adapter, int position, MyMusicMenuAdapter.ViewHolder holder) {
        this.adapter = adapter;

        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The first row is blocked: a toast is shown and no callback runs, even when songListener
        // is set.
        if (position == 0) {
            ToastUtil.showSingle(adapter.context, "默认歌单,不能进行操作");
            return;
        }
        if (adapter.songListener == null) return;
        if (holder.musicControlLayout.getVisibility() == View.VISIBLE) {
            adapter.songListener.autoNotiListViewHeight(position, 1);
        } else {
            adapter.songListener.autoNotiListViewHeight(position, 0);
        }
    }
}
