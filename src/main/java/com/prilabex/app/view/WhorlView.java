/*
 * Draws three concentric coloured 90 degree arcs whose start angles come from elapsedTime and each
 * arc's speed. start launches a thread running WhorlAnimationRunnable, guarded by isCircling so
 * only one is started; stop only clears the flag. Attaching to a window starts the animation and
 * detaching stops it. updateFrame uses postInvalidate, so it can be called off the main thread.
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
 * 旋涡加载动画：三条同心圆弧以不同速度转动，显示在窗口上时转动
 */
public class WhorlView extends View {

	private static final int[] COLORS = { Color.rgb(230, 78, 57), Color.rgb(61, 165, 236), Color.rgb(76, 217, 100) };
	/** 每条弧每秒转过的角度 */
	private static final float[] SPEEDS = { 360f, 270f, 180f };
	private static final float SWEEP = 90f;

	long elapsedTime;
	/**
	 * Volatile so a change made on one thread is seen by the others.
	 */
	volatile boolean isCircling;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public WhorlView(Context context) {
		this(context, null);
	}

	public WhorlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void start() {
		if (!isCircling) {
			isCircling = true;
			new Thread(new WhorlAnimationRunnable(this)).start();
		}
	}

	public void stop() {
		isCircling = false;
	}

	void updateFrame() {
		postInvalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		start();
	}

	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float gap = paint.getStrokeWidth() * 2;
		for (int i = 0; i < COLORS.length; i++) {
			// Each arc sits two stroke widths inside the previous one; with a 3 px stroke the
			// insets are 1.5, 7.5 and 13.5 px.
			float inset = paint.getStrokeWidth() / 2 + gap * i;
			oval.set(inset, inset, size - inset, size - inset);
			paint.setColor(COLORS[i]);
			// The start angle is speed times elapsed seconds, wrapped to a circle: at 1500 ms the
			// arcs begin at 180, 45 and 270 degrees.
			canvas.drawArc(oval, SPEEDS[i] * elapsedTime / 1000 % 360, SWEEP, false, paint);
		}
	}
}
