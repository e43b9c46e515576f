/*
 * Caches the title image of the first start image from the server in the private preferences file
 * PRILABEX_CACHE under KEY_START_IMAGE. On failure it sends message 2 to the result handler, while
 * a successful load sends no message.
 */
package com.prilabex.app.servicesImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.StartImageObject;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class StartImageCallback extends ProgressCallback {

	final StartImageServicesImpl service;
	final Handler resultHandler;

	StartImageCallback(StartImageServicesImpl service, Context context, Handler handler, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
	}

	// Caches the first start image's title image
	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		super.onSuccess(bean);
		// Any respcode other than "00" leaves the cached value unchanged.
		if (bean.getRespcode().equals("00")) {
			List vals = bean.listfromJson(StartImageObject.class);
			if (vals != null && vals.size() > 0) {
				// commit writes the preference synchronously on this thread, unlike apply.
				service.mContext.getSharedPreferences("PRILABEX_CACHE", Activity.MODE_PRIVATE).edit()
						.putString("KEY_START_IMAGE", ((StartImageObject) vals.get(0)).getTitleimg()).commit();
			}
		}
	}

	@Override
	public void onFail(JsonArrayResultBean bean) {
		super.onFail(bean);
		MessageUtils.send(resultHandler, 2);
	}
}
