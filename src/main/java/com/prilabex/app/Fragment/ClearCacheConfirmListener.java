/*
 * Confirm-button listener that dismisses its dialog first, then starts a new thread running
 * ClearCacheTask, which reaches the fragment and its activity through this listener's owner field.
 */
package com.prilabex.app.Fragment;

import android.app.AlertDialog;
import android.view.View;

class ClearCacheConfirmListener implements View.OnClickListener {
    final MusicDownloadClickListener owner;
    final AlertDialog dialog;
    ClearCacheConfirmListener(MusicDownloadClickListener musicDownloadListener,AlertDialog clearCacheDialog){
        owner = musicDownloadListener;
        dialog = clearCacheDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Thread(new ClearCacheTask(this)).start();
    }
}
