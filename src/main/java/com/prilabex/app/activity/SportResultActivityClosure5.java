package com.prilabex.app.activity;

import android.widget.PopupWindow;

import com.prilabex.app.R;

class SportResultActivityClosure5 implements PopupWindow.OnDismissListener {
    final SportResultActivity activity;

    SportResultActivityClosure5(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onDismiss() {
        this.activity.button_change.setBackgroundResource(R.drawable.right_button);
    }
}
