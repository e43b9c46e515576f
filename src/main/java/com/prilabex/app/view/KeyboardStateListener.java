/*
 * Callback that receives an int code each time the keyboard state changes.
 */
package com.prilabex.app.view;

/**
 * 键盘状态变化的监听
 */
public interface KeyboardStateListener {

    public void onKeyboardStateChanged(int state);
}
