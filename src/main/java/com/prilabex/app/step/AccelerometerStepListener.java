/*
 * Counts steps from accelerometer magnitude by peak detection. It compares each sample with the
 * previous one: when a rise starts, the previous sample becomes the valley, and when a fall
 * starts, the previous sample is tested as a peak. Accepted peaks are sent as one step through the
 * inherited dispatch, which feeds the registered StepNotifiers and StepAnalyzers.
 */
package com.prilabex.app.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * 没有计步传感器时用加速度传感器计步：取加速度的合量，检测波峰。
 * <p>一个波峰记为一步，需同时满足：波峰不低于 {@link #PEAK_MIN}，波峰比前一个波谷高出不少于
 * {@link #SWING_MIN}，与上一步相隔不少于 {@link #STEP_INTERVAL_MIN} 毫秒。</p>
 */
public class AccelerometerStepListener extends StepSensorListener {

    /** 波峰下限 m/s²（静止时合量约为重力加速度 9.81） */
    static final float PEAK_MIN = 11.0f;
    /** 波峰与前一波谷之差的下限 m/s² */
    static final float SWING_MIN = 2.0f;
    /** 两步之间最短间隔，毫秒（每秒最多4步） */
    static final long STEP_INTERVAL_MIN = 250;

    /**
     * False until the first sample arrives, since the first sample has nothing to compare against.
     */
    private boolean hasLast = false;
    private float lastValue;
    private long lastTime;
    private boolean rising = false;
    /**
     * Starts at resting gravity, so the first peak's swing is measured from the rest level.
     */
    private float valley = SensorManager.GRAVITY_EARTH;
    /**
     * Half of Long.MIN_VALUE, so time - lastStepTime cannot overflow and the first peak always
     * passes the interval check.
     */
    private long lastStepTime = Long.MIN_VALUE / 2;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Ignores events from other sensor types and any event with fewer than three axis values.
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER
                || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude of the three axes; for example, (3, 4, 12) gives 13, which is above PEAK_MIN.
        float value = (float) Math.sqrt(x * x + y * y + z * z);
        // Event timestamps are in nanoseconds; dividing by 1000000 gives milliseconds.
        long time = event.timestamp / 1000000;

        if (hasLast) {
            // Equal samples change nothing, so on a flat top the peak is reported with the last of
            // the equal samples.
            if (value < lastValue) {
                if (rising) {
                    // 上一个采样点是波峰
                    onPeak(lastValue, lastTime);
                }
                rising = false;
            } else if (value > lastValue) {
                if (!rising) {
                    // 上一个采样点是波谷
                    valley = lastValue;
                }
                rising = true;
            }
        }
        hasLast = true;
        lastValue = value;
        lastTime = time;
    }

    private void onPeak(float peak, long time) {
        // Example: valley 9.5 and peak 12.0 pass both level checks; the step counts if 300 ms have
        // passed since the last step and is dropped at 200 ms. A rejected peak does not move
        // lastStepTime.
        if (peak < PEAK_MIN || peak - valley < SWING_MIN || time - lastStepTime < STEP_INTERVAL_MIN) {
            return;
        }
        lastStepTime = time;
        dispatch(1, time);
    }
}
