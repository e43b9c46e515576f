/*
 * Restores the right_button background on the activity's button_change whenever the popup window
 * is dismissed.
 */
package com.prilabex.app.activity;

import android.widget.PopupWindow;

import com.prilabex.app.R;

class SportResultActivityPopupDismissListener implements PopupWindow.OnDismissListener {
    final SportResultActivity activity;

    SportResultActivityPopupDismissListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onDismiss() {
        this.activity.button_change.setBackgroundResource(R.drawable.right_button);
    }
}
