// Stand-in for MPAndroidChart: the legend of a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE,
        LINE
    }

    public enum LegendPosition {
        RIGHT_OF_CHART_INSIDE,
        ABOVE_CHART_CENTER
    }

    public void setForm(LegendForm form) {
    }

    /**
     * Ignored here; MPAndroidChart moves the legend.
     */
    public void setPosition(LegendPosition position) {
    }

    public void setYEntrySpace(float space) {
    }
}
