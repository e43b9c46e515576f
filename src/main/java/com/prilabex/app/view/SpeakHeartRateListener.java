/*
 * Click handler that flips the popup's speakHeartRateOn flag, restyles the heart-rate icon and
 * label to match, and writes the new value to preferences under speakHeartRate.
 */
package com.prilabex.app.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.utils.SharedPreferencesHelper;

class SpeakHeartRateListener implements View.OnClickListener {
    final SpeakSettingsPopup popup;
    final ImageView heartRateIcon;
    final TextView heartRateText;
    final SharedPreferencesHelper preferences;

    SpeakHeartRateListener(SpeakSettingsPopup popup, ImageView imageView, TextView textView, SharedPreferencesHelper settings) {
        this.popup = popup;
        heartRateIcon = imageView;
        heartRateText = textView;
        preferences = settings;
    }

    @Override
    public void onClick(View v) {
        // On switches to off, with the off image and #90ffffff translucent text; off switches to
        // on, with white text. The saved value is the flag after flipping, so each tap persists
        // the state now shown.
        if (popup.speakHeartRateOn) {
            popup.speakHeartRateOn = false;
            heartRateIcon.setImageResource(2130838171);
            heartRateText.setTextColor(Color.parseColor("#90ffffff"));
        } else {
            popup.speakHeartRateOn = true;
            heartRateIcon.setImageResource(2130838170);
            heartRateText.setTextColor(Color.WHITE);
        }
        preferences.putBoolean("speakHeartRate", popup.speakHeartRateOn);
    }
}
