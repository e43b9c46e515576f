/*
 * A LinearLayout that keeps single selection among RadioButtons at any depth. A
 * RadioGroupHierarchyListener stays installed as its hierarchy listener and forwards to whatever
 * listener the caller sets. childOnCheckedChangeListener holds a RadioCheckListener built with
 * this group. setCheckedId records the id and notifies the group listener, and
 * setCheckedStateForView checks or unchecks a button found by id.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/***
 * 可嵌套的单选组：RadioButton可以放在子布局里，组内同时只有一个被选中
 */
public class NestRadioGroup extends LinearLayout {

	/**
	 * Starts at -1, before any id is recorded.
	 */
	int checkedId = -1;
	CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener;
	boolean protectFromCheckedChange = false;
	private GroupCheckedListener onCheckedChangeListener;
	private RadioGroupHierarchyListener passThroughListener;

	public NestRadioGroup(Context context) {
		super(context);
		init();
	}

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		childOnCheckedChangeListener = new RadioCheckListener(this);
		passThroughListener = new RadioGroupHierarchyListener(this);
		super.setOnHierarchyChangeListener(passThroughListener);
	}

	@Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		// The group's own listener stays installed and only its delegate changes, so a caller
		// cannot displace it.
		passThroughListener.delegate = listener;
	}

	public void setOnCheckedChangeListener(GroupCheckedListener listener) {
		onCheckedChangeListener = listener;
	}

	/** 在布局里找第一个RadioButton */
	RadioButton findRadioButton(ViewGroup group) {
		// Searches depth-first in child order; the first RadioButton found wins, and null means
		// there is none.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				return (RadioButton) child;
			} else if (child instanceof ViewGroup) {
				RadioButton button = findRadioButton((ViewGroup) child);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	void setCheckedStateForView(int viewId, boolean checked) {
		View checkedView = findViewById(viewId);
		// Ids that are missing or do not belong to a RadioButton are ignored.
		if (checkedView instanceof RadioButton) {
			((RadioButton) checkedView).setChecked(checked);
		}
	}

	void setCheckedId(int id) {
		checkedId = id;
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(this, checkedId);
		}
	}
}
