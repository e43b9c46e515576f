/*
 * Counts how many reported satellites were used in the latest fix and sets the activity's
 * GPS_location icon to one of two drawables, depending on whether at least half of them were used.
 */
package com.prilabex.app.activity;

import android.location.GnssStatus;

class SportActivityGnssStatusCallback extends GnssStatus.Callback {
    final SportActivity activity;

    SportActivityGnssStatusCallback(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSatelliteStatusChanged(final GnssStatus gpsStatus) {
        int usedInFix = 0;
        final int maxSatellites = gpsStatus.getSatelliteCount();
        int satelliteCount = 0;
        while (satelliteCount < maxSatellites) {
            if (gpsStatus.usedInFix(satelliteCount)) {
                ++usedInFix;
            }
            ++satelliteCount;
        }
        // Integer division rounds half down: 7 satellites with 3 used gives 3 <= 3 and picks the
        // first drawable. With no satellites, 0 <= 0 also picks it.
        if (satelliteCount / 2 <= usedInFix) {
            this.activity.GPS_location.setImageDrawable(this.activity.getResources().getDrawable(2130837658));
            return;
        }
        this.activity.GPS_location.setImageDrawable(this.activity.getResources().getDrawable(2130837657));
    }
}
