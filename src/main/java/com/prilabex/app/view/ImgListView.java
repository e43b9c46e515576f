/*
 * Adds a MATRIX-scaled ImageView as the list header. A downward drag that starts with the list at
 * the top stretches the header vertically from its top edge. On release or cancel after a pull,
 * message 0 goes to a ZoomHandler built with this view.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/***
 * 头部图片可下拉放大的ListView：在顶部往下拉时头图拉长，松手后逐步缩回
 */
public class ImgListView extends ListView {

	ImageView headerImage;
	float imageWidth;
	float imageHeight;
	boolean isZooming;
	float pullDistance;
	final Matrix matrix = new Matrix();
	final Matrix originalMatrix = new Matrix();
	final Matrix scaleBaseMatrix = new Matrix();
	final Handler zoomHandler = new ZoomHandler(this);
	private float startY = -1;

	public ImgListView(Context context) {
		this(context, null);
	}

	public ImgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerImage = new ImageView(context);
		headerImage.setScaleType(ImageView.ScaleType.MATRIX);
		addHeaderView(headerImage);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The header's size and matrix are snapshotted only while isZooming is false, so a
			// touch during a zoom-back keeps the earlier baseline.
			if (!isZooming) {
				startY = ev.getY();
				imageWidth = headerImage.getWidth();
				imageHeight = headerImage.getHeight();
				originalMatrix.set(headerImage.getImageMatrix());
				scaleBaseMatrix.set(originalMatrix);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0 && imageHeight > 0 && getFirstVisiblePosition() == 0 && ev.getY() > startY) {
				pullDistance = ev.getY() - startY;
				// Scale is half the pull over the base height, plus one; a 200 px pull on a 400 px
				// header gives 1.25 and a 500 px height.
				float m = (pullDistance / 2 + imageHeight) / imageHeight;
				matrix.set(scaleBaseMatrix);
				matrix.postScale(1.0f, m, imageWidth / 2, 0);
				headerImage.setLayoutParams(new AbsListView.LayoutParams((int) imageWidth, (int) (imageHeight * m)));
				headerImage.setImageMatrix(matrix);
				// The move is consumed so the list does not scroll while the header stretches.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (pullDistance > 0) {
				zoomHandler.sendEmptyMessage(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
