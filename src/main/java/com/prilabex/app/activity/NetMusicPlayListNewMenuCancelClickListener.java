/*
 * Click handler that cancels the activity's mDialog, the same dialog the message handler closes
 * after a menu request succeeds.
 */
package com.prilabex.app.activity;

import android.view.View;

class NetMusicPlayListNewMenuCancelClickListener implements android.view.View.OnClickListener {

    NetMusicPlayListNewMenuCancelClickListener(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.mDialog.cancel();
    }

    final NetMusicPlayList activity;
}
