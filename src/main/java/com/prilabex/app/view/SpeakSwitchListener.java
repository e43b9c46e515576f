/*
 * Click handler for the main switch row of SpeakSettingsPopup. It flips the popup's speakSwitchOn
 * flag and restyles the switch icon and label. It also restyles the mode rows for the new state,
 * the same way the popup constructor does, and then saves the flag under speakSwitch. Because the
 * mode listeners check speakSwitchOn, this tap also enables or disables mode selection.
 */
package com.prilabex.app.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.utils.SharedPreferencesHelper;

class SpeakSwitchListener implements View.OnClickListener {
    final SpeakSettingsPopup popup;
    final ImageView speakIcon;
    final TextView speakText;
    final SharedPreferencesHelper preferences;
    final ImageView modeOneIcon;
    final ImageView modeTwoIcon;
    final TextView modeOneText;
    final TextView modeTwoText;

    /**
     * The mode views are passed in the popup's order: mode-one icon, mode-two icon, then their
     * labels.
     */
    SpeakSwitchListener(SpeakSettingsPopup popup, ImageView imageView, TextView textView, SharedPreferencesHelper settings, ImageView modeOneIcon, ImageView modeTwoIcon, TextView modeOneText, TextView modeTwoText) {
        this.popup = popup;
        speakIcon = imageView;
        speakText = textView;
        preferences = settings;
        this.modeOneIcon = modeOneIcon;
        this.modeTwoIcon = modeTwoIcon;
        this.modeOneText = modeOneText;
        this.modeTwoText = modeTwoText;
    }

    @Override
    public void onClick(View v) {
        if (popup.speakSwitchOn) { //播报开，点击关闭
            popup.speakSwitchOn = false;
            speakIcon.setImageResource(2130838173);
            speakText.setTextColor(Color.parseColor("#90ffffff"));
            // speakMode is read fresh from preferences on each tap, so a mode picked through the
            // mode rows since the popup opened is reflected here. A value of -1 is treated like 1,
            // and other values leave the mode views unchanged.
            if (preferences.getInt("speakMode") == -1 || preferences.getInt("speakMode") == 1) { //模式1
                modeOneIcon.setImageResource(2130838205);
                modeTwoIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.parseColor("#90ffffff"));
                modeTwoText.setTextColor(Color.parseColor("#90ffffff"));
            } else if (preferences.getInt("speakMode") == 2) { //模式2
                modeTwoIcon.setImageResource(2130838205);
                modeOneIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.parseColor("#90ffffff"));
                modeTwoText.setTextColor(Color.parseColor("#90ffffff"));
            }
        } else { //播报关，点击开启
            // Example: with stored mode 2 and the switch off, a tap sets the flag true, gives the
            // mode-two icon the active image and whitens only the mode-two label.
            popup.speakSwitchOn = true;
            speakIcon.setImageResource(2130838172);
            speakText.setTextColor(Color.WHITE);
            if (preferences.getInt("speakMode") == -1 || preferences.getInt("speakMode") == 1) { //模式1
                modeOneIcon.setImageResource(2130838206);
                modeTwoIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.WHITE);
                modeTwoText.setTextColor(Color.parseColor("#90ffffff"));
            } else if (preferences.getInt("speakMode") == 2) { //模式2
                modeTwoIcon.setImageResource(2130838206);
                modeOneIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.parseColor("#90ffffff"));
                modeTwoText.setTextColor(Color.WHITE);
            }
        }
        // Saved after both branches, so the stored switch matches the state just drawn.
        preferences.putBoolean("speakSwitch", popup.speakSwitchOn);
    }
}
