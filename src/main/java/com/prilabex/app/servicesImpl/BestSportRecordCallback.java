/*
 * Handles the best-sport-record response. It parses the array payload into SportResultBean objects
 * and forwards only the first one to the result handler as message 40001. When the list is null or
 * empty, nothing is sent.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class BestSportRecordCallback extends ProgressCallback {
	final SportServicesImpl service;
	/**
	 * Receives the parsed record; this is separate from the handler given to the superclass.
	 */
	final Handler resultHandler;

	BestSportRecordCallback(SportServicesImpl service, Context context, Handler handler, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		super.onSuccess(bean);
		List vals = bean.listfromJson(SportResultBean.class);
		if (vals != null && vals.size() > 0) {
			SportResultBean time = (SportResultBean) vals.get(0);
			MessageUtils.send(resultHandler, 40001, time);
		}

	}
}
