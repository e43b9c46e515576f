// Stand-in for MPAndroidChart: the slices of a pie; slice spacing and selection shift are drawing options.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * Ignored here, unlike MPAndroidChart, which keeps these for drawing.
     */
    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }

    // Obfuscated names used by the app's code.

    public void c(float space) {
        setSliceSpace(space);
    }

    public void d(float shift) {
        setSelectionShift(shift);
    }
}
