/*
 * Draws an on/off switch as a rounded track, green when on and gray when off, with a white knob at
 * one end or under the finger while dragging. A touch ends either as a tap, which goes through
 * performClick and toggles, or as a drag, which picks the side where the finger was lifted. Both
 * paths reach changeTo, the only place that notifies the listener, and only when the state really
 * changes.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/***
 * 滑动开关：点击或拖动滑块切换开/关，用户切换时通知监听
 */
public class SlipButton extends View {

	private boolean isOpen = false;
	/** 拖动中滑块中心的横坐标，不拖动时为-1 */
	private float slipX = -1;
	/**
	 * X where the current touch began, used on release to tell a tap from a drag.
	 */
	private float downX;
	private SwitchChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SlipButton(Context context) {
		super(context);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置开关状态，不通知监听 */
	public void setCheck(boolean isOpen) {
		this.isOpen = isOpen;
		invalidate();
	}

	public boolean getIsOpen() {
		return isOpen;
	}

	public void setOnChangedListener(SwitchChangeListener listener) {
		this.listener = listener;
	}

	/** 点击切换 */
	@Override
	public boolean performClick() {
		changeTo(!isOpen);
		return super.performClick();
	}

	private void changeTo(boolean open) {
		if (open != isOpen) {
			isOpen = open;
			invalidate();
			if (listener != null) {
				listener.OnChanged(isOpen);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		paint.setColor(isOpen ? Color.rgb(76, 217, 100) : Color.LTGRAY);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// While dragging, the knob follows the finger; otherwise it rests at the right end when on
		// and the left end when off.
		float x = slipX >= 0 ? slipX : (isOpen ? getWidth() - radius : radius);
		// Keeps the whole knob inside the track.
		x = Math.max(radius, Math.min(x, getWidth() - radius));
		paint.setColor(Color.WHITE);
		canvas.drawCircle(x, radius, radius - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// Stops scrolling parents from taking over a horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			slipX = event.getX();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			slipX = -1;
			// Movement under half the height counts as a tap: with height 56, a 20 px move toggles
			// the switch.
			if (Math.abs(event.getX() - downX) < getHeight() / 2f) {
				performClick();
			} else {
				// A drag turns the switch on when it ends right of centre: with width 100, a
				// release at x 70 gives on.
				changeTo(event.getX() > getWidth() / 2f);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			slipX = -1;
			invalidate();
			break;
		}
		return true;
	}
}
