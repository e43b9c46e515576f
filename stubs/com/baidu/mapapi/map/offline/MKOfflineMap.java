// Stand-in for the Baidu offline map SDK: a small fixed city list; a download completes locally in steps.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    private static final int STEP = 10;

    /** Download states by city id, kept for the whole process as the SDK keeps them on storage. */
    private static final Map<Integer, MKOLUpdateElement> updates = new HashMap<Integer, MKOLUpdateElement>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
        list.add(new MKOLSearchRecord(131, "北京市", 2, 46137344L));
        list.add(new MKOLSearchRecord(289, "上海市", 2, 35651584L));
        MKOLSearchRecord guangdong = new MKOLSearchRecord(7, "广东省", 1, 0L);
        guangdong.childCities = new ArrayList<MKOLSearchRecord>();
        guangdong.childCities.add(new MKOLSearchRecord(257, "广州市", 2, 30408704L));
        guangdong.childCities.add(new MKOLSearchRecord(340, "深圳市", 2, 25165824L));
        for (MKOLSearchRecord city : guangdong.childCities) {
            guangdong.size += city.size;
        }
        list.add(guangdong);
        return list;
    }

    /** Starts the download of a city; false for an unknown city or one already downloaded or downloading. */
    public boolean start(int cityID) {
        MKOLSearchRecord city = findCity(getOfflineCityList(), cityID);
        if (city == null || city.cityType == 1 || updates.containsKey(cityID)) {
            return false;
        }
        final MKOLUpdateElement element = new MKOLUpdateElement();
        element.cityID = city.cityID;
        element.cityName = city.cityName;
        element.size = city.size;
        element.status = MKOLUpdateElement.DOWNLOADING;
        updates.put(cityID, element);
        handler.post(new Runnable() {
            @Override
            public void run() {
                element.ratio = Math.min(100, element.ratio + STEP);
                if (element.ratio == 100) {
                    element.status = MKOLUpdateElement.FINISHED;
                } else {
                    handler.post(this);
                }
                if (listener != null) {
                    listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, element.cityID);
                }
            }
        });
        return true;
    }

    /** The download state of a city, or null if it was never started. */
    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return updates.get(cityID);
    }

    private static MKOLSearchRecord findCity(ArrayList<MKOLSearchRecord> records, int cityID) {
        for (MKOLSearchRecord record : records) {
            if (record.cityID == cityID) {
                return record;
            }
            if (record.childCities != null) {
                MKOLSearchRecord child = findCity(record.childCities, cityID);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
