/*
 * Moves the carousel on by one page each time it runs. It wraps from past the last real page back
 * to page 1 by updating ImageCycleView's currentItem.
 */
package com.prilabex.app.view;

/***
 * 轮播控件的自动翻页task
 */
class AutoScrollTask implements Runnable {

	final ImageCycleView cycleView;

	AutoScrollTask(ImageCycleView cycleView) {
		this.cycleView=cycleView;
	}
	
	@Override
	public void run() {
		if (cycleView.indicatorViews != null) {
			cycleView.currentItem++;
			// Pages 1..n hold the real images, so reaching n+1 restarts at page 1.
			if (cycleView.currentItem == cycleView.indicatorViews.length + 1) {
				cycleView.currentItem = 1;
			}
			cycleView.viewPager.setCurrentItem(cycleView.currentItem);
		}
	}
	
}
