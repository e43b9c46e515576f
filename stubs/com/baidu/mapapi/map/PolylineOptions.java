// Stand-in for the Baidu map SDK: description of a polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<LatLng>();
    private int color = 0xff000000;
    private int width = 5;
    private List<Integer> colorsValues;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Takes any list here; Baidu's points() throws IllegalArgumentException for fewer than two
     * points.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colorsValues) {
        this.colorsValues = colorsValues;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(new ArrayList<LatLng>(points), color, width,
                colorsValues == null ? null : new ArrayList<Integer>(colorsValues));
    }
}
