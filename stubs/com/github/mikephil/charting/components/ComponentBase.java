// Stand-in for MPAndroidChart: base of axes and legend.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Ignored here, unlike MPAndroidChart, which uses these when drawing.
     */
    public void setTextColor(int color) {
    }

    public void setXOffset(float offset) {
    }
}
