/*
 * Measures every child unconstrained, asks for a 240 dp square, then places each child's centre on
 * a circle around the layout's centre.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/***
 * 把子控件均匀摆在一个圆周上，第一个在正上方，顺时针排列（雷达图的标签）
 */
public class CircularLayout extends ViewGroup {

	public CircularLayout(Context context) {
		super(context);
	}

	public CircularLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int size = (int) (240 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int maxChild = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		float cx = (r - l) / 2f;
		float cy = (b - t) / 2f;
		// The radius shrinks by half the largest child side so every child fits inside; 720 by 720
		// px with a 60 px child gives 360 - 30 = 330.
		float radius = Math.min(cx, cy) - maxChild / 2f;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Subtracting pi/2 starts at the top. With 4 children the angles are -90, 0, 90 and
			// 180 degrees, which are top, right, bottom and left because y grows downward.
			double angle = 2 * Math.PI * i / count - Math.PI / 2;
			int x = (int) (cx + radius * Math.cos(angle) - child.getMeasuredWidth() / 2f);
			int y = (int) (cy + radius * Math.sin(angle) - child.getMeasuredHeight() / 2f);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}
