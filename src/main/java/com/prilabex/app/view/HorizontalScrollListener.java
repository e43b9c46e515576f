/*
 * Callback for scroll changes, given the new and previous left and top offsets.
 */
package com.prilabex.app.view;

/***
 * 水平滚动监听接口
 * 
 */
public interface HorizontalScrollListener {

	public void OnHorScrollChange(int l, int t,int oldl, int oldt);
}
