/*
 * A vertical layout holding a cycling pager over a row of dot indicators. setImageCarousel builds
 * one dot per image, with the first selected, sets the adapter, starts at item 1 and schedules the
 * first flip. The page, touch and scroll helpers get this view and use its package-private fields:
 * the pager, the dots and the current item. The auto-flip is a single task on a Handler of the
 * creating thread, posted 3 seconds ahead and removed when the view is detached.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilabex.app.R;
import com.prilabex.app.basebean.ImageCarouselBean;

import java.util.ArrayList;

/***
 * 图片轮播控件：循环翻页，每隔几秒自动翻到下一张，触摸时暂停
 */
public class ImageCycleView extends LinearLayout {

	private static final long CYCLE_DELAY = 3000;

	CycleViewPager viewPager;
	/**
	 * Null until setImageCarousel runs; while null, startAutoCycle posts nothing.
	 */
	ImageView[] indicatorViews;
	int currentItem;
	private LinearLayout indicatorGroup;
	private final Handler handler = new Handler();
	private final AutoScrollTask autoScrollTask = new AutoScrollTask(this);

	public ImageCycleView(Context context) {
		super(context);
		init(context);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		viewPager = new CycleViewPager(context);
		viewPager.setOnPageChangeListener(new ImageCyclePageChangeListener(this));
		viewPager.setOnTouchListener(new CycleTouchListener(this));
		// A height of 0 with weight 1 lets the pager fill what the dot row leaves.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		indicatorGroup = new LinearLayout(context);
		indicatorGroup.setGravity(Gravity.CENTER);
		addView(indicatorGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 设置轮播的图片，callback负责加载图片和点击 */
	public void setImageCarousel(ArrayList<ImageCarouselBean> list, ImageCarouselCallback callback) {
		indicatorGroup.removeAllViews();
		indicatorViews = new ImageView[list.size()];
		for (int i = 0; i < indicatorViews.length; i++) {
			indicatorViews[i] = new ImageView(getContext());
			indicatorViews[i].setImageResource(i == 0 ? R.drawable.aio3_dotsselected_wht : R.drawable.aio3_dotsnormal_wht);
			indicatorGroup.addView(indicatorViews[i]);
		}
		viewPager.setAdapter(new ImageCarouselAdapter(this, getContext(), list, callback));
		currentItem = 1;
		startImageCycle();
	}

	public void startImageCycle() {
		startAutoCycle();
	}

	void startAutoCycle() {
		if (indicatorViews != null) {
			// Removing the pending task before posting keeps at most one flip scheduled, even
			// after repeated starts.
			stopAutoCycle();
			handler.postDelayed(autoScrollTask, CYCLE_DELAY);
		}
	}

	void stopAutoCycle() {
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the posted task so the handler no longer flips a view that has left the window.
		stopAutoCycle();
		super.onDetachedFromWindow();
	}
}
