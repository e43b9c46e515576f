/*
 * Records Baidu location fixes for SportDataService, but only once dataLoaded is set. Each
 * accepted fix goes into the latitude and longitude lists, the static location list and the line
 * color list. The first fix while enabled is set starts timing: it resets startTime and
 * pauseStartTime, posts 1005 (and 1006 with the distance when earlier fixes exist) and clears
 * enabled. Later fixes update the interval since the previous fix, the city, the top speed and,
 * for a new position, the distance through updateDistance.
 */
package com.prilabex.app.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.utils.DataFormatUtils;

import java.text.NumberFormat;

/**
 * 定位功能实现
 */
public class SportLocationListener implements BDLocationListener {

    /** 指定所属的外部类 */
    final SportDataService service;

    /**
     * 通过构造方法设置指定的外部类
     * @param service Service应用类
     */
    public SportLocationListener(SportDataService service) {
        this.service = service;
    }

    /**
     * 接收到LBS位置信息时的回调方法
     * @param location 百度LBS位置数据模型
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes that arrive before the data is loaded are dropped entirely.
        if (service.dataLoaded) {
            service.latList.add(Double.valueOf(location.getLatitude()));
            service.lonList.add(Double.valueOf(location.getLongitude()));
            SportDataService.locationList.add(location);
            SportDataService.map_line_color_list.add(Integer.valueOf(NewSportActivity.sport_line_color));
            if (service.enabled) {
                service.setTime();
                service.startTime = System.currentTimeMillis();
                service.pauseStartTime = service.startTime;
                service.sendMessage(1005);
                // When this fix is the only one recorded, the size check skips the distance
                // message.
                if (SportDataService.locationList.size() > 1) {
                    service.sendMessage(1006, service.totalDistance);
                }
                service.enabled = false;
            } else {
                long nowtimeLong = System.currentTimeMillis();
                // The interval is in whole seconds through integer division. For example, fixes
                // 3500 ms apart give 3.
                service.locationInterval = (nowtimeLong - service.pauseStartTime) / 1000;
                service.pauseStartTime = nowtimeLong;
                SportDataService.addressStr = location.getCity();
                BDLocation lastLocation;
                int size = SportDataService.locationList.size();
                if (size >= 2) {
                    // size - 2 is the previous fix, because the current fix was already appended
                    // above.
                    lastLocation = SportDataService.locationList.get(size - 2);
                    // A repeated position is still kept in the lists but adds no speed or
                    // distance.
                    if ((lastLocation.getLatitude() == location.getLatitude()) && (lastLocation.getLongitude() == location.getLongitude())) {
                        return;
                    }
                    if (location.hasSpeed() && service.serviceContext != null) {
                        service.lastSpeed = location.getSpeed();
                        service.lastSpeed = DataFormatUtils.getInstance().formatDouble(service.lastSpeed);
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(2);
                        // currentSpeed only ever rises, so it holds the highest speed seen.
                        if (service.lastSpeed > service.currentSpeed) {
                            service.currentSpeed = service.lastSpeed;
                        }
                    }
                    service.updateDistance(location);
                }
            }
        }
    }

}
