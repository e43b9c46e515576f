package com.prilabex.app.utils;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/***
 * 水波扩散背景：从设置的区域（开始按钮）向外扩成满屏的圆，反向时收回
 */
public class WaveDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {

	private static final long DURATION = 800;

	public boolean isReverse = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int maxRadius;
	private float centerX;
	private float centerY;
	private float startRadius;
	private float radius;
	private ValueAnimator animator;

	public WaveDrawable(int color, int maxRadius) {
		paint.setColor(color);
		this.maxRadius = maxRadius;
	}

	/** 从当前区域扩散到最大半径 */
	public void startAnimation() {
		isReverse = false;
		animate(true);
	}

	/** 从最大半径收回到当前区域 */
	public void reverseAnimation() {
		isReverse = true;
		animate(false);
	}

	private void animate(boolean expand) {
		Rect bounds = getBounds();
		centerX = bounds.exactCenterX();
		centerY = bounds.exactCenterY();
		startRadius = Math.min(bounds.width(), bounds.height()) / 2f;
		if (animator != null) {
			animator.cancel();
		}
		animator = expand ? ValueAnimator.ofFloat(startRadius, maxRadius) : ValueAnimator.ofFloat(maxRadius, startRadius);
		animator.setDuration(DURATION);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		radius = (Float) animation.getAnimatedValue();
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		if (radius > 0) {
			canvas.drawCircle(centerX, centerY, radius, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
