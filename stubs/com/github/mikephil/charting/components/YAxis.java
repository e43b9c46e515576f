// Stand-in for MPAndroidChart: a y axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    /**
     * Ignored here, unlike MPAndroidChart, which places the labels by it.
     */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Obfuscated name of setPosition used by the app's code. */
    public void a(YAxisLabelPosition position) {
        setPosition(position);
    }
}
