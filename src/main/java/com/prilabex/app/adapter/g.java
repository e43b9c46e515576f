package com.prilabex.app.adapter;

/**
 * CommonAdapter 翻页越界的回调
 */
public interface g {

	/** 已到第一页之前 */
	void a();

	/** 已过最后一页 */
	void b();
}
