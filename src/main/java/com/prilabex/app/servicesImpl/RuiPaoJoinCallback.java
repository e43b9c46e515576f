/*
 * On success it reads the "result" field from objson as text and parses it into a
 * JoinRuiPaoResultNetBean. It then posts a RuiPaoJoinToastTask to the result handler, which shows
 * that result's respinfo. Posting runs the toast on the handler's thread instead of the
 * callback's. Failures are left to the superclass.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.JoinRuiPaoResultNetBean;

import yohyow.andrIoLib.network.json.JsonResultBean;

class RuiPaoJoinCallback extends ProgressCallback {

    final FindServicesImpl findServices;
    final Handler resultHandler;

    RuiPaoJoinCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean jsonResultBean) {
        super.onSuccess(jsonResultBean);

        String json = jsonResultBean.getObjson().getString("result");
        JoinRuiPaoResultNetBean resultNetBean = JSONObject.parseObject(json,JoinRuiPaoResultNetBean.class);
        resultHandler.post(new RuiPaoJoinToastTask(this, resultNetBean));
    }

}
