/*
 * Turns a successful single-object reply into a GetUserInfoBean by converting objson to text and
 * parsing it with fastjson, then sends the bean with what code 30001. Unlike the load and save
 * callbacks, it touches neither MyApplication.userInfo nor the database.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.GetUserInfoBean;
import com.prilabex.app.utils.MessageUtils;

import yohyow.andrIoLib.network.json.JsonResultBean;

class UserInfoQueryCallback extends ProgressCallback {

    final UserServicesImpl userServices;
    final Handler resultHandler;

    UserInfoQueryCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean result) {
        super.onSuccess(result);
        GetUserInfoBean userInfoBean = JSONObject.parseObject(String.valueOf(result.getObjson()), GetUserInfoBean.class);
        MessageUtils.sendMessage(resultHandler, 30001, userInfoBean);
    }
}
