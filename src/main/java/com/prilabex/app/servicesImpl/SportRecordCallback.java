/*
 * Parses the raw response string itself rather than a prepared bean. After unquoting arrays, it
 * reads respcode and, only for "00", parses objson as a SportResultBean. It then sends the bean as
 * message 40002 and caches the objson text under the given key on a separate thread.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

class SportRecordCallback extends ProgressCallback {
	final SportServicesImpl service;
	final Handler resultHandler;
	final String key;

	SportRecordCallback(SportServicesImpl service, Context context, Handler handler, Handler handler2, String key) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
		this.key = key;
	}

	@Override
	public void onResult(String response) {
		if (!TextUtils.isEmpty(response)) {
			// Unquote arrays that the server sends as strings
			response = response.replaceAll("\"\\[", "[").replaceAll("]\"", "]");
			// For example, {"objson":"[1,2]"} has become {"objson":[1,2]}; every "[ and ]" in the
			// body is rewritten, inside string values too.
			JSONObject json = JSONObject.parseObject(response);
			String respcode = (String) json.get("respcode");
			if (respcode.equals("00")) {
				String respMsg = json.getString("objson");
				SportResultBean bean = (SportResultBean) JSONObject.parseObject(respMsg, SportResultBean.class);
				if (bean != null) {
					MessageUtils.send(resultHandler, 40002, bean);
					new SportRecordCacheThread(this, respMsg).start();
				}
			}
		}

	}
}
