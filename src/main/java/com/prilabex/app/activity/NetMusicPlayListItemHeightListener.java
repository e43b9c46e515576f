/*
 * Adapter callback that records which row's menu changed, then resizes and redraws the song list.
 */
package com.prilabex.app.activity;

import com.prilabex.app.adapter.NetMusicAdapter;
import com.prilabex.app.adapter.ListHeightCallback;

class NetMusicPlayListItemHeightListener implements ListHeightCallback {

    NetMusicPlayListItemHeightListener(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void autoNotiListViewHeight(int position, int type) {
        // the second value of the menu tag is the inverse of the given type
        if (type == 1) {
            int d[] = {
                    position, 0
            };
            ((NetMusicAdapter) activity.mNetMusicListView.getAdapter()).setMenuTag(d);
        } else {
            int d[] = {
                    position, 1
            };
            ((NetMusicAdapter) activity.mNetMusicListView.getAdapter()).setMenuTag(d);
        }
        // The height is recomputed after the tag is set, so the changed row is measured at its new
        // size; notifyDataSetChanged then redraws the rows with the new tag.
        activity.setListViewHeightBasedOnChildren(activity.mNetMusicListView);
        activity.adapter.notifyDataSetChanged();
    }

    final NetMusicPlayList activity;
}
