/*
 * Click listener that only dismisses its dialog; it takes the same owner and dialog arguments as
 * ClearCacheConfirmListener but starts no work.
 */
package com.prilabex.app.Fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{
    final MusicDownloadClickListener owner;
    final AlertDialog dialog;

    DismissDialogListener(MusicDownloadClickListener musicDownloadListener,AlertDialog clearCacheDialog){
        owner = musicDownloadListener;
        dialog = clearCacheDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
