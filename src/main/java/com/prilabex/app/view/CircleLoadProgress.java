/*
 * Draws a ring with a 6 dp stroke inside the largest square that fits at the view's top-left. A
 * full light-gray circle lies under a red arc whose sweep is progress percent of 360 degrees.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/***
 * 圆环进度：灰色底环上从顶部顺时针画出进度（0-100）
 */
public class CircleLoadProgress extends View {

	private int progress = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircleLoadProgress(Context context) {
		this(context, null);
	}

	public CircleLoadProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		// Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(progress, 100));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Prefers 100 dp per side, subject to the parent's constraints.
		int size = (int) (100 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by half the stroke keeps the stroke inside the view; at 3x density the stroke
		// is 18 px and the oval starts 9 px in.
		float half = paint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		oval.set(half, half, size - half, size - half);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(230, 78, 57));
		canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
	}
}
