/*
 * Parses a single-object response as a SportResultBean. Only if that yields an object, it stores
 * the raw JSON text under the preference key "bestSportRecord". Nothing is sent to any handler.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.SharedPreferencesHelper;

import yohyow.andrIoLib.network.json.JsonResultBean;

class BestSportRecordSaveCallback extends ProgressCallback {
	final SportServicesImpl service;

	BestSportRecordSaveCallback(SportServicesImpl service, Context context, Handler handler) {
		super(context, handler);
		this.service = service;
	}

	@Override
	public void onSuccess(JsonResultBean bean) {
		super.onSuccess(bean);
		// The unparsed text, not the bean, is what gets stored, so readers of the preference must
		// parse it again.
		String json = String.valueOf(bean.getObjson());

		SportResultBean resultBean = (SportResultBean) JSONObject.parseObject(json, SportResultBean.class);

		if (resultBean != null) {
			new SharedPreferencesHelper(service.mContext).putString("bestSportRecord", json);
		}

	}
}
