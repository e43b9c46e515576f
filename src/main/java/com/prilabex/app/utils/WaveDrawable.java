/*
 * Draws a filled circle at the centre of its bounds. A ValueAnimator drives the radius toward
 * maxRadius or back to zero over 600 ms and invalidates the drawable on each frame. Both
 * directions start from the current radius, so reversing in the middle of an expansion shrinks
 * from where it stopped.
 */
package com.prilabex.app.utils;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 从中心扩散的圆形水波，reverseAnimation 收回
 */
public class WaveDrawable extends Drawable {

	private static final long DURATION = 600;

	/**
	 * Public flag that records only the last requested direction; draw does not read it.
	 */
	public boolean isReverse;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int maxRadius;
	private float radius;
	private ValueAnimator animator;

	public WaveDrawable(int color, int maxRadius) {
		paint.setColor(color);
		this.maxRadius = maxRadius;
	}

	public void startAnimation() {
		isReverse = false;
		animate(radius, maxRadius);
	}

	public void reverseAnimation() {
		isReverse = true;
		animate(radius, 0);
	}

	private void animate(float from, float to) {
		if (animator != null) {
			// Cancelling first keeps two animators from writing radius at the same time.
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				radius = (Float) animation.getAnimatedValue();
				invalidateSelf();
			}
		});
		animator.start();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because pixels outside the circle stay untouched.
		return PixelFormat.TRANSLUCENT;
	}
}
