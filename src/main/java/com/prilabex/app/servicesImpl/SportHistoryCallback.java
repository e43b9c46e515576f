/*
 * Handles a page of sport history. The parsed SportResultBean items are sent as message 40001 with
 * 0, and then the raw payload is cached by a SportHistoryCacheThread. A failure sends the response
 * info text as message 10004 with -1.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;
import yohyow.andrIoLib.network.json.JsonResultBean;

class SportHistoryCallback extends ProgressCallback {
	final SportServicesImpl service;
	final Handler resultHandler;

	SportHistoryCallback(SportServicesImpl service, Context context, Handler handler, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		super.onSuccess(bean);

		String json = String.valueOf(bean.getObjson());

		List list = bean.listfromJson(SportResultBean.class);
		// The UI message is sent before caching starts, so display does not wait on the file
		// write.
		MessageUtils.send(resultHandler, 40001, 0, list);
		new SportHistoryCacheThread(this, json).start();

	}

	@Override
	public void onFail(JsonResultBean bean) {
		super.onFail(bean);
		String info = bean.getRespinfo();
		MessageUtils.send(resultHandler, 10004, -1, info);
	}
}
