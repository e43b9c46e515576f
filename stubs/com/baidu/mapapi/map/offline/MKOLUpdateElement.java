// Stand-in for the Baidu offline map SDK: download state of a city's offline package.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    /** Downloaded part, in percent. */
    public int ratio;
    public int status;
    public long size;
}
