/*
 * SportService.onDestroy checks this value: Sensor only unregisters sensors, while any other value
 * also shuts down Bluetooth detection.
 */
package com.prilabex.app.service;

public enum ServiceType {
	Device, Sensor
}
