/*
 * Dismisses its SpeakSettingsPopup on click, like DismissClickListener; the popup attaches this
 * one to its top area.
 */
package com.prilabex.app.view;

import android.view.View;

class DismissTapListener implements View.OnClickListener {
    final SpeakSettingsPopup popup;

    DismissTapListener(SpeakSettingsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
