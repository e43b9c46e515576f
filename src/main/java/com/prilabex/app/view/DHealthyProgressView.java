/*
 * Draws a light-gray rounded track across the full padded width and a green rounded bar over it,
 * currentLength long. setmValue clamps the target and starts a one-second animator from progress,
 * whose updates go to ProgressAnimatorListener. onSizeChanged derives totalLength and
 * currentLength from progress, so the bar has a length only after layout.
 */
package com.prilabex.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/***
 * 条形进度（耳机电量）：设置新值时从当前值动画过渡过去
 */
public class DHealthyProgressView extends View {

	float maxValue = 100;
	float totalLength;
	float currentLength;
	float progress;
	float animatedValue;
	float targetValue;
	boolean animationFinished = true;
	ProgressListener progressListener;
	private ValueAnimator animator;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public DHealthyProgressView(Context context) {
		super(context);
	}

	public DHealthyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmValue(float value) {
		// Clamped to 0..maxValue, so 130 becomes 100.
		targetValue = Math.max(0, Math.min(value, maxValue));
		if (animator != null) {
			animator.cancel();
		}
		animationFinished = false;
		// The animation starts from the progress field, so it begins at whatever value that field
		// last held.
		animator = ValueAnimator.ofFloat(progress, targetValue);
		animator.setDuration(1000);
		animator.addUpdateListener(new ProgressAnimatorListener(this));
		animator.start();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (10 * getResources().getDisplayMetrics().density), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		totalLength = w - getPaddingLeft() - getPaddingRight();
		// A 300 px track at progress 40 gives a 120 px bar.
		currentLength = totalLength * progress / maxValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Half the padded height makes both ends of each bar semicircular.
		float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + totalLength, getHeight() - getPaddingBottom());
		paint.setColor(Color.LTGRAY);
		canvas.drawRoundRect(rect, radius, radius, paint);
		rect.right = getPaddingLeft() + currentLength;
		paint.setColor(Color.rgb(76, 217, 100));
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Keeps requesting frames for as long as the animator runs.
		if (!animationFinished && animator != null && animator.isRunning()) {
			postInvalidateOnAnimation();
		}
	}
}
