// Stand-in for MPAndroidChart: a labelled series of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getYMin();

    float getYMax();

    void setDrawValues(boolean enabled);

    /** Obfuscated name of setDrawValues in the library build the app was compiled against. */
    void a(boolean enabled);
}
