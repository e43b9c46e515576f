/*
 * Parses the raw response of a statistics upload after unquoting arrays, and logs an info line
 * under the tag "params" only when respcode is "00". No handler message is sent, and other codes
 * pass without any action.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.api.ProgressCallback;

class StatisticsCallback extends ProgressCallback {
	final UserServicesImpl service;

	StatisticsCallback(UserServicesImpl service, Context context, Handler handler) {
		super(context, handler);
		this.service = service;
	}

	@Override
	public void onResult(String response) {
		if (!TextUtils.isEmpty(response)) {
			response = response.replaceAll("\"\\[", "[").replaceAll("]\"", "]");
			JSONObject json = JSONObject.parseObject(response);
			String respcode = (String) json.get("respcode");
			if (respcode.equals("00")) {
				Log.i("params", "统计成功");
			}
		}

	}
}
