/*
 * Keeps the running step total from the step sensor listeners and passes that total, never the
 * increment, to every SportEventListener through notifyPrimary.
 */
package com.prilabex.app.step;

import com.prilabex.app.listener.SportEventListener;

import java.util.ArrayList;

/**
 * 记步器通知：累计传感器检测到的步数，把累计步数分发给监听者
 */
public class StepNotifier {

    private final ArrayList<SportEventListener> listeners = new ArrayList<SportEventListener>();

    private int steps = 0;

    public void addListener(SportEventListener listener) {
        listeners.add(listener);
    }

    /**
     * 设置累计步数（初始化时置0）并通知监听者
     */
    public void setSteps(int steps) {
        // Replaces the total rather than adding to it, and notifies listeners even when the value
        // is unchanged.
        this.steps = steps;
        notifyListeners();
    }

    /**
     * 传感器检测到新的步子
     * @param count 新增步数
     */
    public void onStep(int count) {
        // Called through dispatch in StepSensorListener for each batch of new steps.
        steps += count;
        notifyListeners();
    }

    private void notifyListeners() {
        for (SportEventListener listener : listeners) {
            listener.notifyPrimary(steps);
        }
    }
}
