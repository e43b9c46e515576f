/*
 * Once a request succeeds, sends the text given at construction back to the result handler as
 * message 10001; the response body itself is not read.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import yohyow.andrIoLib.network.json.JsonResultBean;

class SendStringCallback extends ProgressCallback {
	final Handler resultHandler;
	final MusicServicesImpl service;
	final String text;

	SendStringCallback(MusicServicesImpl service, Context context, Handler handler, Handler handler2, String text) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
		this.text = text;
	}

	@Override
	public void onSuccess(JsonResultBean bean) {
		super.onSuccess(bean);
		MessageUtils.send(resultHandler, 10001, text);
	}
}
