/*
 * Wires radio buttons into NestRadioGroup as views are added to or removed from it directly. This
 * covers a RadioButton child and a button found inside a child layout. Added buttons get an id if
 * they lack one, plus the group's shared check listener; removed ones have their listener cleared.
 * Any delegate is called afterwards for every event, whether or not it matched.
 */
package com.prilabex.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener{

	/**
	 * Optional outer hierarchy listener, called after this class's own wiring.
	 */
	ViewGroup.OnHierarchyChangeListener delegate;

	final NestRadioGroup group ;
	
	RadioGroupHierarchyListener(NestRadioGroup group) {
		this.group=group;
	}
	
	@Override
	public void onChildViewAdded(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {//如果是RadioButton的话
			//没有id的话用自身的hashCode作为id
			if (child.getId() == View.NO_ID) {
				// Using hashCode as the id lets checkedId tracking tell the buttons apart.
				child.setId(child.hashCode());
			}
			((RadioButton) child).setOnCheckedChangeListener(group.childOnCheckedChangeListener);
		}else if (parent==group && child instanceof ViewGroup) {//如果是layout父视图的话
			//找到其中的radiobutton
			RadioButton button = group.findRadioButton((ViewGroup) child);
			if (button.getId() == View.NO_ID) {//没有id的话用自身的hashCode作为id
				button.setId(button.hashCode());
			}
			//为找到的radiobutton添加监听器
			button.setOnCheckedChangeListener(group.childOnCheckedChangeListener);
		}
		if (delegate != null) {
			delegate.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			((RadioButton) child).setOnCheckedChangeListener(null);
		}else if (parent==group && child instanceof ViewGroup) {
			// This relies on the same lookup as the add path to find the button whose listener is
			// cleared.
			RadioButton button = group.findRadioButton((ViewGroup) child);
			button.setOnCheckedChangeListener(null);
		}
		if (delegate != null) {
			delegate.onChildViewRemoved(parent, child);
		}
	}

}
