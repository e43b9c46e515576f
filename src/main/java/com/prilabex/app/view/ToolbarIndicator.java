/*
 * Draws one light gray dot per ViewPager page and a white dot that slides between them as the
 * pager scrolls. setViewPager reads the page count and current page, then registers this view as
 * the pager's page change listener. From then on, onPageScrolled keeps position and offset current
 * and redraws, and onPageSelected forwards each new page to the listener. The white dot's size
 * comes from the interpolator applied to the scroll offset.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/***
 * 引导页的圆点指示器：跟着ViewPager滑动，选中点在两页之间移动时先缩小再放大
 */
public class ToolbarIndicator extends View implements ViewPager.OnPageChangeListener {

	private int count;
	private int position;
	private float offset;
	private OnViewPagerChangeListener listener;
	private final MirrorInterpolator interpolator = new MirrorInterpolator(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ToolbarIndicator(Context context) {
		super(context);
	}

	public ToolbarIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		// With no adapter the count is 0, so nothing is drawn and the wanted width is 0.
		count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		position = viewPager.getCurrentItem();
		// This setter replaces any page change listener already set on the pager.
		viewPager.setOnPageChangeListener(this);
		requestLayout();
		invalidate();
	}

	public void setOnValueChangeListener(OnViewPagerChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		offset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		if (listener != null) {
			listener.onViewPagerChange(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private float radius() {
		return 4 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float r = radius();
		// Each dot gets a cell 4r wide, so the wanted width is 4r times the count and the height
		// is 4r.
		setMeasuredDimension(resolveSize((int) (r * 4 * count), widthMeasureSpec), resolveSize((int) (r * 4), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius();
		// Centres the row of cells and moves to the first dot's centre: with count 3, r 8 and
		// width 200, this gives 52 + 16 = 68, so dots sit at 68, 100 and 132.
		float left = (getWidth() - r * 4 * count) / 2 + r * 2;
		float cy = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + r * 4 * i, cy, r, paint);
		}
		paint.setColor(Color.WHITE);
		float scale = 0.5f + 0.5f * interpolator.getInterpolation(offset * 2);
		// Halfway between pages 0 and 1, the dot sits at left + 4r * 0.5, midway between the first
		// two dots.
		canvas.drawCircle(left + r * 4 * (position + offset), cy, r * scale, paint);
	}
}
