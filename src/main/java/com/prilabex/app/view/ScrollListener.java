package com.prilabex.app.view;

/***
 * 监听接口
 * 
 */
public interface ScrollListener {

	/**
	 * Arguments are the new left and top, then the previous left and top.
	 */
	public void OnScrollChange(int l, int t,int oldl, int oldt);
}
