/*
 * Draws a scale from 20 to 200 on this scroll view's own canvas, with ticks 10 dp apart, over a
 * blank child whose minimum width makes the content scrollable. Scroll offsets convert to values
 * at one unit per tick, and scroll changes reach the listener as values, with the vertical
 * positions passed through. The first tick sits half a view width in, so offset 0 puts 20 under
 * the fixed centre line.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/***
 * 水平刻度尺（体重，公斤）：左右滚动选值，中线对准的刻度即当前值，滚动时把值告诉监听
 */
public class ObservableHorScrollView extends HorizontalScrollView {

	static final int MIN_VALUE = 20;
	static final int MAX_VALUE = 200;

	private HorizontalScrollListener scrollListener;
	private final float unit;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final View ruler;

	public ObservableHorScrollView(Context context) {
		this(context, null);
	}

	public ObservableHorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		unit = 10 * getResources().getDisplayMetrics().density;
		paint.setColor(Color.GRAY);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);
		ruler = new View(context);
		// Six units tall, because ticks reach three units and labels sit on a baseline at five.
		addView(ruler, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (unit * 6)));
	}

	public void setOnHorScrollChangeListener(HorizontalScrollListener listener) {
		scrollListener = listener;
	}

	/** 值对应的滚动距离 */
	public int valueToOffset(int value) {
		// The value is clamped to 20..200 first, so 250 gives the same offset as 200.
		return (int) ((Math.max(MIN_VALUE, Math.min(value, MAX_VALUE)) - MIN_VALUE) * unit);
	}

	private int offsetToValue(int offset) {
		// Rounds to the nearest tick; at 2x density a unit is 20 px, so offset 435 gives 20 + 22 =
		// 42.
		return MIN_VALUE + Math.round(offset / unit);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize((int) (unit * 30), widthMeasureSpec);
		// 刻度从中线开始，左右各留半个控件宽的空白
		ruler.setMinimumWidth((int) ((MAX_VALUE - MIN_VALUE) * unit) + width);
		// Forces the measured width to exactly the resolved size, which defaults to 30 units.
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.OnHorScrollChange(offsetToValue(l), t, offsetToValue(oldl), oldt);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = getWidth() / 2f;
		for (int v = MIN_VALUE; v <= MAX_VALUE; v++) {
			float x = left + (v - MIN_VALUE) * unit;
			// Every tenth value gets a 3-unit tick and a label, every fifth a 2-unit tick, and the
			// rest a 1-unit tick.
			float len = v % 10 == 0 ? unit * 3 : v % 5 == 0 ? unit * 2 : unit;
			canvas.drawLine(x, 0, x, len, paint);
			if (v % 10 == 0) {
				canvas.drawText(String.valueOf(v), x, unit * 5, paint);
			}
		}
		// Adding the scroll offset keeps the marker line at the visible centre while the ticks
		// move.
		float center = getScrollX() + left;
		canvas.drawLine(center, 0, center, getHeight(), paint);
	}
}
