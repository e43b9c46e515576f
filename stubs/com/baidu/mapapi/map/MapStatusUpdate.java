// Stand-in for the Baidu map SDK: a change of the map's centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        float newZoom = Float.isNaN(zoom) ? status.zoom : Math.max(MapStatus.MIN_ZOOM, Math.min(MapStatus.MAX_ZOOM, zoom));
        return new MapStatus(target != null ? target : status.target, newZoom);
    }
}
