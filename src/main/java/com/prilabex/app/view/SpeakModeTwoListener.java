/*
 * Click handler for the second mode row of SpeakSettingsPopup. It highlights mode two, hides the
 * mode-one icon, dims the mode-one label and saves speakMode as 2.
 */
package com.prilabex.app.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.utils.SharedPreferencesHelper;

class SpeakModeTwoListener implements View.OnClickListener {
    final SpeakSettingsPopup popup;
    final ImageView modeTwoIcon;
    final ImageView modeOneIcon;
    final TextView modeOneText;
    final TextView modeTwoText;
    final SharedPreferencesHelper preferences;

    /**
     * The mode-two icon comes before the mode-one icon in the arguments, and SpeakSettingsPopup
     * passes them in that order.
     */
    SpeakModeTwoListener(SpeakSettingsPopup popup, ImageView modeTwoIcon, ImageView modeOneIcon, TextView modeOneText, TextView modeTwoText, SharedPreferencesHelper settings) {
        this.popup = popup;
        this.modeTwoIcon = modeTwoIcon;
        this.modeOneIcon = modeOneIcon;
        this.modeOneText = modeOneText;
        this.modeTwoText = modeTwoText;
        preferences = settings;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while speakSwitchOn is false. Otherwise the mode-one icon is set to GONE
        // rather than swapped to another image.
        if (popup.speakSwitchOn) {
            modeTwoIcon.setVisibility(View.VISIBLE);
            modeTwoIcon.setImageResource(2130838206);
            modeOneIcon.setVisibility(View.GONE);
            modeOneText.setTextColor(Color.parseColor("#90ffffff"));
            modeTwoText.setTextColor(Color.WHITE);
            preferences.putInt("speakMode", 2);
        }
    }
}
