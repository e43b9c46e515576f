/*
 * Signals success to the result handler with a bare what code 10000 that carries no data, after
 * the superclass hook runs. Failures and errors are left to the superclass.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import yohyow.andrIoLib.network.json.JsonResultBean;

class FindNotifyCallback extends ProgressCallback {

    final FindServicesImpl findServices;
    final Handler resultHandler;

    FindNotifyCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean jsonResultBean) {
        super.onSuccess(jsonResultBean);

        // The reply body is ignored, so receivers learn only that the call succeeded.
        MessageUtils.sendMessage(resultHandler, 10000);

    }
}
