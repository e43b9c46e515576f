/*
 * Listener for sport values: key presses, steps, step rate, inner and outside temperature, heart
 * rate with a show flag, and battery.
 */
package com.prilabex.app.service;

/**
 * 运动数据相关监听接口
 */
public interface SportDataCallback {
    void onSpecialShortKey();

    void onSpecialLongKey();

    void onStepChange(int steps);

    void onStepRateChange(int stepRate);

    void onTemperatureChange(double temperature);

    void onOutTemperatureChange(double tempture);

    void onHeartRateChange(boolean show, int heartRate);

    void onBatteryChange(double electricity);
}
