/*
 * Follows a vertical drag by translation, never above its starting place, and on release or cancel
 * snaps back and tells the UnlockListener the outcome.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/***
 * 下拉解锁：按住往下拖，拖过父控件高度的三分之一松手即解锁，否则弹回
 */
public class MoveView extends ImageView {

	private float downY;
	private UnlockListener listener;

	public MoveView(Context context) {
		super(context);
	}

	public MoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLockListener(UnlockListener listener) {
		this.listener = listener;
	}

	/** 把控件放回距原位置y像素处 */
	public void setPosition(int y) {
		setTranslationY(y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates keep the offset steady even though the view moves under the
			// finger.
			setTranslationY(Math.max(0, event.getRawY() - downY));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			View parent = (View) getParent();
			// A cancel always counts as not unlocked; a 900 px parent needs more than 300 px of
			// travel.
			boolean unlocked = event.getAction() == MotionEvent.ACTION_UP
					&& getTranslationY() > parent.getHeight() / 3f;
			setPosition(0);
			if (listener != null) {
				listener.unlock(unlocked);
			}
			break;
		}
		return true;
	}
}
