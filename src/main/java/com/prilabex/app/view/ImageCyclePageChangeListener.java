/*
 * Keeps the carousel in step with the pager. When scrolling settles it restarts auto cycling, and
 * when a real page is selected it records that page as currentItem and highlights the matching
 * dot.
 */
package com.prilabex.app.view;

import android.support.v4.view.ViewPager;

import com.prilabex.app.R;

final class ImageCyclePageChangeListener implements ViewPager.OnPageChangeListener{

	final ImageCycleView cycleView;

	ImageCyclePageChangeListener(ImageCycleView cycleView) {
		this.cycleView=cycleView;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
			cycleView.startAutoCycle();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Positions 0 and n+1 are padding pages, so they change neither currentItem nor the dots.
		if (arg0 == 0 || arg0 == cycleView.indicatorViews.length + 1) {
			return;
		}
		cycleView.currentItem = arg0;
		// The dot index is one less than the page number: page 1 lights dot 0.
		int pos = arg0 - 1;
		for (int i = 0; i < cycleView.indicatorViews.length; i++) {
			cycleView.indicatorViews[i].setImageResource(i == pos ? R.drawable.aio3_dotsselected_wht : R.drawable.aio3_dotsnormal_wht);
		}
	}
}
