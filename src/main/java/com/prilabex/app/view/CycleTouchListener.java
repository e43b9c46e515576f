/*
 * Pauses auto cycling for any touch action except ACTION_UP and restarts it when the finger lifts.
 */
package com.prilabex.app.view;

import android.view.MotionEvent;
import android.view.View;

/***
 * 轮播控件的图片触摸监听器
 * 
 */
class CycleTouchListener implements View.OnTouchListener {

	final ImageCycleView cycleView;

	CycleTouchListener(ImageCycleView cycleVie) {
		this.cycleView=cycleVie;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			cycleView.startAutoCycle();
			break;
		default:
			cycleView.stopAutoCycle();
			break;
		}
		// Returning false leaves the touch unconsumed, so the view still receives it.
		return false;
	}

}
