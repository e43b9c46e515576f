// Stand-in for the Baidu map SDK: description of a polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colorsValues) {
        return this;
    }
}
