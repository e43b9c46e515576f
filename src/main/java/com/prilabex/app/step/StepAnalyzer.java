/*
 * Turns step events into a cadence in steps per minute. Each onStep adds to the running total and
 * appends a time and total sample. Samples older than 10 s are dropped, and the rate across the
 * remaining window goes to every listener's notifySecondary.
 */
package com.prilabex.app.step;

import com.prilabex.app.listener.SportStateListener;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 运动状态分析：由最近一段时间内的步子算出步频（步/分钟），分发给监听者
 */
public class StepAnalyzer {

    /** 计算步频所用的时间窗，毫秒 */
    static final long RATE_WINDOW = 10000;

    /**
     * Listeners notified in the order they were added.
     */
    private final ArrayList<SportStateListener> listeners = new ArrayList<SportStateListener>();

    /** 时间窗内的记录：{时间(毫秒), 到该时刻的累计步数} */
    private final LinkedList<long[]> samples = new LinkedList<long[]>();

    private long totalSteps = 0;

    public void addListener(SportStateListener listener) {
        listeners.add(listener);
    }

    /**
     * 传感器检测到新的步子
     * @param count 新增步数
     * @param time 检测时间，毫秒
     */
    public void onStep(int count, long time) {
        totalSteps += count;
        samples.add(new long[]{time, totalSteps});
        // Always keeps at least one sample, dropping those more than RATE_WINDOW older than the
        // newest.
        while (samples.size() > 1 && time - samples.getFirst()[0] > RATE_WINDOW) {
            samples.removeFirst();
        }
        // A rate needs at least two samples, so the first step after a gap produces no
        // notification.
        if (samples.size() < 2) {
            return;
        }
        long[] first = samples.getFirst();
        long span = time - first[0];
        // Two steps with the same timestamp give a zero span; returning here avoids dividing by
        // zero.
        if (span <= 0) {
            return;
        }
        // Example: oldest kept sample at 0 ms with total 100, now 5000 ms with total 110, gives 10
        // × 60000 / 5000 = 120; the oldest sample's own steps act only as the baseline.
        int rate = (int) ((totalSteps - first[1]) * 60000 / span);
        for (SportStateListener listener : listeners) {
            listener.notifySecondary(rate);
        }
    }
}
