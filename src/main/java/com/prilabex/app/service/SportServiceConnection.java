/*
 * Finishes SportDataService setup once SportService is bound. It stores the service and registers
 * the data service's context as a sport listener. It then zeroes the step processor and notifier
 * before applying initialSteps. Finally it subscribes to Bluetooth state and requests a Bluetooth
 * check.
 */
package com.prilabex.app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class SportServiceConnection implements ServiceConnection {

	final SportDataService service;

	SportServiceConnection(SportDataService service) {
		this.service = service;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder iBinder) {
		service.sportService = ((SportServiceBinder) iBinder).getService();

		service.sportService.setSportListener(service.serviceContext);

		service.sportService.initStepCount();
		service.sportService.getmStepNotifier().setSteps(0);//初始化步数

		// Because the counters were zeroed first, the count set here is initialSteps.
		service.sportService.setStepCount(service.initialSteps);
		service.sportService.addBluetoothStateListener(service);
		service.sportService.getBluetoothState();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service.sportService = null;

	}

}
