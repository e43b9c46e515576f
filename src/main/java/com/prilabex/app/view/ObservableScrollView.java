/*
 * Turns vertical scrolling into a height value in centimetres between MIN_VALUE and MAX_VALUE,
 * with unit pixels (10 dp) per centimetre. A tall empty child view creates the scroll range, and
 * onDraw paints ticks and labels over it. A gray line across the vertical middle marks the value
 * that matches the current scroll offset. onScrollChanged converts both the new and old offsets to
 * values before calling the listener, and valueToOffset gives the offset for a wanted value.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/***
 * 竖直刻度尺（身高，厘米）：上下滚动选值，中线对准的刻度即当前值，滚动时把值告诉监听
 */
public class ObservableScrollView extends ScrollView {

	static final int MIN_VALUE = 100;
	static final int MAX_VALUE = 250;

	private ScrollListener scrollListener;
	private final float unit;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final View ruler;

	public ObservableScrollView(Context context) {
		this(context, null);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One centimetre is 10 dp; at density 2 that is 20 px, so the full 150 cm range spans 3000
		// px.
		unit = 10 * getResources().getDisplayMetrics().density;
		paint.setColor(Color.GRAY);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		setVerticalScrollBarEnabled(false);
		// A ScrollView skips onDraw by default; without this the ruler would not be painted.
		setWillNotDraw(false);
		ruler = new View(context);
		addView(ruler, new LayoutParams((int) (unit * 8), LayoutParams.WRAP_CONTENT));
	}

	public void setOnScrollChangeListener(ScrollListener listener) {
		scrollListener = listener;
	}

	/** 值对应的滚动距离 */
	public int valueToOffset(int value) {
		// Out-of-range values are clamped first; with unit 20, a value of 170 gives (170 - 100) *
		// 20 = 1400.
		return (int) ((Math.max(MIN_VALUE, Math.min(value, MAX_VALUE)) - MIN_VALUE) * unit);
	}

	private int offsetToValue(int offset) {
		// Rounds to the nearest tick: 1410 / 20 = 70.5 rounds to 71, giving 171.
		return MIN_VALUE + Math.round(offset / unit);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Defaults to 20 units (20 cm visible) when the parent leaves the height open. The child
		// is then given 150 units plus this height, so the scroll range (child height minus own
		// height) is exactly 150 units, and its bottom maps to MAX_VALUE.
		int height = resolveSize((int) (unit * 20), heightMeasureSpec);
		// 刻度从中线开始，上下各留半个控件高的空白
		ruler.setMinimumHeight((int) ((MAX_VALUE - MIN_VALUE) * unit) + height);
		// The height is forced to the resolved value so the scroll range set up above stays exact.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.OnScrollChange(l, offsetToValue(t), oldl, offsetToValue(oldt));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ticks start half a view height down, so at scroll 0 the MIN_VALUE tick sits on the
		// middle line.
		float top = getHeight() / 2f;
		for (int v = MIN_VALUE; v <= MAX_VALUE; v++) {
			float y = top + (v - MIN_VALUE) * unit;
			// Long ticks every 10 cm, medium ones every 5, short ones otherwise.
			float len = v % 10 == 0 ? unit * 3 : v % 5 == 0 ? unit * 2 : unit;
			canvas.drawLine(0, y, len, y, paint);
			if (v % 10 == 0) {
				canvas.drawText(String.valueOf(v), unit * 4, y - (paint.descent() + paint.ascent()) / 2, paint);
			}
		}
		// The canvas is already shifted by the scroll, so adding getScrollY keeps this line in the
		// middle of the visible area.
		float center = getScrollY() + top;
		canvas.drawLine(0, center, getWidth(), center, paint);
	}
}
