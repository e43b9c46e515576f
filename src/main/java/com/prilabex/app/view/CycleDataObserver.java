/*
 * Listens to the inner adapter that CyclePagerAdapter wraps. It passes both change and
 * invalidation on to the outer adapter's notifyDataSetChanged, so the ViewPager reads the padded
 * count again.
 */
package com.prilabex.app.view;

import android.database.DataSetObserver;

/***
 * 轮播控件的数据监听器
 * 
 */
class CycleDataObserver extends
		DataSetObserver {

	final CycleViewPager pager;

	final CyclePagerAdapter owner;

	CycleDataObserver(CyclePagerAdapter owner,
			CycleViewPager pager) {
		this.owner = owner;
		this.pager = pager;
	}

	@Override
	public void onChanged() {
		owner.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		owner.notifyDataSetChanged();
	}

}
