/*
 * A WheelView that also draws a label to the right of the middle row.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;

/***
 * 带单位标签的滚轮：标签画在选中项的右边
 */
public class WheelViewimage extends WheelView {

	private String label;

	public WheelViewimage(Context context) {
		super(context);
		init(context);
	}

	public WheelViewimage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The parent constructor has already run its own init; this one replaces the gesture detector
	 * and scroll handler it created.
	 */
	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new WheelViewImageGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		animationHandler = new WheelViewImageScrollHandler(this);
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (label != null) {
			itemPaint.setColor(Color.BLACK);
			// Switched to left alignment for the label only, then switched back, because the
			// parent draws items centred with the same paint.
			itemPaint.setTextAlign(Paint.Align.LEFT);
			// Starts two text sizes right of centre, on the baseline that centres it vertically.
			canvas.drawText(label, getWidth() / 2f + itemPaint.getTextSize() * 2,
					getHeight() / 2f - (itemPaint.descent() + itemPaint.ascent()) / 2, itemPaint);
			itemPaint.setTextAlign(Paint.Align.CENTER);
		}
	}
}
