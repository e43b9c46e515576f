/*
 * Wraps any adapter in a CyclePagerAdapter and routes every page-change callback through a
 * CyclePageChangeListener, which receives the caller's listener or null.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/***
 * 首尾相接的ViewPager：两端各多一页，滑到多出的页时无动画跳回对应的真实页
 */
public class CycleViewPager extends ViewPager {

	PagerAdapter adapter;

	public CycleViewPager(Context context) {
		super(context);
		super.setOnPageChangeListener(new CyclePageChangeListener(this, null));
	}

	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(new CyclePageChangeListener(this, null));
	}

	@Override
	public void setAdapter(PagerAdapter pagerAdapter) {
		adapter = new CyclePagerAdapter(this, pagerAdapter);
		super.setAdapter(adapter);
		// Index 0 is the extra copy at the front, so item 1 is the first real page.
		setCurrentItem(1, false);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// A caller's listener is always wrapped and never installed directly.
		super.setOnPageChangeListener(new CyclePageChangeListener(this, listener));
	}
}
