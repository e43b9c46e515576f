package com.prilabex.app.adapter;

/**
 * CommonAdapter 翻页越界的回调
 */
public interface PageBoundListener {

	/** 已到第一页之前 */
	void beforeFirstPage();

	/** 已过最后一页 */
	void afterLastPage();
}
