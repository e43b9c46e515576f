package com.prilabex.app.activity;

/**
 * 每 5 秒检查一次下载状态
 */
class FmDetail2Closure2 implements Runnable {

    final FmDetail detail;

    FmDetail2Closure2(FmDetail fmDetail2) {
        super();
        detail = fmDetail2;
    }

    @Override
    public void run() {
        detail.checkDownState();
        detail.handler.postDelayed(this, 5000);
    }
}
