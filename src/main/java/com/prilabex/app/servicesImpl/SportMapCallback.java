/*
 * Parses the user's average exercise figures and writes each into preferences under its own key:
 * pace to exerciseSpeed, plus step rate, kilocalories, duration, distance and step count. Nothing
 * is sent to a handler, so readers pick the values up from preferences.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.model.SportResultMapBean;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.SharedPreferencesHelper;

import yohyow.andrIoLib.network.json.JsonResultBean;

class SportMapCallback extends ProgressCallback {
	final SportServicesImpl service;

	SportMapCallback(SportServicesImpl service, Context context, Handler handler) {
		super(context, handler);
		this.service = service;
	}

	// Stores the user's average exercise values in the preferences
	@Override
	public void onSuccess(JsonResultBean bean) {
		super.onSuccess(bean);

		String json = String.valueOf(bean.getObjson());

		SportResultMapBean mapBean = (SportResultMapBean) JSONObject.parseObject(json, SportResultMapBean.class);

		if (mapBean != null) {
			SharedPreferencesHelper helper = new SharedPreferencesHelper(service.mContext);
			helper.putFloat("exerciseSpeed", mapBean.getAvgpace());
			helper.putFloat("exerciseStepRate", mapBean.getAvgsteprate());
			helper.putFloat("exerciseConsume", mapBean.getAvgkilocalorie());
			// Duration is stored as a long and step count as an int, with the other four values as
			// floats.
			helper.putLong("exerciseUsedTime", mapBean.getAvgduration());
			helper.putFloat("exerciseDistance", mapBean.getAvgdistance());
			helper.putInt("exerciseStepNumber", mapBean.getAvgstepcount());
		}

	}
}
