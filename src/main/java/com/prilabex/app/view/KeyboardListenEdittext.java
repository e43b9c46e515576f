/*
 * Reports keyboard state to a listener from focus changes and from the back key's release. It
 * infers the state from these events rather than measuring the keyboard.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/***
 * 能通知软键盘弹出/收起的输入框：获得焦点时弹出，失去焦点或按返回键收起
 */
public class KeyboardListenEdittext extends EditText {

	public static final int KEYBOARD_STATE_SHOW = -3;
	public static final int KEYBOARD_STATE_HIDE = -2;

	private KeyboardStateListener listener;

	public KeyboardListenEdittext(Context context) {
		super(context);
	}

	public KeyboardListenEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(KeyboardStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (listener != null) {
			listener.onKeyboardStateChanged(focused ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only ACTION_UP is reported, so one press gives one callback; the event still reaches
		// super, so the back key is handled as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
			listener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
