/*
 * Redraws the recorded route each time the location client reports. It ignores the reported
 * location and uses the controller's locations list to add the start marker, the polyline, the end
 * marker, then a zoom over the route.
 */
package com.prilabex.app.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {
	
	final RouteMapController controller;

	public LocationReceiver(RouteMapController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
			// With no recorded points nothing is drawn; zoomToRoute also reads the last entry of
			// the controller's speeds list.
			if (this.controller.locations.size() > 0) {
				this.controller.addStartMarker(this.controller.locations.get(0));
				this.controller.drawRoute();
				this.controller.addEndMarker(this.controller.locations.get(this.controller.locations.size() - 1));
				this.controller.zoomToRoute(this.controller.locations.get(0), this.controller.locations.get(this.controller.locations.size() - 1));
			}
		}

	
	}
