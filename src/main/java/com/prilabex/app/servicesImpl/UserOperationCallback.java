/*
 * Reports the outcome to the handler with what code 30002: the text "0" on success or "-1" on
 * failure. onSuccess calls the superclass first, but onFailure never calls it, so the message
 * replaces the base failure handling.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import yohyow.andrIoLib.network.json.JsonResultBean;

class UserOperationCallback extends ProgressCallback {

    final UserServicesImpl userServices;
    final Handler resultHandler;

    UserOperationCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
        this.resultHandler = handler;

    }

    @Override
    public void onSuccess(JsonResultBean result) {
        super.onSuccess(result);
        MessageUtils.sendMessage(resultHandler, 30002, "0");
    }

    @Override
    public void onFailure(JsonResultBean result) {
        MessageUtils.sendMessage(resultHandler, 30002, "-1");
    }
}
