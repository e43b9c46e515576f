// Stand-in for the Baidu map SDK: a line through points of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final int width;
    private final List<Integer> colorsValues;

    Polyline(List<LatLng> points, int color, int width, List<Integer> colorsValues) {
        this.points = points;
        this.color = color;
        this.width = width;
        this.colorsValues = colorsValues;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    /** Colours of the segments, if given (else the line has one colour). */
    public List<Integer> getColorsValues() {
        return colorsValues;
    }
}
