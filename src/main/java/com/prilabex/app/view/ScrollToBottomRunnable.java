/*
 * Runnable that calls fullScroll on the held XScrollView with direction constant 130.
 */
package com.prilabex.app.view;

class ScrollToBottomRunnable implements Runnable {
    final XScrollView scrollView;

    ScrollToBottomRunnable(XScrollView xScrollView) {
        scrollView = xScrollView;
    }

    public void run() {
        scrollView.fullScroll(130);
    }
}
