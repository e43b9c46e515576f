/*
 * Inspects respcode on a successful reply and sends a message with what 2 to the result handler.
 * The message's obj is an empty string when respcode is "00" and the reply's respinfo otherwise,
 * so an empty obj means success.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilabex.app.api.ProgressCallback;

import yohyow.andrIoLib.network.json.JsonResultBean;

class UserRespCodeCallback extends ProgressCallback {
    final UserServicesImpl userServices;
    final Handler resultHandler;

    UserRespCodeCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean result) {
        super.onSuccess(result);
        String respcode = result.getRespcode();

        // Message.obtain takes a message from Android's shared pool instead of allocating a new
        // one.
        Message message = Message.obtain();
        message.what = 2;

        if(respcode.equals("00")){
            message.obj="";
        }else{
            message.obj = result.getRespinfo();
        }
        resultHandler.sendMessage(message);
    }
}
