/*
 * Measures the grid with an effectively unbounded AT_MOST height, so it reports the full height of
 * all rows.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/***
 * 不滚动的GridView：高度展开到显示全部格子，可放在ListView/ScrollView里
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
