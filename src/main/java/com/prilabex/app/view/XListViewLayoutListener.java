/*
 * Records the header content's height once layout has measured it, then unregisters itself so
 * later layouts do not overwrite the value.
 */
package com.prilabex.app.view;

import android.view.ViewTreeObserver;

class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    XListViewLayoutListener(XListView xListView) {
        listView = xListView;
    }

    public void onGlobalLayout() {
        listView.headerViewHeight = listView.headerViewContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
