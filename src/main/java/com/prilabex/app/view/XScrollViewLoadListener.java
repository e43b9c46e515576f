/*
 * Declares two no-argument callbacks, onRefresh and onLoadMore, each returning nothing.
 */
package com.prilabex.app.view;

public interface XScrollViewLoadListener {
    void onRefresh();

    void onLoadMore();
}
