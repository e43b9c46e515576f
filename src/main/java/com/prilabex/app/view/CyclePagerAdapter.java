/*
 * Wraps another PagerAdapter to make a loop. It reports two extra pages and maps each outer
 * position to an inner one, so position 0 shows the last item and position n+1 shows the first.
 * The constructor registers a CycleDataObserver, which carries data changes from the inner adapter
 * to this one.
 */
package com.prilabex.app.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/***
 * 图片循环控件pageradapter
 *
 */
class CyclePagerAdapter extends PagerAdapter {
	private PagerAdapter adapter;
	final CycleViewPager pager;

	public CyclePagerAdapter(CycleViewPager pager, PagerAdapter adapter) {
		this.pager=pager;
		this.adapter = adapter;
		adapter.registerDataSetObserver(new CycleDataObserver(this, pager));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// Adds one padding page at each end, so 3 images give a count of 5.
		return adapter.getCount()+2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int index = position;
		// With 3 images, position 0 maps to 2, position 4 maps to 0, and positions 1..3 map to
		// 0..2.
		if (position == 0) {
			index=adapter.getCount()-1;
		} else if (position == adapter.getCount() + 1) {
			index=0;
		}else {
			index=position-1;
		}
		return adapter.instantiateItem(container, index);
	}
}
