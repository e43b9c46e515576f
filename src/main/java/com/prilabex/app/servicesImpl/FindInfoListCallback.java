/*
 * Delivers a list reply to the result handler under what code 20003 in both outcomes, so the
 * receiver tells them apart by the second value. That value is 0 with a List of FindInfoBean on
 * success, or -1 with the server's respinfo text on failure. The superclass hook runs before each
 * send.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.FindInfoBean;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class FindInfoListCallback extends ProgressCallback {

    final FindServicesImpl findServices;
    final Handler resultHandler;

    FindInfoListCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonArrayResultBean jsonArrayResultBean) {
        super.onSuccess(jsonArrayResultBean);

        // listfromJson binds each array element to FindInfoBean; the list is forwarded as it is,
        // even when empty.
        List<FindInfoBean> findInfoBeans= jsonArrayResultBean.listfromJson(FindInfoBean.class);

        MessageUtils.sendMessage(resultHandler, 20003, 0, findInfoBeans);
    }

    @Override
    public void onFailure(JsonArrayResultBean jsonArrayResultBean) {
        super.onFailure(jsonArrayResultBean);
        String respinfo = jsonArrayResultBean.getRespinfo();
        MessageUtils.sendMessage(resultHandler, 20003, -1, respinfo);
    }
}
