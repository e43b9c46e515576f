/*
 * Click handler that flips the popup's speakPerHourOn flag, swaps the icon between its on and off
 * images, and persists the result under speakPerHour.
 */
package com.prilabex.app.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.utils.SharedPreferencesHelper;

class SpeakPerHourListener implements View.OnClickListener {
    final SpeakSettingsPopup popup;
    final ImageView perHourIcon;
    final TextView perHourText;
    final SharedPreferencesHelper preferences;

    SpeakPerHourListener(SpeakSettingsPopup popup, ImageView imageView, TextView textView, SharedPreferencesHelper settings) {
        this.popup = popup;
        perHourIcon = imageView;
        perHourText = textView;
        preferences = settings;
    }

    @Override
    public void onClick(View v) {
        // White text marks on and #90ffffff marks off. The preference write runs after the flip on
        // both branches, so the stored value always equals the flag the popup now holds.
        if (popup.speakPerHourOn) {
            popup.speakPerHourOn = false;
            perHourIcon.setImageResource(2130838175);
            perHourText.setTextColor(Color.parseColor("#90ffffff"));
        } else {
            popup.speakPerHourOn = true;
            perHourIcon.setImageResource(2130838174);
            perHourText.setTextColor(Color.WHITE);
        }
        preferences.putBoolean("speakPerHour", popup.speakPerHourOn);
    }
}
