/*
 * Receives the delayed message posted by requestSnapshot and asks the controller's map for a
 * snapshot delivered to snapshotCallback.
 */
package com.prilabex.app.utils;

import android.os.Handler;
import android.os.Message;

class SnapshotHandler extends Handler {

	final RouteMapController controller;

	SnapshotHandler(RouteMapController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message message) {
		controller.mapView.getMap().snapshot(controller.snapshotCallback);
	}
}
