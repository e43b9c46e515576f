// Stand-in for MPAndroidChart: base of the chart data; the data sets of one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Smallest y value over the sets that have entries; 0 if none has. */
    public float getYMin() {
        float min = Float.NaN;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                min = Float.isNaN(min) ? set.getYMin() : Math.min(min, set.getYMin());
            }
        }
        return Float.isNaN(min) ? 0f : min;
    }

    /** Largest y value over the sets that have entries; 0 if none has. */
    public float getYMax() {
        float max = Float.NaN;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                max = Float.isNaN(max) ? set.getYMax() : Math.max(max, set.getYMax());
            }
        }
        return Float.isNaN(max) ? 0f : max;
    }

    /** Obfuscated name of getDataSets used by the app's code. */
    public List<T> i() {
        return getDataSets();
    }
}
