/*
 * Bridges Bluetooth data requests to the activity's sport service. Only the public-key request
 * sends anything, and only once the service has been bound.
 */
package com.prilabex.app.activity;

import com.prilabex.app.bluetooth.BluetoothDataRequester;

class SportindoomActivityBluetoothDataRequester implements BluetoothDataRequester {

  final SportindoomActivity activity;

  SportindoomActivityBluetoothDataRequester(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void requestPublickKey() {
  	// mSportService stays null until the sport service connection sets it, so a request made
  	// earlier is dropped without notice.
  	if (this.activity.mSportService != null) {
  		this.activity.mSportService.sendMessageToBluetooth("{\"REPK\":\"1\" }");
  	}

  }

  public void requestSportType(int type, int size) {

  }

}
