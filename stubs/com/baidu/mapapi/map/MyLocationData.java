// Stand-in for the Baidu map SDK: where the my-location dot stands (accuracy in metres).
package com.baidu.mapapi.map;

public final class MyLocationData {

    public static final class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
