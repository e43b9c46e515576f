/*
 * Turns raw step, step-rate, heart-rate and button readings into SportDataCallback events. When
 * BluetoothMsg.isOpen is set, earphone packets in dispatchSportData are the step source; otherwise
 * dispatchStepCount and dispatchStepRate feed sensor values. Each source's cumulative readings
 * become increments added to one shared stepCount, with a first-sample flag and last reading per
 * source. Receiving data from one source resets the other's flags, so its next reading becomes a
 * new baseline rather than a jump. Firmware "0001" packs several values per field as
 * dash-separated strings.
 */
package com.prilabex.app.utils;

import android.text.TextUtils;

import com.prilabex.app.basebean.BluetoothSportData;
import com.prilabex.app.bluetooth.AnalyseAndSendData;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.service.SportDataCallback;

import java.util.ArrayList;

public class StepDataProcessor {
	private boolean firstStepSample = true;
	private boolean firstRateSample = true;
	private boolean firstSensorStepSample = true;
	private int stepCount = 0;
	private int lastEarphoneSteps = 0;
	private int lastStepRate = 0;
	private int lastStepReading = 0;


	/**
	 * Clears the total and the first-sample flags; lastStepReading and lastEarphoneSteps are kept
	 * but get replaced by the next first sample.
	 */
	public void reset() {
		stepCount = 0;
		lastStepRate = 0;
		firstStepSample = true;
		firstRateSample = true;
		firstSensorStepSample = true;
	}
	
	public void setStepCount(int steps) {
		stepCount = steps;
	}
	
	/**
	 * Each callback receives the latest rate; firstRateSample only records that a sensor rate has
	 * arrived, and earphone data sets it back.
	 */
	public void dispatchStepRate(ArrayList<SportDataCallback> callbacks, int steprate) {
		// 耳机时不上报传感器数据
		if (BluetoothMsg.isOpen)
			return;

		// Marks the earphone baseline as stale, so the next earphone packet starts from a fresh
		// reading.
		firstStepSample = true;

		if (callbacks == null || callbacks.size() <= 0)
			return;

		for (SportDataCallback callback : callbacks) {
			if (firstRateSample) {
				lastStepRate = steprate;
				firstRateSample = !firstRateSample;
			} else {
				lastStepRate = steprate;
			}
			callback.onStepRateChange(lastStepRate);
		}
	}

	public void dispatchSportData(ArrayList<SportDataCallback> callbacks,
								  BluetoothSportData data, BluetoothSportData oldData) {

		if (callbacks == null || callbacks.size() <= 0 || data == null)
			return;

		// Parse errors are caught per callback, so a bad packet skips the remaining events for
		// that callback while the loop goes on.
		for (SportDataCallback callback : callbacks) {
			try {
				if (BluetoothMsg.isOpen) {
					int steprate = -1;
					int stepCountFromEar = -1;
					firstRateSample = true;
					firstSensorStepSample = true;
							if("0001".equals(AnalyseAndSendData.getInstance().firmwareVersion)){
								// With firmware 0001 the SR field is dash-separated: index 2 holds
								// the step count and index 0 the step rate.
								stepCountFromEar = Integer.parseInt(data.getSR().split("-")[2]);
							}else{
								stepCountFromEar = Integer.parseInt(data.getST());
							}

							if (firstStepSample) {
								lastStepReading = stepCountFromEar;
								firstStepSample = !firstStepSample;
							} else {
								// Example: baseline 100 and a reading of 130 add 30; a next
								// reading of 5 gives -25, which is ignored, and 5 becomes the
								// baseline. With several callbacks, later ones see a zero delta
								// because the baseline has already moved.
								int temp = stepCountFromEar - lastStepReading;
								LogUtil.error("目前步数"+lastStepReading+"  耳机步数"+stepCountFromEar +" temp"+temp);
								if (temp >= 0) {
									stepCount += temp;
									LogUtil.error("计步步数"+stepCount);
								}
								lastStepReading = stepCountFromEar;
							}
							callback.onStepChange(stepCount);

					if("0001".equals(AnalyseAndSendData.getInstance().firmwareVersion)){
						steprate = Integer.parseInt(data.getSR().split("-")[0]);
					}else{
						steprate = Integer.parseInt(data.getSR());
					}
					// A negative rate is not reported.
					if (steprate >= 0) {
						callback.onStepRateChange(steprate);
					}
				}

				int heartrate = 0;
				if("0001".equals(AnalyseAndSendData.getInstance().firmwareVersion)){
					// For firmware 0001 the HR field is dash-separated with the heart rate first;
					// unless both packets carry a value nothing is parsed and heartrate stays 0.
					if (oldData != null && !TextUtils.isEmpty(oldData.getHR()) && !TextUtils.isEmpty(data.getHR())){
						String[] hr = data.getHR().split("-");
						heartrate = Integer.parseInt(hr[0]);
						data.setHR1(Integer.parseInt(hr[1]));
						data.setHR1(Integer.parseInt(hr[2]));
					}
				}else{
					heartrate  = Integer.parseInt(data.getHR());
				}
				// A rise in HR1 between packets reports a successful measurement; without a
				// previous packet no heart-rate event is sent.
				if (oldData != null) {
					if (data.getHR1() - oldData.getHR1() > 0) {
						callback.onHeartRateChange(true, heartrate);
						LogUtil.error( "心率测量成功了。。。新的"+data.getHR1()+" 旧的。"+oldData.getHR1());
					} else {
						callback.onHeartRateChange(false, heartrate);
						LogUtil.error("心率测量失败了。。。新的"+data.getHR1()+" 旧的。"+oldData.getHR1());
					}
				}

				callback.onBatteryChange(data.getBT());
				callback.onOutTemperatureChange(data.getTM1());
				callback.onTemperatureChange(data.getTM2());

				if("0001".equals(AnalyseAndSendData.getInstance().firmwareVersion)){
					if (oldData != null && !TextUtils.isEmpty(oldData.getRB()) && !TextUtils.isEmpty(data.getRB())){
						String[] old = oldData.getRB().split("-");
						String[] newdata = data.getRB().split("-");
						if (old.length > 0 && newdata.length > 0) {
							// The first dash value acts as a short-key counter and the second as a
							// long-key counter; any rise fires the matching event.
							if (Integer.parseInt(newdata[0]) - Integer.parseInt(old[0]) > 0)
								callback.onSpecialShortKey();
							if (Integer.parseInt(newdata[1]) - Integer.parseInt(old[1]) > 0)
								callback.onSpecialLongKey();
							// Counters at 9 or above are written back into data as -1, so a later
							// comparison against this packet counts a counter restarting at 0 as a
							// rise.
							if (Integer.parseInt(newdata[0]) >= 9)
								newdata[0] = "-1";
							if (Integer.parseInt(newdata[1]) >= 9)
								newdata[1] = "-1";
							data.setRB(newdata[0]+"-"+newdata[1]);
						}
					}
				}else{
					if (oldData != null) {
						if (data.getRB1() - oldData.getRB1() > 0)
							callback.onSpecialShortKey();
						if (data.getRB2() - oldData.getRB2() > 0)
							callback.onSpecialLongKey();
						// The same wrap rule applies to the numeric RB1 and RB2 fields of other
						// firmware.
						if (data.getRB1() >= 9)
							data.setRB1(-1);
						if (data.getRB2() >= 9)
							data.setRB2(-1);
					}
				}

			} catch (Exception e) {
			}
		}
	}

	public void dispatchStepCount(ArrayList<SportDataCallback> callbacks,
			int stepsFromEarphone) {
		// 连接耳机时不采用传感器步数
		if (BluetoothMsg.isOpen)
			return;

		// A sensor count arriving means the earphone baseline must be rebuilt on its next packet.
		firstStepSample = true;

		if (callbacks == null || callbacks.size() <= 0)
			return;

		for (SportDataCallback callback : callbacks) {
			// The first sensor count after a reset or after earphone use only sets the baseline
			// and reports the unchanged total.
			if (firstSensorStepSample) {
				lastEarphoneSteps = stepsFromEarphone;
				firstSensorStepSample = !firstSensorStepSample;
			} else {
				int temp = stepsFromEarphone - lastEarphoneSteps;
				if (temp >= 0) {
					stepCount += temp;
				}
				lastEarphoneSteps = stepsFromEarphone;
			}
			callback.onStepChange(stepCount);
		}
	}
}
