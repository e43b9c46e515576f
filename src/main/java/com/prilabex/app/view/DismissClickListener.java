/*
 * Click handler that dismisses the SpeakSettingsPopup it holds; the popup attaches it to its send
 * label.
 */
package com.prilabex.app.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SpeakSettingsPopup popup;

    DismissClickListener(SpeakSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
