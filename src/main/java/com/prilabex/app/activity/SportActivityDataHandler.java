/*
 * Applies live sport readings from the sport service to SportActivity's screen. The activity has
 * four slots, text01 to text04, and the strings oneDate to fourDate name the metric each slot
 * shows. Each reading writes its value, with a unit suffix, into every slot whose name matches, so
 * one metric can fill several slots or none. Some readings also update the activity's own fields
 * or dedicated views, or post target progress to activity.mHandler.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilabex.app.utils.SportSettings;
import com.prilabex.app.view.PaceFormatter;

import java.text.DecimalFormat;

class SportActivityDataHandler extends Handler {
	final SportActivity activity;

	SportActivityDataHandler(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The step count arrives in arg1 and is kept in activity.step before the slots named
		// "step" are refreshed.
		case 10000:
			this.activity.step = msg.arg1;
			if (this.activity.oneDate.equals("step")) {
				this.activity.text01.setText(this.activity.step + "步");
			}
			if (this.activity.twoDate.equals("step")) {
				this.activity.text02.setText(this.activity.step + "步");
			}
			if (this.activity.threeDate.equals("step")) {
				this.activity.text03.setText(this.activity.step + "步");
			}
			if (!this.activity.fourDate.equals("step")) break;
			this.activity.text04.setText(this.activity.step + "步");
			break;
		// Step rate in arg1 also drives the progress bar and the fixed step-rate label, whatever
		// the slot choice.
		case 10001:
			this.activity.step_barview.setProgress(msg.arg1);
			this.activity.step_rate_count.setText(msg.arg1 + "BPM");

			if (this.activity.oneDate.equals("steprate")) {
				this.activity.text01.setText(msg.arg1 + "BPM");
			}
			if (this.activity.twoDate.equals("steprate")) {
				this.activity.text02.setText(msg.arg1 + "BPM");
			}
			if (this.activity.threeDate.equals("steprate")) {
				this.activity.text03.setText(msg.arg1 + "BPM");
			}
			if (!this.activity.fourDate.equals("steprate")) break;
			this.activity.text04.setText(msg.arg1 + "BPM");
			break;
		// Temperature arrives as a boxed Double in obj; a payload of any other type makes the cast
		// throw.
		case 1004:
			this.activity.temperature = ((Double) msg.obj).doubleValue();
			if (this.activity.oneDate.equals("temp")) {
				this.activity.text01.setText(this.activity.temperature + "°c");
			}
			if (this.activity.twoDate.equals("temp")) {
				this.activity.text02.setText(this.activity.temperature + "°c");
			}
			if (this.activity.threeDate.equals("temp")) {
				this.activity.text03.setText(this.activity.temperature + "°c");
			}
			if (!this.activity.fourDate.equals("temp")) break;
			this.activity.text04.setText(this.activity.temperature + "°c");
			break;
		// A heart rate of zero or less shows "- -" instead of a number. The spoken warning fires
		// on every message above the limit: with a limit of 160, a rate of 172 is spoken. A limit
		// of 0 turns the warning off.
		case 1002:
			this.activity.heartRate = msg.arg1;
			String rateTishi = "- -";
			try {
				if (this.activity.heartRate > 0)
					rateTishi = this.activity.heartRate + "";
			} catch (Exception localException) {
			}
			this.activity.xinlv_text_tishi.setText(rateTishi + "BPM");
			if (this.activity.oneDate.equals("rata")) {
				this.activity.text01.setText(rateTishi + "BMP");
			}
			if (this.activity.twoDate.equals("rata")) {
				this.activity.text02.setText(rateTishi + "BMP");
			}
			if (this.activity.threeDate.equals("rata")) {
				this.activity.text03.setText(rateTishi + "BMP");
			}
			if (this.activity.fourDate.equals("rata")) {
				this.activity.text04.setText(rateTishi + "BMP");
			}
			if ((this.activity.heartRateLimit > 0)
					&& (this.activity.heartRate > this.activity.heartRateLimit)) {
				this.activity.xunFeiSpeaking("您的心率超过"
						+ this.activity.heartRateLimit + "，请减速。");
			}
			break;
		// Speed arrives already formatted in obj and only gets a km/h suffix.
		case 1012:
			String speed = msg.obj.toString();
			if (this.activity.oneDate.equals("speed")) {
				this.activity.text01.setText(speed + "km/h");
			}
			if (this.activity.twoDate.equals("speed")) {
				this.activity.text02.setText(speed + "km/h");
			}
			if (this.activity.threeDate.equals("speed")) {
				this.activity.text03.setText(speed + "km/h");
			}
			if (!this.activity.fourDate.equals("speed")) break;
			this.activity.text04.setText(speed + "km/h");
			break;
		// Elapsed time text is shown as sent, with no suffix.
		case 1013:
			String time = msg.obj.toString();
			if (this.activity.oneDate.equals("time")) {
				this.activity.text01.setText(time);
			}
			if (this.activity.twoDate.equals("time")) {
				this.activity.text02.setText(time);
			}
			if (this.activity.threeDate.equals("time")) {
				this.activity.text03.setText(time);
			}
			if (!this.activity.fourDate.equals("time")) break;
			this.activity.text04.setText(time);
			break;
		case 1005:
			msg.obj.toString();
			break;
		// Distance also always goes to text04_02, whatever the slot choice.
		case 1007:
			double p = ((Double) msg.obj).doubleValue();
			if (this.activity.oneDate.equals("juli")) {
				this.activity.text01.setText(p + "km");
			}
			if (this.activity.twoDate.equals("juli")) {
				this.activity.text02.setText(p + "km");
			}
			if (this.activity.threeDate.equals("juli")) {
				this.activity.text03.setText(p + "km");
			}
			if (this.activity.fourDate.equals("juli")) {
				this.activity.text04.setText(p + "km");
			}
			this.activity.text04_02.setText(p + "km");
			break;
		case 1006:
			msg.obj.toString();
			break;
		// Max speed carries no payload; the value already stored in activity.maxspeed is shown.
		case 1008:
			if (this.activity.oneDate.equals("maxspeed")) {
				this.activity.text01.setText(this.activity.maxspeed + "km/h");
			}
			if (this.activity.twoDate.equals("maxspeed")) {
				this.activity.text02.setText(this.activity.maxspeed + "km/h");
			}
			if (this.activity.threeDate.equals("maxspeed")) {
				this.activity.text03.setText(this.activity.maxspeed + "km/h");
			}
			if (!this.activity.fourDate.equals("maxspeed")) break;
			this.activity.text04.setText(this.activity.maxspeed + "km/h");
			break;
		// Distance target progress. The formatted distance is posted to mHandler as what 4 only
		// when the target type is "mubiao_juli" and the distance is above zero and not past the
		// target. With a 5 km target, 3.2 posts and 5.4 does not. At zero distance the obtained
		// message is never sent.
		case 1010:
			double distance = ((Double) msg.obj).doubleValue();

			if (SportSettings.getTargetType()
					.equals("mubiao_juli")) {
				if (distance <= SportSettings
						.getTargetDistanceKm()) {
					Message msg2 = this.activity.mHandler.obtainMessage(4);
					if (distance > 0.0D) {
						msg2.obj = this.activity.formatDouble(distance);
						this.activity.mHandler.sendMessage(msg2);
					}
				}
			}
			break;
		// Calories are stored on the activity first. With a calorie target, they are posted as
		// what 2 while at or below the target, zero included. They are then shown in matching
		// slots with a 大卡 suffix.
		case 1009:
			this.activity.calorie = ((Double) msg.obj).doubleValue();
			if (SportSettings.getTargetType()
					.equals("mubiao_kaluli")) {
				if (this.activity.calorie <= SportSettings
						.getTargetCalories()) {
					Message msg3 = this.activity.mHandler.obtainMessage(2);
					msg3.obj = Double.valueOf(this.activity.calorie);
					this.activity.mHandler.sendMessage(msg3);
				}
			}
			if (this.activity.oneDate.equals("kaluli")) {
				this.activity.text01.setText(this.activity.calorie + "大卡");
			}
			if (this.activity.twoDate.equals("kaluli")) {
				this.activity.text02.setText(this.activity.calorie + "大卡");
			}
			if (this.activity.threeDate.equals("kaluli")) {
				this.activity.text03.setText(this.activity.calorie + "大卡");
			}
			if (!this.activity.fourDate.equals("kaluli")) break;
			this.activity.text04.setText(this.activity.calorie + "大卡");
			break;
		// PaceFormatter turns the pace in obj into display text before it reaches the matching
		// slots.
		case 1011:
			double pace = ((Double) msg.obj).doubleValue();
			String str = PaceFormatter
					.getInstance().format(pace, false);
			if (this.activity.oneDate.equals("peisu")) {
				this.activity.text01.setText(str);
			}
			if (this.activity.twoDate.equals("peisu")) {
				this.activity.text02.setText(str);
			}
			if (this.activity.threeDate.equals("peisu")) {
				this.activity.text03.setText(str);
			}
			if (!this.activity.fourDate.equals("peisu")) break;
			this.activity.text04.setText(str);
			break;
		// Battery. The raw value is divided by 100 and kept to one decimal, and the tenths digit
		// becomes the percentage. For example, 73 gives "0.7" and shows 70%, while 96 rounds to
		// "1.0" and shows 100%. Any parse or format error is ignored, and the label keeps its old
		// text.
		case 1021:
			try {
				double btPower = Double.valueOf(msg.obj
						.toString()).doubleValue();
				DecimalFormat df = new DecimalFormat("######0.0");
				String btPower3 = df.format(btPower / 100.0D);
				if (this.activity.mTextView_BT.getVisibility() != View.VISIBLE) {
					this.activity.mTextView_BT.setVisibility(View.VISIBLE);
				}

				if (btPower3.indexOf("1.") >= 0)
					this.activity.mTextView_BT.setText("100%");
				else
					this.activity.mTextView_BT.setText(btPower3
							.substring(btPower3.indexOf(".") + 1) + "0%");
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
}
