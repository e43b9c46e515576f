// Stand-in for MPAndroidChart: base of the axes; its drawing options are not drawn by the stand-in chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    /** The stand-in has no limit lines (none are ever added). */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    /** Obfuscated name of setDrawLimitLinesBehindData used by the app's code. */
    public void a(boolean enabled) {
        setDrawLimitLinesBehindData(enabled);
    }
}
