/*
 * Callback that receives a NestRadioGroup and the id of its checked button.
 */
package com.prilabex.app.view;

public interface GroupCheckedListener {

	public void onCheckedChanged(NestRadioGroup group, int checkedId);
}
