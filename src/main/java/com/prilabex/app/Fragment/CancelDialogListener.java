/*
 * Handles the cancel button of the clear-all downloads dialog with an empty onClick, so choosing
 * it removes nothing.
 */
package com.prilabex.app.Fragment;

import android.content.DialogInterface;

/**
 * 取消对话框
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final MusicDownloadingClickListener parent;

    CancelDialogListener(MusicDownloadingClickListener musicDownloadingClickListener) {
        this.parent = musicDownloadingClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
