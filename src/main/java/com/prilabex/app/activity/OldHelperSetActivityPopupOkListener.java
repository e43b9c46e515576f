/*
 * Applies the choice made in a PopupWindowsTIME wheel picker when its OK button is pressed. The
 * type code passed in by the popup, 1 to 9 to match the activity's JULI through HEADRATE_DEF
 * constants, picks which activity field, label and preference key receive the value. Distance and
 * time share the speakType and typeDate keys and send a SportTarget broadcast, which the
 * activity's own receiver handles. Every path ends by dismissing the popup's dialog.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.WheelView;

class OldHelperSetActivityPopupOkListener  implements View.OnClickListener
{
	final Old_HelperSetActivity.PopupWindowsTIME popup;
	final Old_HelperSetActivity activity;
	/**
	 * This is the same code the popup was built with, so it must agree with the option array the
	 * wheel holds: cases 1 to 3 parse items as int and cases 4 to 7 as float.
	 */
	final int type;
	final WheelView wheel;

	OldHelperSetActivityPopupOkListener(Old_HelperSetActivity.PopupWindowsTIME popup,
			Old_HelperSetActivity activity, int type, WheelView wheel)
	{
		this.popup = popup;
		this.activity = activity;
		this.type = type;
		this.wheel = wheel;
	}

	@Override
	public void onClick(View paramView)
	{
		switch (type) {
		case 1:
			// Items come straight from the activity's string arrays, so a non-numeric entry would
			// make parseInt or parseFloat throw NumberFormatException here.
			if (this.popup.startposition == 0) {
				activity.juliCount = Integer.parseInt(wheel.getItem(wheel.getCurrentItem()));
			}
			// Distance and time exclude each other, so the other label is cleared and speakType
			// records which one typeDate holds. For example, picking "3" stores juli and 3 and
			// shows 3km.
			activity.jl_num.setText(activity.juliCount + "km");
			activity.jl_time.setText("");
			activity.sharedPreferencesHelper.putString("speakType", "juli");
			activity.sharedPreferencesHelper.putInt("typeDate", activity.juliCount);
			Intent intent = new Intent();
			// Only the action is set. The activity registered a receiver for SportTarget in
			// onCreate and refreshes its sport-goal label from preferences when the broadcast
			// arrives.
			intent.setAction("SportTarget");
			activity.sendBroadcast(intent);

			break;
		case 2:
			if (this.popup.startposition == 0) {
				activity.timeCount = Integer.parseInt(wheel.getItem(wheel.getCurrentItem()));
			}
			activity.jl_time.setText(activity.timeCount + "min");
			activity.jl_num.setText("");
			activity.sharedPreferencesHelper.putString("speakType", "time");
			activity.sharedPreferencesHelper.putInt("typeDate", activity.timeCount);
			Intent intent_time = new Intent();
			intent_time.setAction("SportTarget");
			activity.sendBroadcast(intent_time);
			break;
		case 3:
			if (this.popup.startposition == 0) {
				activity.rateCount = Integer
						.parseInt(wheel.getItem(wheel.getCurrentItem()));
			}
			activity.xinlv.setText(activity.rateCount + "BPM");
			activity.sharedPreferencesHelper.putInt("heartRate",
					activity.rateCount);
			break;
		case 4:
			if (this.popup.startposition == 0) {
				activity.tempCount = Float
						.parseFloat(wheel.getItem(wheel.getCurrentItem()));
			}
			// Temperature only updates the field and its label; this case writes no preference.
			activity.tiwen.setText(activity.tempCount + "°c");
			break;
		case 5:
			if (this.popup.startposition == 0) {
				activity.speedCount = Float
						.parseFloat(wheel.getItem(wheel.getCurrentItem()));
			}
			activity.pjshudu.setText(activity.speedCount + "km/h");
			activity.sharedPreferencesHelper.putFloat("speed",
					activity.speedCount);
			break;
		case 6:
			if (this.popup.startposition == 0) {
				activity.maxSpeedCount = Float
						.parseFloat(wheel.getItem(wheel.getCurrentItem()));
			}
			activity.maxshudu.setText(activity.maxSpeedCount + "km/h");
			activity.sharedPreferencesHelper.putFloat("maxSpeed",
					activity.maxSpeedCount);
			break;
		case 7:
			if (this.popup.startposition == 0) {
				activity.peisuCount = Float
						.parseFloat(wheel.getItem(wheel.getCurrentItem()));
			}
			activity.peishu.setText(activity.peisuCount + "min");
			activity.sharedPreferencesHelper.putFloat("peisu",
					activity.peisuCount);
			break;

		case 8:
			if (this.popup.startposition == 0) {
				activity.headrate_area_value = wheel.getItem(wheel
						.getCurrentItem());
			}

			// The selection is compared with the same string resources the activity used to build
			// headrate_area. The default entry is a word rather than a number, so it is shown
			// without the BPM suffix.
			if (activity.headrate_area_value.equals(activity
					.getResources().getString(R.string.string_default))) {
				activity.hrate_area.setText(activity.headrate_area_value);
			}else{
				activity.hrate_area.setText(activity.headrate_area_value + "BPM");
			}
			

			// 如果选择老心率则自动切换原来的值90
			if (activity.headrate_area_value
					.equals(activity.getResources().getString(R.string.string_old_headrate))) {
				ToastUtil.showCentered(activity, "90");
				activity.sharedPreferencesHelper.putInt("heartRateArea", 90);
			} else if (activity.headrate_area_value.equals(activity.getResources().getString(R.string.string_new_headrate))) {
				// 如果选择新心率则自动切换130
				activity.sharedPreferencesHelper.putInt("heartRateArea", 130);
				ToastUtil.showCentered(activity, "130");
			} else if (activity.headrate_area_value.equals(activity.getResources().getString(R.string.string_default))) {
				// Default stores 0, which the activity's restore step treats as unset, so the area
				// label keeps its layout text on the next start. Text matching none of the three
				// branches stores nothing.
				activity.sharedPreferencesHelper.putInt("heartRateArea", 0);
			}

			break;
		case 9:
			if (this.popup.startposition == 0)
				activity.headrate_def_value = wheel.getItem(wheel
						.getCurrentItem());

			// The default-value choice is stored as its display text, not as a number.
			activity.hrate_def.setText(activity.headrate_def_value);
			activity.sharedPreferencesHelper.putString("heartRateDefault", activity.headrate_def_value);
			break;
		default:
			break;
		}
		
		// Runs for every type, including unknown codes that fall through to default.
		this.popup.instanceDialog.dismiss();
	}
}
