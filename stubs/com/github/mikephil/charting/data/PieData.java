// Stand-in for MPAndroidChart: the data of a pie chart (one data set).
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }

    /** Obfuscated name of getDataSet used by the app's code. */
    public PieDataSet a() {
        return getDataSet();
    }
}
