package com.prilabex.app.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class MyLocationListener implements BDLocationListener {
    final SportResultActivity activity;

    public MyLocationListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (this.activity.locationList.size() > 0) {
            this.activity.drawStart((BDLocation) this.activity.locationList.get(0));
            this.activity.drawTrackEnd((BDLocation) this.activity.locationList.get(this.activity.locationList.size() - 1));
            this.activity.drawTrack();
            this.activity.move2LocationPoint((BDLocation) this.activity.locationList.get(0), (BDLocation) this.activity.locationList.get(this.activity.locationList.size() - 1));
        }
    }
}
