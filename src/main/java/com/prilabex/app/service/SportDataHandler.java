/*
 * Dispatches client commands to the sport data service by message code. Code 10000 stores the
 * reply messenger and starting distance and binds SportService. 10002 starts timing, 10003 stores
 * the step rate and 10006 ends the session. 10008 stops location updates and 10009 replies with
 * the total distance. Several cases also depend on NewSportActivity.sportMode being "in" or "out",
 * and only "out" touches the location client.
 */
package com.prilabex.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.basebean.SportDataBean;

class SportDataHandler extends Handler {
	final SportDataService service;

	SportDataHandler(SportDataService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			// replyTo is kept so later sendMessage calls can answer this client.
			service.clientMessenger = msg.replyTo;

			Object obj = msg.obj;

			if (obj != null) {
				// When the client supplies a SportDataBean, its current distance becomes the
				// starting total, so distance carries over.
				SportDataBean bean = (SportDataBean) obj;
				service.totalDistance = bean.getCurrentDistance();
			}
			if(NewSportActivity.sportMode.equals("in")){
				service.startTime = System.currentTimeMillis();
				service.setTime();
			}

			Intent sportServiceIntent = new Intent(service.serviceContext, SportService.class);
			// BIND_AUTO_CREATE creates SportService if it is not already running.
			service.serviceContext.bindService(sportServiceIntent,
					service.serviceConnection, Context.BIND_AUTO_CREATE);
			Log.e("serviceInfo","bind");
			//bind完了去执行onServiceConnected()
			break;
		case 10002:
			service.firstStep = true;
			service.startTime = System.currentTimeMillis();
			service.setTime();
			if(NewSportActivity.sportMode.equals("out")){
				service.locationClient.start();
			}

			break;
		case 10003:
			int stepRate = msg.arg1;
			service.stepRate = stepRate;
			break;
		case 10006:
			// Order matters here. The periodic save is cancelled first, the result goes out as
			// 1021 before the step count is reset, and the database closes before the stored sport
			// data is cleared. Any exception is logged, and the remaining steps are then skipped.
			try {
				if (service.saveTimer != null) {
					service.saveTimer.cancel();
				}

				service.sendMessage(1021,
						service.getSportResultData());

				service.sportService.initStepCount();
				
				if(NewSportActivity.sportMode.equals("out")){
					service.locationClient.unRegisterLocationListener(service.locationListener);
				}

				service.sportDatabase.close();
				service.clearSportData(service.serviceContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 10008:
			if(NewSportActivity.sportMode.equals("out")){
				service.locationClient.stop();
			}
			break;
		case 10009:
			double distance = service.totalDistance;
			service.sendMessage(1006, distance);
			break;
		}
	}
}
