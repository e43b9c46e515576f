package com.prilabex.app.activity;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.prilabex.app.utils.t;

import java.text.NumberFormat;

public class SportActivity$MyLocationListener implements BDLocationListener {
    final SportActivity activity;

    public SportActivity$MyLocationListener(
            SportActivity paramFunction) {
        this.activity = paramFunction;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius()). // 设置定位数据的精度信息，单位：米
                        latitude(location.getLatitude())  // 设置定位数据的纬度
                .longitude(location.getLongitude())     // 设置定位数据的经度
                .build();
        activity.mvMapView.getMap().setMyLocationData(locData);
        t.a("定位 locantion lat=" + location.getLatitude() + " " +
                "long =" + location.getLongitude());
        if (activity.isFirstLoc) { //第一次定位，定位地图到定位点
            activity.move2LocationPoint(location);
            activity.locationList.clear();//清除之前的点
            activity.isRecordTrack = true;
            activity.isFirstLoc = false;
        }


        if (activity.isRecordTrack && activity.locationList != null) {
            if (activity.locationList.size() == 0) {	//第一次，没有记录信息时，添加新坐标点到列表中
                activity.locationList.add(location);
                if (!activity.isMarkStart) {
                    activity.drawStart(location);
                }

                activity.start_lat = location.getLatitude();
                activity.start_lon = location.getLongitude();
                activity.lat_list.add(activity.start_lat);
                activity.lon_list.add(activity.start_lon);
            } else {

                activity.start_lat = location.getLatitude();
                activity.start_lon = location.getLongitude();
                activity.lat_list.add(activity.start_lat);
                activity.lon_list.add(activity.start_lon);
                // 与上一个坐标点相同时不更新轨迹
                boolean isSamePoint;
                BDLocation lastLocation =
                        activity.locationList.get(activity.locationList.size() - 1);
                isSamePoint = lastLocation.getLatitude() == location.getLatitude() &&
                        lastLocation.getLongitude() == location.getLongitude();

                activity.addressStr = location.getCity();
                if (!isSamePoint) {
                    //监听速度
                    if (location.hasSpeed() &&
                            activity != null) {
                        activity.speed =
                                activity.formatDouble(location.getSpeed());
                        NumberFormat df = NumberFormat.getNumberInstance();
                        df.setMaximumFractionDigits(2);

                        activity.onSpeedValueChange(activity.speed);

                        if (activity.speed > activity.maxspeed) {
                            activity.maxspeed =
                                    activity.speed;
                            Message msg =
                                    activity.sportHandler.obtainMessage(1008);
                            msg.obj = activity.maxspeed;
                            activity.sportHandler.sendMessage(msg);
                        }
                    }

                    activity.move2LocationPoint(location);
                    activity.addLocationAndCalculateDistance(location);
                    if (!activity.isInBackground) {

                        activity.drawTrack();
                    }
                }
            }
        }
    }
}
