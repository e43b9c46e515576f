// Stand-in for MPAndroidChart: base of the data sets; keeps the entries and their y range (colours are drawing options).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> values;
    private final String label;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    /** Smallest y value; 0 for a set without entries. */
    @Override
    public float getYMin() {
        if (values.isEmpty()) {
            return 0f;
        }
        float min = Float.MAX_VALUE;
        for (T entry : values) {
            min = Math.min(min, entry.getY());
        }
        return min;
    }

    /** Largest y value; 0 for a set without entries. */
    @Override
    public float getYMax() {
        if (values.isEmpty()) {
            return 0f;
        }
        float max = -Float.MAX_VALUE;
        for (T entry : values) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }

    public void setColor(int color) {
    }

    public void setColors(List<Integer> colors) {
    }

    @Override
    public void setDrawValues(boolean enabled) {
    }

    // Obfuscated names used by the app's code (the library build it was compiled against was shrunk).

    @Override
    public void a(boolean enabled) {
        setDrawValues(enabled);
    }

    public void a(List<Integer> colors) {
        setColors(colors);
    }

    public void b(int color) {
        setColor(color);
    }

    public float B() {
        return getYMin();
    }

    public float C() {
        return getYMax();
    }
}
