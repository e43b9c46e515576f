/*
 * DownloadManager implements these callbacks to update and save the matching entry.
 */
package com.prilabex.app.net;

import android.view.View;

/**
 * 下载任务的操作监听：暂停、继续、删除
 */
public interface DownloadTaskListener {

    void pauseDownload(DownloadMusicTask task);

    void resumeDownload(DownloadMusicTask task);

    void deleteDownload(View view, DownloadMusicTask task);
}
