/*
 * Parses a successful array reply into a List of MessageBean with fastjson's JSONArray, working
 * from objson's text form rather than listfromJson. The list is then sent with what code 1 after
 * the superclass hook. Failures send nothing from this class.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MessageBean;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class UserMessageListCallback extends ProgressCallback {

    final UserServicesImpl userServices;
    final Handler resultHandler;
    
    UserMessageListCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonArrayResultBean result) {
        super.onSuccess(result);
        // When objson is an empty array, the parsed list is empty and is still sent.
        List<MessageBean> messageBeans = JSONArray.parseArray(String.valueOf(result.getObjson()),MessageBean.class);
        MessageUtils.sendMessage(resultHandler, 1, messageBeans); 
    }

}
