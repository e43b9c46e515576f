// Stand-in for the Baidu location SDK: options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** Satellite and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving,
        /** Satellite only. */
        Device_Sensors
    }

    boolean openGps;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** Coordinates are passed on as the platform gives them, whatever type is asked for. */
    public void setCoorType(String coorType) {
    }

    /** Interval between fixes in ms; below 1000 the client locates once per start or request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** "all" asks for the address, as setIsNeedAddress(true) does. */
    public void setAddrType(String addrType) {
        if ("all".equals(addrType)) {
            this.needAddress = true;
        }
    }
}
