package com.prilabex.app.activity;

import android.view.View;

class OldHelperSetActivityPopupWindowsTIMEClosure2  implements View.OnClickListener
{
	final Old_HelperSetActivity.PopupWindowsTIME popup;
	final Old_HelperSetActivity activity;

	OldHelperSetActivityPopupWindowsTIMEClosure2(Old_HelperSetActivity.PopupWindowsTIME popup,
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
