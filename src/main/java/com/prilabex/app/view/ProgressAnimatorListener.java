/*
 * Drives DHealthyProgressView from a ValueAnimator. Each frame sets the progress, the drawn length
 * and animatedValue, and notifies any progress listener. It marks the animation finished once the
 * value reaches targetValue.
 */
package com.prilabex.app.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final DHealthyProgressView view;

	ProgressAnimatorListener(DHealthyProgressView view) {
		this.view = view;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onAnimationUpdate(ValueAnimator arg0) {
		float Process = (Float) arg0.getAnimatedValue();
		// Length scales linearly with the value: totalLength 300, maxValue 100 and value 40 give
		// 120.
		view.currentLength = view.totalLength * Process / view.maxValue;
		view.progress = Process;
		if (view.progressListener != null) {
			view.progressListener.onProgressUpdate(Process);
		}
		view.animatedValue = Process;

		// The flag is set only when the animated value equals targetValue exactly.
		if (view.animatedValue == view.targetValue) {
			view.animationFinished = true;
		}
	}
}
