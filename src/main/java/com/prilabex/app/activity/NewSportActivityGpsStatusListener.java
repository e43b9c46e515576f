/*
 * Turns GPS satellite status updates into a signal level shown on two of the activity's icons. On
 * each satellite-status event it counts the reported satellites and the ones used in the fix. It
 * then compares the used count with thirds of the total to choose weak, middle or strong images.
 * The map icon has only weak and normal images, so middle and strong both show normal. Any other
 * event type is ignored.
 */
package com.prilabex.app.activity;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import com.prilabex.app.R;

import java.util.Iterator;

class NewSportActivityGpsStatusListener implements GpsStatus.Listener {
    final NewSportActivity activity;

    NewSportActivityGpsStatusListener(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(final int event) {
        switch (event) {
            // satellite status update: pick the signal icon from the share of satellites used in the fix
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS: {
                final GpsStatus gpsStatus = this.activity.locationManager.getGpsStatus(null);
                final int maxSatellites = gpsStatus.getMaxSatellites();
                final Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                int usedSatellites = 0;
                int totalSatellites = 0;
                // The loop still runs when the count equals maxSatellites, so at most
                // maxSatellites + 1 satellites are counted.
                while (iterator.hasNext() && totalSatellites <= maxSatellites) {
                    final GpsSatellite gpsSatellite = iterator.next();
                    ++totalSatellites;
                    if (gpsSatellite.usedInFix()) {
                        ++usedSatellites;
                    }
                }
                // With integer division and 10 satellites, 10/3 = 3 and 2*10/3 = 6. Fewer than 3
                // used is weak, 3 to 5 is middle, and 6 or more is strong.
                if (totalSatellites / 3 > usedSatellites) {
                    this.activity.iv_new_sport_gps.setImageResource(R.drawable.new_sport_gps_weak);
                    this.activity.iv_new_sport_map.setImageResource(R.drawable.new_sport_map_weak);
                    break;
                }
                if (totalSatellites / 3 <= usedSatellites && totalSatellites * 2 / 3 > usedSatellites) {
                    this.activity.iv_new_sport_gps.setImageResource(R.drawable.new_sport_gps_middle);
                    this.activity.iv_new_sport_map.setImageResource(R.drawable.new_sport_map_normal);
                    break;
                }
                // This branch is also reached when no satellites are reported, because both
                // thresholds are then 0 and neither earlier test passes.
                this.activity.iv_new_sport_gps.setImageResource(R.drawable.new_sport_gps_strong);
                this.activity.iv_new_sport_map.setImageResource(R.drawable.new_sport_map_normal);
                break;
            }
        }
    }
}
