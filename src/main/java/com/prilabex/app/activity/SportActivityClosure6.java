package com.prilabex.app.activity;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

class SportActivityClosure6 implements GpsStatus.Listener {
    final SportActivity activity;

    SportActivityClosure6(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(final int event) {
        switch (event) {
            case 4: {
                int usedInFix = 0;
                final GpsStatus gpsStatus = this.activity.locationManager.getGpsStatus(null);
                final int maxSatellites = gpsStatus.getMaxSatellites();
                final Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                int satelliteCount = 0;
                while (iterator.hasNext() && satelliteCount <= maxSatellites) {
                    final GpsSatellite gpsSatellite = iterator.next();
                    ++satelliteCount;
                    if (gpsSatellite.usedInFix()) {
                        ++usedInFix;
                    }
                }
                if (satelliteCount / 2 <= usedInFix) {
                    this.activity.GPS_location.setImageDrawable(this.activity.getResources().getDrawable(2130837658));
                    break;
                }
                this.activity.GPS_location.setImageDrawable(this.activity.getResources().getDrawable(2130837657));
                break;
            }
            default: {
                break;
            }
        }
    }
}
