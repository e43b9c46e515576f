/*
 * On a successful array reply, only the respinfo text is sent to the result handler under what
 * code 10001, not the array payload. Failures fall through to the superclass unchanged.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class FindMessageCallback extends ProgressCallback {

    final FindServicesImpl findServices;
    final Handler resultHandler;

    FindMessageCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonArrayResultBean jsonArrayResultBean) {
        super.onSuccess(jsonArrayResultBean);
        // String.valueOf makes a missing respinfo arrive as the text "null" rather than as a null
        // object.
        String respinfo = String.valueOf(jsonArrayResultBean.getRespinfo());

        MessageUtils.sendMessage(resultHandler, 10001, respinfo);

    }
}
