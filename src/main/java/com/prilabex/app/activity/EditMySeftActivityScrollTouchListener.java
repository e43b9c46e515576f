/*
 * Touch listener that, on every touch, stops the touched view's grandparent from intercepting the
 * gesture.
 */
package com.prilabex.app.activity;

import android.view.MotionEvent;
import android.view.View;

class EditMySeftActivityScrollTouchListener implements android.view.View.OnTouchListener {

	final EditMySeftActivity activity;

	EditMySeftActivityScrollTouchListener(EditMySeftActivity editmyseftactivity) {
		super();
		activity = editmyseftactivity;
	}

	public boolean onTouch(View view, MotionEvent motionevent)
	{
		// Stop the enclosing scroll container from stealing the gesture
		view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
		// Returning false leaves the event unconsumed, so the touched view's own touch handling
		// still runs.
		return false;
	}
}
