// Stand-in for the Baidu offline map SDK: receiver of offline map events.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    /** type MKOfflineMap.TYPE_DOWNLOAD_UPDATE: state is the city id whose download progressed. */
    void onGetOfflineMapState(int type, int state);
}
