/*
 * Declares two no-argument callbacks, onRefresh and onLoadMore, each returning nothing.
 */
package com.prilabex.app.view;

public interface XListViewLoadListener {
    public abstract void onRefresh();

    public abstract void onLoadMore();
}
