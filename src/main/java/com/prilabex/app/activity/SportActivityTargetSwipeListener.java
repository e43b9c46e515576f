/*
 * Touch listener that swaps the target and distance panels after a vertical drag on either tab.
 * Down records the start point, and each move marks a drag when the vertical offset exceeds 5
 * pixels. Up acts only if the last move was a drag and a target is set.
 */
package com.prilabex.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.utils.SportSettings;

class SportActivityTargetSwipeListener implements View.OnTouchListener {
	private float startX;
	private float startY;
	final SportActivity activity;
	private boolean isUp = false;

	SportActivityTargetSwipeListener(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean flag = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.startX = event.getX();
			this.startY = event.getY();
			this.isUp = false;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (this.isUp) {
				if (!SportSettings
						.getTargetType().equals("nosetting")) {
					// Dragging the time tab reveals the distance panel, and dragging the distance
					// tab reveals the target panel.
					if (v.getId() == R.id.main_tab_sport_time) {
						this.activity.mRelativeLayout_mubiao
								.setVisibility(View.INVISIBLE);
						this.activity.mRelativeLayout_juli
								.setVisibility(View.VISIBLE);
					} else if (v.getId() == R.id.main_tab_sport_juli) {
						this.activity.mRelativeLayout_mubiao
								.setVisibility(View.VISIBLE);
						this.activity.mRelativeLayout_juli
								.setVisibility(View.INVISIBLE);
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Only the latest move counts: from a start y of 100, a move to 108 sets the flag, and
			// a later move back to 103 clears it.
			if (Math.abs(event.getY() - this.startY) > 5.0F)
				this.isUp = true;
			else
				this.isUp = false;
		} else
			flag = false;

		// Returns false for actions other than down, move and up, such as cancel, so those touches
		// are left unconsumed.
		return flag;
	}
}
