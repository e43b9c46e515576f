/*
 * Receives step detector and step counter events. Detector steps are dispatched at once. Counter
 * readings become differences from the previous reading, minus the steps the detector already
 * reported, so no step is counted twice. dispatch sends each count first to every StepNotifier and
 * then to every StepAnalyzer, and AccelerometerStepListener reuses it.
 */
package com.prilabex.app.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;

/**
 * 系统计步传感器（android4.4以上）：计步器 TYPE_STEP_COUNTER(19) 给出开机以来的总步数，
 * 步行检测器 TYPE_STEP_DETECTOR(18) 每走一步报告一次。
 * <p>检测器的步子立即计入；计步器的读数以差值计入，已由检测器计过的步子不重复计。</p>
 */
public class StepSensorListener implements SensorEventListener {

    /**
     * Receive the step counts through onStep(count).
     */
    private final ArrayList<StepNotifier> stepListeners = new ArrayList<StepNotifier>();
    /**
     * Receive the counts together with their millisecond time, for the cadence calculation.
     */
    private final ArrayList<StepAnalyzer> stateListeners = new ArrayList<StepAnalyzer>();

    /** 上次计步器读数，-1表示还没有读数 */
    private long lastCounter = -1;
    /** 上次计步器读数之后检测器已计入的步数 */
    private int detectedSinceCounter = 0;

    public void addStepListener(StepNotifier listener) {
        stepListeners.add(listener);
    }

    public void addStateListener(StepAnalyzer listener) {
        stateListeners.add(listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.values == null || event.values.length == 0) {
            return;
        }
        // Nanosecond event time converted to milliseconds for StepAnalyzer.
        long time = event.timestamp / 1000000;
        if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            detectedSinceCounter++;
            dispatch(1, time);
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            long counter = (long) event.values[0];
            // A first reading, or a counter that went backwards after a reset, only sets the
            // baseline; no steps are counted from it.
            if (lastCounter < 0 || counter < lastCounter) {
                // 第一次读数或传感器重新计数：只作为起点
                lastCounter = counter;
                detectedSinceCounter = 0;
                return;
            }
            // Example: last reading 1000, three steps detected since, new reading 1005; delta is
            // 5, the 2 undetected steps are dispatched and the detected count goes back to 0. With
            // 7 detected steps, nothing is dispatched and the extra 2 carry over to the next
            // reading.
            int delta = (int) (counter - lastCounter);
            lastCounter = counter;
            int notDetected = delta - detectedSinceCounter;
            detectedSinceCounter = Math.max(0, detectedSinceCounter - delta);
            if (notDetected > 0) {
                dispatch(notDetected, time);
            }
        }
    }

    /**
     * Package-private so that AccelerometerStepListener can send its steps to the same listeners.
     */
    void dispatch(int count, long time) {
        for (StepNotifier listener : stepListeners) {
            listener.onStep(count);
        }
        for (StepAnalyzer listener : stateListeners) {
            listener.onStep(count, time);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
