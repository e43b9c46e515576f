// Stand-in for the Baidu location SDK client: hands on to the platform LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toBDLocation(location));
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            stop();
            start();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * With a scan span of 1000 ms or more, every fix of the providers the mode names is passed on;
     * below that, one result is passed on: the last known fix, or a TypeCriteriaException result.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (option.scanSpan >= 1000) {
            for (String provider : providers()) {
                try {
                    locationManager.requestLocationUpdates(provider, option.scanSpan, 0, platformListener, Looper.getMainLooper());
                } catch (RuntimeException e) {
                    // provider missing or permission not granted: no fixes from it
                }
            }
        } else {
            postLastKnown(true);
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(platformListener);
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    /** Passes on the last known fix, if any; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postLastKnown(false);
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        Location last = null;
        for (String provider : providers()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            } catch (RuntimeException e) {
                // provider missing or permission not granted
            }
        }
        return last == null ? null : toBDLocation(last);
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<String>();
        if (option.locationMode != LocationClientOption.LocationMode.Battery_Saving && option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void postLastKnown(final boolean reportFailure) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = getLastKnownLocation();
                if (location != null) {
                    deliver(location);
                } else if (reportFailure) {
                    deliver(new BDLocation());
                }
            }
        });
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation result = new BDLocation();
        // Coordinates are passed on as the platform reports them, while the Baidu SDK gives its
        // results in its own coordinate systems such as GCJ-02 or BD-09, so positions here differ
        // from those of the real client.
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        result.setRadius(location.getAccuracy());
        if (location.hasSpeed()) {
            result.setSpeed(location.getSpeed() * 3.6f);
        }
        // Only the city is filled, and only when a platform Geocoder is present; the Baidu SDK
        // fills the whole address, such as province, district and street, from its own service.
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    result.setCity(addresses.get(0).getLocality());
                }
            } catch (Exception e) {
                // no address service: the city stays unknown
            }
        }
        return result;
    }
}
