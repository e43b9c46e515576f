/*
 * Click listener that calls startLoadMore on the held XScrollView whenever the view it is attached
 * to is tapped.
 */
package com.prilabex.app.view;

import android.view.View;

class XScrollViewClickListener implements View.OnClickListener {
    final XScrollView scrollView;

    XScrollViewClickListener(XScrollView xScrollView) {
        scrollView = xScrollView;
    }

    @Override
    public void onClick(View view) {
        scrollView.startLoadMore();
    }
}
