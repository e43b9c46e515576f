/*
 * Re-posts itself on the screen's handler 5000 ms after each download check, so checks repeat
 * until it is removed from that handler.
 */
package com.prilabex.app.activity;

/**
 * 每 5 秒检查一次下载状态
 */
class FmDetailDownloadCheckTask implements Runnable {

    final FmDetail detail;

    FmDetailDownloadCheckTask(FmDetail fmDetail) {
        super();
        detail = fmDetail;
    }

    @Override
    public void run() {
        detail.checkDownState();
        detail.handler.postDelayed(this, 5000);
    }
}
