/*
 * Confirm handler for the offline dialog. It dismisses the dialog, converts the shared queue with
 * songToNetSong, and passes the result to the screen's addDownloadList.
 */
package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.view.View;

import com.prilabex.app.Constants;

/**
 * 关闭对话框并将当前播放列表加入下载
 */
class FmDetailOfflineOkClickListener implements View.OnClickListener {
    final FmDetail detail;
    final AlertDialog dialog;

    FmDetailOfflineOkClickListener(FmDetail fmDetail, AlertDialog d) {
        detail = fmDetail;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Reads the global play queue rather than this screen's list, so the queue must already
        // hold the songs to download.
        detail.addDownloadList(detail.songToNetSong(Constants.mNetMusicList));
    }
}
