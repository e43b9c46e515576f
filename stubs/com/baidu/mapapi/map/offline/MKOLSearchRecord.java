// Stand-in for the Baidu offline map SDK: a city (or province with its cities) that can be downloaded.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    /** 0 country, 1 province (holds childCities), 2 city. */
    public int cityType;
    /** Size of the offline package in bytes. */
    public long size;
    public ArrayList<MKOLSearchRecord> childCities;

    MKOLSearchRecord(int cityID, String cityName, int cityType, long size) {
        this.cityID = cityID;
        this.cityName = cityName;
        this.cityType = cityType;
        this.size = size;
    }
}
