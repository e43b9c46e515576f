package com.prilabex.app;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The location service as an app that targets SDK 23 sees it on a newer Android: the GpsStatus listener is still
 * taken and removed (Robolectric's own shadow refuses it above API 30 whatever the app targets).
 */
@Implements(LocationManager.class)
public class TargetSdk23LocationManager extends ShadowLocationManager {

	@Implementation
	@Override
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		// Reports the listener as taken without keeping it, so it never receives a GPS status.
		return true;
	}

	/**
	 * Nothing was kept, so there is nothing to remove.
	 */
	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
	}
}
