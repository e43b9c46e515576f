/*
 * Touch handler that pauses the sport session through a drag. ACTION_DOWN stores the view's bounds
 * in the activity and records the raw touch point. ACTION_MOVE shifts the view while the finger is
 * above that point. An ACTION_UP after such a move restores the bounds, hides the view, pauses the
 * sport service and shows the finish and continue buttons.
 */
package com.prilabex.app.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prilabex.app.MyApplication;

class SportindoomActivityPauseSlideListener implements View.OnTouchListener {

  /**
   * Raw screen coordinates of the latest ACTION_MOVE, compared with the down point on release.
   */
  int lastX;
  int lastY;
  int endX;
  int endY;
  int startX;
  int startY;
  /**
   * Set by any move that ends above the down point, and cleared on the next ACTION_UP.
   */
  boolean moved;
  final int screenHeight;
  final SportindoomActivity activity;

  SportindoomActivityPauseSlideListener(SportindoomActivity activity, int screenHeight) {
  	this.activity = activity;
  	this.screenHeight = screenHeight;
  	moved = false;
  }

  public boolean onTouch(View v, MotionEvent event) {
  	boolean flag = true;
  	int action = event.getAction();
  	Log.i("TAG", "Touch:" + action);
  	switch (action) {
  	case MotionEvent.ACTION_DOWN: {
  		// These saved bounds let ACTION_UP put the view back where it started after the drag.
  		this.activity.t1 = v.getTop();
  		this.activity.b1 = v.getBottom();
  		this.activity.l1 = v.getLeft();
  		this.activity.r1 = v.getRight();
  		startX = (int) v.getX();
  		startY = (int) v.getY();
  		startX = (int) event.getRawX();
  		startY = (int) event.getRawY();

  		break;
  	}
  	case MotionEvent.ACTION_UP:
  		if (moved) {
  			// A drag that ends exactly on its down point does not count as a slide, and the event
  			// is reported as not consumed.
  			if (lastX == startX && lastY == startY) {

  				flag = false;
  			} else {
  				v.layout(this.activity.l1, this.activity.t1, this.activity.r1, this.activity.b1);

  				v.setVisibility(View.INVISIBLE);
  				this.activity.ispuse = false;
  				MyApplication.getInstance().isPause = false;
  				this.activity.mSportService.pause();
  				this.activity.sport_finsh_btn.setVisibility(View.VISIBLE);
  				this.activity.sport_goon_btn.setVisibility(View.VISIBLE);
  				this.activity.xunFeiSpeaking("运动已暂停。");
  			}
  			if (moved) {
  				moved = false;

  				break;
  			}

  		}
  		// an ACTION_UP without a preceding drag is not consumed
  	default:
  		flag = false;
  		break;

  	case MotionEvent.ACTION_MOVE: {
  		// dy is measured from the down point, not from the previous move, so each move event adds
  		// the whole offset to the view's current top.
  		int dx = startX - (int) event.getRawX();
  		int dy = startY - (int) event.getRawY();

  		if ((dy > 0)) {
  			// 上下滑动
  			moved = true;
  			int l = v.getLeft();
  			int t = v.getTop() + dy;
  			int r = v.getRight();
  			int b = v.getBottom() + dy;

  			// Keeps the bottom on screen. With screenHeight 1920, bottom 1900 and dy 50, b becomes
  			// 1920 and t becomes 1920 minus the view height.
  			if (b > screenHeight) {
  				b = screenHeight;
  				t = b - v.getHeight();
  			}
  			v.layout(l, t, r, b);
  		}

  		lastX = (int) event.getRawX();
  		lastY = (int) event.getRawY();
  		break;
  	}
  	}
  	// Returning true for ACTION_DOWN and ACTION_MOVE keeps the rest of the gesture coming to this
  	// listener.
  	return flag;
  }
}
