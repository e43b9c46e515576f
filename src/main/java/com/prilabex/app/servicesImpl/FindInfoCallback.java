/*
 * Turns a successful single-object reply into a FindInfoBean and hands it to the result handler,
 * while a failure only shows the server's message as a toast. In each hook the superclass runs
 * first and then this class adds its own step.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.FindInfoBean;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.network.json.JsonResultBean;

class FindInfoCallback extends ProgressCallback {

    final FindServicesImpl findServices;
    final Handler resultHandler;

    FindInfoCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean jsonResultBean) {
        super.onSuccess(jsonResultBean);

        // The objson payload is turned into text with String.valueOf so fastjson can bind it to
        // FindInfoBean, and the bean is then sent with what code 1001.
        FindInfoBean findInfoBean = JSONObject.parseObject(String.valueOf(jsonResultBean.getObjson()),FindInfoBean.class);
        MessageUtils.sendMessage(resultHandler, 1001, findInfoBean);

    }

    @Override
    public void onFailure(JsonResultBean jsonResultBean) {
        super.onFailure(jsonResultBean);
        String respinfo = jsonResultBean.getRespinfo();
        // The toast uses the owning service's mContext, not the context given to the superclass.
        ToastUtil.showSingle(findServices.mContext, respinfo);
    }
}
