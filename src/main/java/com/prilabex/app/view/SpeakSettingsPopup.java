/*
 * Builds a settings sheet for spoken announcements from stored preferences and wires each row to
 * its own listener. The constructor reads speakSwitch, speakMode, speakPerHour and speakHeartRate
 * once, copies the three booleans into package fields, and styles every icon and label to match.
 * Those fields are shared state: the switch, per-hour and heart-rate listeners flip them and save
 * them back, and the two mode listeners read speakSwitchOn to decide whether to act. The popup is
 * configured here but not shown, so the caller must show it.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.utils.SharedPreferencesHelper;

public class SpeakSettingsPopup extends PopupWindow {
    /**
     * Mirrors the speakSwitch preference; while it is false, both mode rows ignore taps.
     */
    boolean speakSwitchOn;
    /**
     * Mirrors speakPerHour and is toggled by SpeakPerHourListener.
     */
    boolean speakPerHourOn;
    /**
     * Mirrors speakHeartRate and is toggled by SpeakHeartRateListener.
     */
    boolean speakHeartRateOn;

    public SpeakSettingsPopup(final Context context) {

        // This one helper instance is read here and handed to every row listener, so all rows
        // write through the same object.
        final SharedPreferencesHelper settings = new SharedPreferencesHelper(context);
        View contentView = LayoutInflater.from(context).inflate(2130968790, null);
        contentView.startAnimation(AnimationUtils.loadAnimation(context, 2131034126));

        LinearLayout speakSwitch = (LinearLayout) contentView.findViewById(R.id.speak_switch);
        LinearLayout speakPerHour = (LinearLayout) contentView.findViewById(R.id.speak_per_hour);
        LinearLayout speakHeartRate = (LinearLayout) contentView.findViewById(R.id.speak_heart_rate);
        RelativeLayout rl_top = (RelativeLayout) contentView.findViewById(R.id.rl_top);
        RelativeLayout rl_mode_one = (RelativeLayout) contentView.findViewById(R.id.rl_mode_one);
        RelativeLayout rl_mode_two = (RelativeLayout) contentView.findViewById(R.id.rl_mode_two);

        ImageView speakSwitchIcon = (ImageView) contentView.findViewById(R.id.speak_switch_icon);
        ImageView speakPerHourIcon = (ImageView) contentView.findViewById(R.id.speak_per_hour_icon);
        ImageView speakHeartRateIcon = (ImageView) contentView.findViewById(R.id.speak_heart_rate_icon);
        ImageView modeOneIcon = (ImageView) contentView.findViewById(R.id.mode_one_icon);
        ImageView modeTwoIcon = (ImageView) contentView.findViewById(R.id.mode_two_icon);

        TextView speakSwitchText = (TextView) contentView.findViewById(R.id.speak_switch_text);
        TextView speakPerHourText = (TextView) contentView.findViewById(R.id.speak_per_hour_text);
        TextView speakHeartRateText = (TextView) contentView.findViewById(R.id.speak_heart_rate_text);
        TextView send = (TextView) contentView.findViewById(R.id.com_dialog_popup_window_send);
        TextView modeOneText = (TextView) contentView.findViewById(R.id.mode_one_text);
        TextView modeTwoText = (TextView) contentView.findViewById(R.id.mode_two_text);

        // With the switch on, the selected mode's label is white and its icon uses the active
        // image. With the switch off, both mode labels are dimmed and the icon uses the inactive
        // image.
        if (settings.getBoolean("speakSwitch")) { //播报开
            speakSwitchOn = true;
            speakSwitchIcon.setImageResource(2130838172);
            speakSwitchText.setTextColor(Color.WHITE);
            // A speakMode of -1 is handled like 1. Any other value, such as 0 or 3, matches
            // neither branch, so both mode icons keep the visibility and image set in the layout.
            if (settings.getInt("speakMode") == -1 || settings.getInt("speakMode") == 1) { //模式1
                modeOneIcon.setImageResource(2130838206);
                modeTwoIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.WHITE);
                modeTwoText.setTextColor(Color.parseColor("#90ffffff"));
            } else if (settings.getInt("speakMode") == 2) { //模式2
                modeTwoIcon.setImageResource(2130838206);
                modeOneIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.parseColor("#90ffffff"));
                modeTwoText.setTextColor(Color.WHITE);
            }
        } else { //播报关
            speakSwitchOn = false;
            speakSwitchIcon.setImageResource(2130838173);
            speakSwitchText.setTextColor(Color.parseColor("#90ffffff"));
            // In the off state the icon of the stored mode still shows, but with the inactive
            // image, so the choice stays visible while greyed out.
            if (settings.getInt("speakMode") == -1 || settings.getInt("speakMode") == 1) { //模式1
                modeOneIcon.setImageResource(2130838205);
                modeTwoIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.parseColor("#90ffffff"));
                modeTwoText.setTextColor(Color.parseColor("#90ffffff"));
            } else if (settings.getInt("speakMode") == 2) { //模式2
                modeTwoIcon.setImageResource(2130838205);
                modeOneIcon.setVisibility(View.GONE);
                modeOneText.setTextColor(Color.parseColor("#90ffffff"));
                modeTwoText.setTextColor(Color.parseColor("#90ffffff"));
            }
        }
        // Each remaining flag maps its stored boolean to the field, to an on or off icon, and to
        // white or #90ffffff text.
        if (settings.getBoolean("speakPerHour")) { //整点播报开
            speakPerHourOn = true;
            speakPerHourIcon.setImageResource(2130838174);
            speakPerHourText.setTextColor(Color.WHITE);
        } else { //整点播报关
            speakPerHourOn = false;
            speakPerHourIcon.setImageResource(2130838175);
            speakPerHourText.setTextColor(Color.parseColor("#90ffffff"));
        }
        if (settings.getBoolean("speakHeartRate")) {  //心率播报开
            speakHeartRateOn = true;
            speakHeartRateIcon.setImageResource(2130838170);
            speakHeartRateText.setTextColor(Color.WHITE);
        } else { //心率播报关
            speakHeartRateOn = false;
            speakHeartRateIcon.setImageResource(2130838171);
            speakHeartRateText.setTextColor(Color.parseColor("#90ffffff"));
        }
        //设置播报开关点击事件
        speakSwitch.setOnClickListener(new SpeakSwitchListener(this, speakSwitchIcon, speakSwitchText, settings, modeOneIcon, modeTwoIcon, modeOneText, modeTwoText));

        //设置整点播报点击事件
        speakPerHour.setOnClickListener(new SpeakPerHourListener(this, speakPerHourIcon, speakPerHourText, settings));

        //设置心率播报点击事件
        speakHeartRate.setOnClickListener(new SpeakHeartRateListener(this, speakHeartRateIcon, speakHeartRateText, settings));

        //设置模式1点击事件
        rl_mode_one.setOnClickListener(new SpeakModeOneListener(this, modeOneIcon, modeTwoIcon, modeOneText, modeTwoText, settings));

        //设置模式2点击事件
        rl_mode_two.setOnClickListener(new SpeakModeTwoListener(this, modeTwoIcon, modeOneIcon, modeOneText, modeTwoText, settings));

        //关闭点击事件
        send.setOnClickListener(new DismissClickListener(this));
        // Tapping the top area, like the send label, only dismisses. Each row tap already wrote
        // its preference, so closing needs no save step.
        rl_top.setOnClickListener(new DismissTapListener(this));

        // Full width with the height sized to the content, unlike ActionPopup's full-screen
        // window.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with the focusable and outside-touchable flags, lets
        // touches outside the sheet dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
