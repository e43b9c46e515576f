// Stand-in for the linj album library's MatrixImageView: an image view that reports single taps.
package com.linj.album.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MatrixImageView extends ImageView {
	private OnSingleTapListener onSingleTapListener;
	private final GestureDetector detector;

	public MatrixImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (onSingleTapListener != null) {
					onSingleTapListener.onSingleTap();
				}
				return true;
			}
		});
	}

	public void setOnSingleTapListener(OnSingleTapListener listener) {
		onSingleTapListener = listener;
	}

	/**
	 * Touches only feed tap detection here, so no zoom or pan, unlike the linj MatrixImageView,
	 * which zooms.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	public interface OnSingleTapListener {
		void onSingleTap();
	}
}
