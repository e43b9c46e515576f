/*
 * Animates ImgListView's header image back after a pull. Each message 0 scales the image by
 * (pullDistance/2 + imageHeight)/imageHeight, shrinks pullDistance and reposts itself after 20 ms.
 * Once the distance is no longer positive it restores the original size and matrix. isZooming
 * stays true while steps continue.
 */
package com.prilabex.app.view;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;

/***
 * 监听handler
 * 
 */
class ZoomHandler extends Handler {

	final ImgListView listView;

	ZoomHandler(ImgListView listView) {
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// With imageHeight 200 and pullDistance 100, num is 250 and the scale is 1.25.
			float num = listView.pullDistance / 2 + listView.imageHeight;
			float m = num / listView.imageHeight;
			if (listView.pullDistance > 0) {
				listView.isZooming = true;
				listView.matrix.set(listView.scaleBaseMatrix);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams((int) (listView.imageWidth * m),
						(int) (listView.imageHeight * m)); 
				listView.headerImage.setLayoutParams(lp); 
				// Scales vertically only, anchored at the top centre, so the image stretches
				// downward.
				listView.matrix.postScale(1.0f, m, listView.imageWidth / 2, 0); 
				listView.headerImage.setImageMatrix(listView.matrix);
				// Halving and subtracting 1 ends the loop quickly: 100 falls to 49, 23.5, 10.75,
				// 4.375, 1.19, then below zero.
				listView.pullDistance = listView.pullDistance / 2 - 1.0f;
				listView.zoomHandler.sendEmptyMessageDelayed(0, 20);
			} else {
				// The final step puts back the unscaled size and originalMatrix and clears
				// isZooming.
				listView.pullDistance = 0;
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams((int) listView.imageWidth,
						(int) (listView.imageHeight));
				listView.headerImage.setLayoutParams(lp);
				listView.matrix.set(listView.originalMatrix);
				listView.headerImage.setImageMatrix(listView.matrix);
				listView.isZooming = false;
			}
			break;
		}
		super.handleMessage(msg);
	}

}
