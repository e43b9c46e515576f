/*
 * Callback that receives a wheel and its old and new item index.
 */
package com.prilabex.app.view;

import android.view.View;

/***
 * 滚轮当前项改变的监听
 */
public interface WheelChangeListener {

	void onChanged(View wheel, int oldValue, int newValue);
}
