/*
 * Binds a successful array reply to a List of FoucsList and sends it with what code 10003 and 0.
 * On failure it sends the same code with -1 and the fixed text "fail", so receivers must check the
 * second value before treating the payload as a list. The superclass hook runs first each time.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.FoucsList;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class FocusListCallback extends ProgressCallback {

    final FindServicesImpl findServices;
    final Handler resultHandler;

    FocusListCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonArrayResultBean jsonArrayResultBean) {
        super.onSuccess(jsonArrayResultBean);
        List<FoucsList> list = jsonArrayResultBean.listfromJson(FoucsList.class);

        MessageUtils.sendMessage(resultHandler, 10003, 0, list);
    }

    @Override
    public void onFailure(JsonArrayResultBean jsonArrayResultBean) {
        super.onFailure(jsonArrayResultBean);
        MessageUtils.sendMessage(resultHandler, 10003, -1, "fail");
    }
}
