/*
 * Adapts Netroid callbacks to one DownloadMusicTask. Progress goes to updateProgress. Success and
 * error both end in invalidateContent, and on error setError runs first, so the refreshed content
 * already sees the failure.
 */
package com.prilabex.app.net;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;

/**
 * 下载回调：更新任务进度与状态
 */
class DownloadProgressListener extends Listener<Void> {
    final DownloadMusicTask task;

    DownloadProgressListener(DownloadMusicTask task) {
        this.task = task;
    }

    @Override
    public void onProgressChange(long fileSize, long downloadedSize) {
        task.updateProgress(fileSize, downloadedSize);
    }

    @Override
    public void onSuccess(Void response) {
        task.invalidateContent();
    }

    @Override
    public void onError(NetroidError error) {
        task.setError();
        task.invalidateContent();
    }
}
