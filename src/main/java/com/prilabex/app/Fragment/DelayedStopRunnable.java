/*
 * When run, posts message 1001 to the fragment's handler, and SportHandler answers that message by
 * starting AnimActivity.
 */
package com.prilabex.app.Fragment;

class DelayedStopRunnable implements Runnable {
    final SportFragment fragment;

    DelayedStopRunnable(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override
    public void run() {
        this.fragment.mHandler.sendEmptyMessage(1001);
    }
}
