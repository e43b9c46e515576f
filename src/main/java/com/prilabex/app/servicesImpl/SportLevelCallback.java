/*
 * Parses a single-object response into a SportLevelBean and, when that yields an object, sends it
 * to the result handler as message 10007; a null parse sends nothing.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.model.SportLevelBean;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import yohyow.andrIoLib.network.json.JsonResultBean;

class SportLevelCallback extends ProgressCallback {
	final SportServicesImpl service;
	final Handler resultHandler;

	SportLevelCallback(SportServicesImpl service, Context context, Handler handler, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
	}

	@Override
	public void onSuccess(JsonResultBean bean) {
		super.onSuccess(bean);
		// String.valueOf turns whatever getObjson returns into JSON text for fastjson to parse.
		String json = String.valueOf(bean.getObjson());

		SportLevelBean level = (SportLevelBean) JSONObject.parseObject(json, SportLevelBean.class);
		
		if (level != null) {
			MessageUtils.send(resultHandler, 10007, level);
		}

	}
}
