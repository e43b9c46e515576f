/*
 * Captures the height of an XScrollView's header content after layout, then removes itself from
 * the tree observer so the height is measured only once.
 */
package com.prilabex.app.view;

import android.view.ViewTreeObserver;

class XScrollViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XScrollView scrollView;

    XScrollViewLayoutListener(XScrollView xScrollView) {
        scrollView = xScrollView;
    }

    @Override
    public void onGlobalLayout() {
        scrollView.headerViewHeight = scrollView.headerViewContent.getHeight();
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        // If getViewTreeObserver returns null, removal is skipped.
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(this);
        }
    }
}
