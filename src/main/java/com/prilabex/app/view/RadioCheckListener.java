/*
 * Keeps one selection in a NestRadioGroup. When a child button's checked state changes, it
 * unchecks the previously checked button and records the changed button's id.
 */
package com.prilabex.app.view;

import android.widget.CompoundButton;

class RadioCheckListener implements CompoundButton.OnCheckedChangeListener{

	final NestRadioGroup group;
	
	RadioCheckListener(NestRadioGroup group) {
		this.group=group;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The flag keeps the unchecking below from re-entering this listener for the old button; a
		// checkedId of -1 means nothing is checked.
		if (!group.protectFromCheckedChange) {
			group.protectFromCheckedChange = true;
			if (group.checkedId != -1) {
				group.setCheckedStateForView(group.checkedId, false);
			}
			group.protectFromCheckedChange = false;
			int id = buttonView.getId();
			group
					.setCheckedId(id);
		}
	}

}
