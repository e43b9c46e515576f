/*
 * Inflates item_popupwindows at full screen, shows it at once at the parent's bottom, and forwards
 * each button click to the listener before dismissing.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.prilabex.app.R;

/**
 * 拍照、相册、取消 的底部弹窗，点击交给 listener
 */
public class CameraPopupWindow extends PopupWindow implements View.OnClickListener {

	private ViewClickListener listener;

	public CameraPopupWindow(Context context, ViewClickListener listener, View parent) {
		this.listener = listener;
		View view = View.inflate(context, R.layout.item_popupwindows, null);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A background drawable is set so that touches outside the content can dismiss the window.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// The window is shown from inside the constructor, so creating it displays it; parent must
		// already be attached to a window.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
		dismiss();
	}
}
