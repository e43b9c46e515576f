/*
 * Turns a tap on a music-menu row into a song-list request for that menu, and records the menu id
 * as the last one played.
 */
package com.prilabex.app.activity;

import android.view.View;
import android.widget.AdapterView;

class SportActivityMenuItemClickListener implements AdapterView.OnItemClickListener {
    final SportActivity activity;

    SportActivityMenuItemClickListener(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // position indexes fmlist directly, so the list view must show fmlist in the same order.
        this.activity.requestSongList(new StringBuilder().append(this.activity.fmlist.get(position).getMusicmenuid()).toString(), this.activity.infoBean);
        this.activity.myApplication.setLastPlayMenuId(this.activity.fmlist.get(position).getMusicmenuid());
    }
}
