// Stand-in for the Baidu map SDK: centre and zoom level of the map.
package com.baidu.mapapi.map;

public final class MapStatus {

    public static final class Builder {

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
