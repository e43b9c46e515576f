/*
 * Click handler for the first mode row of SpeakSettingsPopup. It highlights mode one, hides the
 * mode-two icon, dims the mode-two label and saves speakMode as 1.
 */
package com.prilabex.app.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.utils.SharedPreferencesHelper;

class SpeakModeOneListener implements View.OnClickListener {
    final SpeakSettingsPopup popup;
    final ImageView modeOneIcon;
    final ImageView modeTwoIcon;
    final TextView modeOneText;
    final TextView modeTwoText;
    final SharedPreferencesHelper preferences;

    SpeakModeOneListener(SpeakSettingsPopup popup, ImageView modeOneIcon, ImageView modeTwoIcon, TextView modeOneText, TextView modeTwoText, SharedPreferencesHelper settings) {
        this.popup = popup;
        this.modeOneIcon = modeOneIcon;
        this.modeTwoIcon = modeTwoIcon;
        this.modeOneText = modeOneText;
        this.modeTwoText = modeTwoText;
        preferences = settings;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the popup's speakSwitchOn flag is false, so the mode can only
        // change with the switch on. The popup's boolean fields are left untouched; only the views
        // and the speakMode preference change.
        if (popup.speakSwitchOn) {
            modeOneIcon.setVisibility(View.VISIBLE);
            modeOneIcon.setImageResource(2130838206);
            modeTwoIcon.setVisibility(View.GONE);
            modeOneText.setTextColor(Color.WHITE);
            modeTwoText.setTextColor(Color.parseColor("#90ffffff"));
            preferences.putInt("speakMode", 1);
        }
    }
}
