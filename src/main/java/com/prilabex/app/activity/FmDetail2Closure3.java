package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.view.View;

import com.prilabex.app.Constants;

/**
 * 关闭对话框并将当前播放列表加入下载
 */
class FmDetail2Closure3 implements View.OnClickListener {
    final FmDetail detail;
    final AlertDialog dialog;

    FmDetail2Closure3(FmDetail fmDetail2, AlertDialog d) {
        detail = fmDetail2;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        detail.addDownloadList(detail.songToNetSong(Constants.mNetMusicList));
    }
}
