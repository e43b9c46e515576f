/*
 * Turns sport readings, posted by message number, into activity state and screen text. Each
 * reading is stored in an activity field. It is then written to each of the four slot views,
 * text01 to text04, whose key (oneDate to fourDate) matches that reading's key, such as "rata" for
 * heart rate or "step" for steps. Calorie and distance readings also go to the activity's mHandler
 * when a matching target is set. A step-rate reading produces a speed that can raise the stored
 * maximum speed.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilabex.app.utils.SportSettings;
import com.prilabex.app.view.PaceFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class SportindoomActivitySportDataHandler extends Handler {

  final SportindoomActivity activity;

  SportindoomActivitySportDataHandler(SportindoomActivity activity) {
  	this.activity = activity;
  }

  /**
   * Cases that read msg.obj cast it to Double or call toString on it, so senders must attach a
   * non-null object of that kind. Integer readings travel in arg1 instead.
   */
  public void handleMessage(Message msg) {
  	switch (msg.what) {
  	case 1002: // 心率
  		this.activity.heartRate = msg.arg1;
  		 // A rate of zero or below shows as "- -"; for example, arg1 0 gives "- -BPM".
  		 String temphr = "- -";
  		 try {
	         if(this.activity.heartRate>0)
	           temphr = this.activity.heartRate+"";
  		 }
  		 catch (Exception e){
  		   
  		 }
  		this.activity.xinlv_text_tishi.setText(temphr + "BPM");

  		List<Integer> a = new ArrayList<Integer>();
  		a.add(this.activity.heartRate);
  		this.activity.srb.setHeartRate(a);
  		if (this.activity.oneDate.equals("rata")) {
  			this.activity.text01.setText(temphr + "BMP");
  		}
  		if (this.activity.twoDate.equals("rata")) {
  			this.activity.text02.setText(temphr + "BMP");
  		}
  		if (this.activity.threeDate.equals("rata")) {
  			this.activity.text03.setText(temphr + "BMP");
  		}
  		if (this.activity.fourDate.equals("rata")) {
  			this.activity.text04.setText(temphr + "BMP");
  		}
  		// A limit of zero or less turns the warning off. Above the limit, each new reading speaks
  		// again: with limit 150, a rate of 160 speaks on every message.
  		if (this.activity.heartRateLimit > 0
  				&& this.activity.heartRate > this.activity.heartRateLimit) {
  			this.activity.xunFeiSpeaking("您的心率超过" + this.activity.heartRateLimit + ", 请减速。");
  		}
  		break;
  	case 1004: // 温度
  		this.activity.temperature =  ((Double)msg.obj).doubleValue();
  		if (this.activity.oneDate.equals("temp")) {
  			this.activity.text01.setText(this.activity.temperature + "°c");
  		}
  		if (this.activity.twoDate.equals("temp")) {
  			this.activity.text02.setText(this.activity.temperature + "°c");
  		}
  		if (this.activity.threeDate.equals("temp")) {
  			this.activity.text03.setText(this.activity.temperature + "°c");
  		}
  		if (this.activity.fourDate.equals("temp")) {
  			this.activity.text04.setText(this.activity.temperature + "°c");
  		}

  		break;
  	case 1005:
  		msg.obj.toString();
  		break;
  	case 1006: // 平均速度
  		this.activity.speedAverage = ((Double)msg.obj).doubleValue();
  		if (this.activity.oneDate.equals("speed")) {
  			this.activity.text01.setText(this.activity.speedAverage + "km/h");
  		}
  		if (this.activity.twoDate.equals("speed")) {
  			this.activity.text02.setText(this.activity.speedAverage + "km/h");
  		}
  		if (this.activity.threeDate.equals("speed")) {
  			this.activity.text03.setText(this.activity.speedAverage + "km/h");
  		}
  		if (this.activity.fourDate.equals("speed")) {
  			this.activity.text04.setText(this.activity.speedAverage + "km/h");
  		}
  		break;
  	case 1007: // 距离
  		this.activity.distance = ((Double)msg.obj).doubleValue();
  		if (this.activity.oneDate.equals("juli")) {
  			this.activity.text01.setText(this.activity.distance + "km");
  		}
  		if (this.activity.twoDate.equals("juli")) {
  			this.activity.text02.setText(this.activity.distance + "km");
  		}
  		if (this.activity.threeDate.equals("juli")) {
  			this.activity.text03.setText(this.activity.distance + "km");
  		}
  		if (this.activity.fourDate.equals("juli")) {
  			this.activity.text04.setText(this.activity.distance + "km");
  		}
  		// text04_02 always shows the distance, whatever the slot keys are.
  		this.activity.text04_02.setText(this.activity.distance + "km");
  		break;
  	case 1008: // 最大速度
  		this.activity.maxspeed = ((Double)msg.obj).doubleValue();
  		if (this.activity.oneDate.equals("maxspeed")) {
  			this.activity.text01.setText(this.activity.maxspeed + "km/h");
  		}
  		if (this.activity.twoDate.equals("maxspeed")) {
  			this.activity.text02.setText(this.activity.maxspeed + "km/h");
  		}
  		if (this.activity.threeDate.equals("maxspeed")) {
  			this.activity.text03.setText(this.activity.maxspeed + "km/h");
  		}
  		if (this.activity.fourDate.equals("maxspeed")) {
  			this.activity.text04.setText(this.activity.maxspeed + "km/h");
  		}
  		break;
  	case 1009: // 热量
  	{
  		double tempdouble = ((Double)msg.obj).doubleValue();
  		this.activity.calorie = tempdouble;
  		// Under a calorie target, readings up to and including the target go out as message 2.
  		// With a target of 300, a reading of 300 is sent and 300.5 is not.
  		if (SportSettings.getTargetType().equals("mubiao_kaluli")) {
  				if (activity.calorie<=SportSettings.getTargetCalories()) {
  					Message msgx = this.activity.mHandler.obtainMessage(2);
  					msgx.obj = activity.calorie;
  					this.activity.mHandler.sendMessage(msgx);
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
  		if (this.activity.fourDate.equals("kaluli")) {
  			this.activity.text04.setText(this.activity.calorie + "大卡");
  		}
  		break;
  	}
  	case 1010: // 距离
  	{
  		// Under a distance target, this value goes out as message 4 with the same inclusive limit.
  		// It is not stored or shown here.
  		double tempdouble = ((Double)msg.obj).doubleValue();
  		if (SportSettings.getTargetType().equals("mubiao_juli")) {
  			Message msgx;
  			if (tempdouble<=SportSettings.getTargetDistanceKm()) {
  				 msgx = this.activity.mHandler.obtainMessage(4);
  				msgx.obj = tempdouble;
  				this.activity.mHandler.sendMessage(msgx);
  			}
  
  		}
  		break;
  	}
  	case 1011: // 配速
  	{
  		// The message payload is ignored; the pace comes from the activity's pspeed at the moment
  		// the message is handled.
  		String tempdouble = PaceFormatter.getInstance().format(this.activity.pspeed, false);

  		if (this.activity.oneDate.equals("peisu")) {
  			this.activity.text01.setText(tempdouble);
  		}
  		if (this.activity.twoDate.equals("peisu")) {
  			this.activity.text02.setText(tempdouble);
  		}
  		if (this.activity.threeDate.equals("peisu")) {
  			this.activity.text03.setText(tempdouble);
  		}
  		if (this.activity.fourDate.equals("peisu")) {
  			this.activity.text04.setText(tempdouble);
  		}
  		break;
  	}
  	case 1013: // 定时器
  	{
  		String tempdouble = msg.obj.toString();
  		if (this.activity.oneDate.equals("time")) {
  			this.activity.text01.setText(tempdouble);
  		}
  		if (this.activity.twoDate.equals("time")) {
  			this.activity.text02.setText(tempdouble);
  		}
  		if (this.activity.threeDate.equals("time")) {
  			this.activity.text03.setText(tempdouble);
  		}
  		if (this.activity.fourDate.equals("time")) {
  			this.activity.text04.setText(tempdouble);
  		}
  		break;
  	}
  	case 1021:
  		try {
  			// The value is divided by 100, kept to one decimal, and shown in tens of percent. For
  			// example, 60 becomes "0.6", then "6" plus "0%", giving "60%". Any result containing
  			// "1.", such as 100 giving "1.0", shows "100%". A parse error leaves the view
  			// unchanged.
  			double ox = Double.valueOf(msg.obj.toString());
  			DecimalFormat df = new DecimalFormat("######0.0");
  			ox = ox / 100;
  			String result = df.format(ox);
  			if (this.activity.mTextView_BT.getVisibility() != View.VISIBLE)
  				this.activity.mTextView_BT.setVisibility(View.VISIBLE);
  			String tesx = result.indexOf("1.") >= 0 ? "100%" : result
  					.substring(result.indexOf(".") + 1)
  					+ "0%";
  			this.activity.mTextView_BT.setText(tesx);
  		} catch (Exception e) {
  		}
  		break;
  	case 10000: {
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
    		if (this.activity.fourDate.equals("step")) {

    			this.activity.text04.setText(this.activity.step + "步");
    		}
    
    		// Distance is steps times getStempLauth(heightpople), divided by 100. With 1000 steps
    		// and a result of 70, mDistance is 700, and temp, a thousandth of it, is 0.7.
    		this.activity.mDistance = this.activity.step * this.activity.getStempLauth(this.activity.heightpople) / 100.0;
    		final double temp = this.activity.mDistance * 0.001;
    		
    		this.activity.mCircleLoadProgressTextView_main.setText("" + this.activity.formatDouble1(this.activity.mDistance * 0.001));
    		if (SportSettings.getTargetType() != null
    				&& SportSettings.getTargetType().equals("nosetting")) {
    			if (temp > 0) {
    				// With no target set and a positive distance, a pro value outside 0 to 100 is
    				// reset to 0 and this update is skipped. Otherwise mDistance, not temp, goes
    				// to mHandler as message 3.
    				if (this.activity.pro < 0 || this.activity.pro > 100) {
    					this.activity.pro = 0;
    				} else {
    					Message msgx = this.activity.mHandler.obtainMessage(3);
    					msgx.obj = this.activity.mDistance;
    					this.activity.mHandler.sendMessage(msgx);
    				
    				}
    			}
    		}
    
    		// Both listeners receive the same one-decimal string of temp.
    		this.activity.onDistanceChange(this.activity.formatDouble1(temp));
    		this.activity.onDistanceChange1(this.activity.formatDouble1(temp));
  		

		break;
  	}
  	case 10001: {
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
    		if (this.activity.fourDate.equals("steprate")) {

    			this.activity.text04.setText(msg.arg1 + "BPM");
    		}
    		this.activity.myApplication.setStepRate(msg.arg1);
    		// Speed is the rate times step length over 100, divided by 60 to go from per minute to
    		// per second, then times 3.6. At 120 steps with a step length of 70, this gives 84,
    		// then 1.4, then 5.04 before formatDouble.
    		this.activity.speedx = this.activity.formatDouble(msg.arg1 * this.activity.getStempLauth(this.activity.heightpople)
    				/ 100.0 / 60.0 * 3.6);
    		// A higher speed is stored as maxspeed first. It is then queued as message 1008 on
    		// sportHandler, carrying the new value, so the max-speed slots can be refreshed.
    		if (this.activity.speedx > this.activity.maxspeed) {
    			this.activity.maxspeed = this.activity.speedx;
    			Message msgx = this.activity.sportHandler.obtainMessage(1008);
    			msgx.obj = this.activity.maxspeed;
    			this.activity.sportHandler.sendMessage(msgx);
    		}

		break;
  	}
  	default:
  		break;
  	}

  }
}
