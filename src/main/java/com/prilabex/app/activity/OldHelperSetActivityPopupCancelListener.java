/*
 * Closes the wheel picker dialog of a PopupWindowsTIME when its cancel button is pressed, leaving
 * the activity's values, labels and stored preferences unchanged.
 */
package com.prilabex.app.activity;

import android.view.View;

class OldHelperSetActivityPopupCancelListener  implements View.OnClickListener
{
	final Old_HelperSetActivity.PopupWindowsTIME popup;
	final Old_HelperSetActivity activity;

	OldHelperSetActivityPopupCancelListener(Old_HelperSetActivity.PopupWindowsTIME popup,
			Old_HelperSetActivity activity)
	{
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView)
	{

		this.popup.instanceDialog.dismiss();
	}
}
