/*
 * Draws a row of 41 evenly spaced white ticks across the full width, on a baseline at 60% of the
 * height. The mText_dance string is drawn large and centred above the baseline, the mText_unit
 * string small just after it, and mText_date centred below. Each setter stores its text and
 * invalidates.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/***
 * 成绩尺：一排刻度，上面写距离和单位，下面写日期（用于分享截图）
 */
public class RulesView extends View {

	private static final int TICKS = 40;

	private String mText_dance = "";
	private String mText_unit = "";
	private String mText_date = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RulesView(Context context) {
		this(context, null);
	}

	public RulesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}

	public void setmText_dance(String text) {
		mText_dance = text;
		invalidate();
	}

	public void setmText_unit(String text) {
		mText_unit = text;
		invalidate();
	}

	public void setmText_date(String text) {
		mText_date = text;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width comes from the parent; height defaults to 100 dp.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (100 * getResources().getDisplayMetrics().density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float w = getWidth();
		float h = getHeight();
		float baseY = h * 0.6f;
		for (int i = 0; i <= TICKS; i++) {
			// Tick i sits at i/40 of the width, so ticks 0 and 40 fall on the two edges.
			float x = w * i / TICKS;
			// Lengths are 16, 10 and 5 dp for every 10th tick, every 5th tick and the others.
			float len = (i % 10 == 0 ? 16 : i % 5 == 0 ? 10 : 5) * density;
			canvas.drawLine(x, baseY, x, baseY - len, paint);
		}
		canvas.drawLine(0, baseY, w, baseY, paint);
		paint.setTextSize(32 * density);
		float danceWidth = paint.measureText(mText_dance);
		canvas.drawText(mText_dance, (w - danceWidth) / 2, baseY - 20 * density, paint);
		paint.setTextSize(14 * density);
		// Starts 4 dp after the right end of the centred large text, on the same baseline.
		canvas.drawText(mText_unit, (w + danceWidth) / 2 + 4 * density, baseY - 20 * density, paint);
		// Measured at the 14 dp size set just before, so the date is centred for the size it is
		// drawn at.
		canvas.drawText(mText_date, (w - paint.measureText(mText_date)) / 2, baseY + 24 * density, paint);
	}
}
