/*
 * Draws a ring-shaped progress indicator from the ProgressBar's progress and max, with an optional
 * "done/total" count in the middle. Each onDraw paints a light gray full circle first, then a red
 * arc from the top sized by progress over max. The count text is drawn only when setdownnum has
 * given a positive total.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/***
 * 圆形进度条：圆环显示进度，设置了下载数时中间显示“已下载/总数”
 */
public class RoundProgressBar extends android.widget.ProgressBar {

	private int downNum;
	private int downTotal;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** 设置第num首/共total首的下载数 */
	public void setdownnum(int num, int total) {
		downNum = num;
		downTotal = total;
		invalidate();
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for a 48 dp square unless the parent fixes the size.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		// Inset by half the stroke so the ring's outer edge stays inside the view. Drawing uses
		// the smaller side, so a non-square view gets the ring in its top-left square.
		oval.set(half, half, size - half, size - half);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(230, 78, 57));
		if (getMax() > 0) {
			// Starts at -90 degrees (the top) and sweeps clockwise; progress 30 of 120 sweeps 90
			// degrees. The max check avoids dividing by zero.
			canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, paint);
		}
		if (downTotal > 0) {
			paint.setStyle(Paint.Style.FILL);
			// Subtracting half of ascent plus descent centres the text vertically on the middle.
			canvas.drawText(downNum + "/" + downTotal, size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}
}
