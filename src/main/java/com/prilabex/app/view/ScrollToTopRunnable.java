/*
 * Runnable that calls fullScroll on the held XScrollView with direction constant 33.
 */
package com.prilabex.app.view;

class ScrollToTopRunnable implements Runnable {
    final XScrollView scrollView;

    ScrollToTopRunnable(XScrollView xScrollView) {
        scrollView = xScrollView;
    }

    public void run() {
        scrollView.fullScroll(33);
    }
}
