/*
 * Called by RefreshableView when a pull is released past the header's content height; the handler
 * must call finishRefreshing when its work is done.
 */
package com.prilabex.app.pullview.util;

/***
 * 下拉刷新的监听
 */
public interface RefreshListener {

	void onRefresh(RefreshableView view);
}
