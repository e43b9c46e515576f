/*
 * Sends message 1 to the sport fragment's handler every 10 ms, 100 - pro times, using the pro
 * value read at start. For pro 40 that is 60 messages over about 0.6 s; pro of 100 or more sends
 * none, and an interrupt stops the loop early.
 */
package com.prilabex.app.Fragment;

/**
 * 逐步走满运动页的圆形进度
 */
class ProgressThread implements Runnable {
    final SportFragment fragment;

    ProgressThread(SportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = fragment.pro; i < 100; i++) {
            fragment.mHandler.sendEmptyMessage(1);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
