package com.prilabex.app.activity;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

class NewSportActivityClosure3 implements GpsStatus.Listener {
    final NewSportActivity activity;

    NewSportActivityClosure3(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(final int event) {
        switch (event) {
            // satellite status update: pick the signal icon from the share of satellites used in the fix
            case 4: {
                final GpsStatus gpsStatus = this.activity.locationManager.getGpsStatus(null);
                final int maxSatellites = gpsStatus.getMaxSatellites();
                final Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                int usedSatellites = 0;
                int totalSatellites = 0;
                while (iterator.hasNext() && totalSatellites <= maxSatellites) {
                    final GpsSatellite gpsSatellite = iterator.next();
                    ++totalSatellites;
                    if (gpsSatellite.usedInFix()) {
                        ++usedSatellites;
                    }
                }
                if (totalSatellites / 3 > usedSatellites) {
                    this.activity.iv_new_sport_gps.setImageResource(2130838139);
                    this.activity.iv_new_sport_map.setImageResource(2130838146);
                    break;
                }
                if (totalSatellites / 3 <= usedSatellites && totalSatellites * 2 / 3 > usedSatellites) {
                    this.activity.iv_new_sport_gps.setImageResource(2130838137);
                    this.activity.iv_new_sport_map.setImageResource(2130838145);
                    break;
                }
                this.activity.iv_new_sport_gps.setImageResource(2130838138);
                this.activity.iv_new_sport_map.setImageResource(2130838145);
                break;
            }
        }
    }
}
