/*
 * ViewPager whose finger paging can be switched off.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***
 * 可禁止手指滑动翻页的ViewPager（锁屏时用）
 */
public class NoScrollViewPager extends ViewPager {

	/**
	 * False by default, so the pager acts as a normal ViewPager.
	 */
	private boolean noScroll = false;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When noScroll is set, both touch methods return false without calling super, so no drag
		// ever starts. Page changes made in code are not affected.
		return !noScroll && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !noScroll && super.onInterceptTouchEvent(ev);
	}
}
