/*
 * Timer job that saves a snapshot of the sport data; exceptions are only logged, so an uncaught
 * exception never cancels the Timer.
 */
package com.prilabex.app.service;

import java.util.TimerTask;

class SportTimerTask extends TimerTask {
	final SportDataService service;

	 SportTimerTask(SportDataService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.saveSnapshot();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
