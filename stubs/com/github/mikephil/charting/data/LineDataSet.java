// Stand-in for MPAndroidChart: a line series (its drawing options are not drawn by the stand-in chart).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /**
     * This stub has only one mode; MPAndroidChart's Mode also has LINEAR, STEPPED and
     * HORIZONTAL_BEZIER.
     */
    public enum Mode {
        CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Every setter in this stub is empty, whereas MPAndroidChart's LineDataSet keeps each value
     * for its renderer.
     */
    public void setMode(Mode mode) {
    }

    public void setLineWidth(float width) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleColorHole(int color) {
    }

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }

    // Obfuscated names used by the app's code.

    public void a(Mode mode) {
        setMode(mode);
    }

    public void b(boolean enabled) {
        setDrawCircles(enabled);
    }

    public void c(boolean enabled) {
        setDrawFilled(enabled);
    }

    public void c(float intensity) {
        setCubicIntensity(intensity);
    }

    public void e(float radius) {
        setCircleRadius(radius);
    }

    public void f(float width) {
        setLineWidth(width);
    }

    public void f(int color) {
        setCircleColor(color);
    }

    public void g(int color) {
        setCircleColorHole(color);
    }

    public void h(int color) {
        setFillColor(color);
    }

    public void i(int alpha) {
        setFillAlpha(alpha);
    }
}
