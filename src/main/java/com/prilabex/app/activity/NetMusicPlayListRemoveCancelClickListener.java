/*
 * On click, dismisses the dialog it was built with and does nothing else, so no removal request is
 * sent.
 */
package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.view.View;

class NetMusicPlayListRemoveCancelClickListener implements android.view.View.OnClickListener {

    NetMusicPlayListRemoveCancelClickListener(final NetMusicPlayList activity, final AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

    final NetMusicPlayList activity;
    final AlertDialog dialog;
}
