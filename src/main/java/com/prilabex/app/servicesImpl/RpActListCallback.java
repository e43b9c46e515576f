/*
 * Binds a successful array reply to a List of RpActInfoBean and sends it to the result handler
 * with what code 1, empty or not, after the superclass hook. Failures are left entirely to the
 * superclass, so the handler receives nothing then.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.RpActInfoBean;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class RpActListCallback extends ProgressCallback {

    final FindServicesImpl findServices;

    final Handler resultHandler;

    RpActListCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;

        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonArrayResultBean jsonArrayResultBean) {

        super.onSuccess(jsonArrayResultBean);
        List<RpActInfoBean> list = jsonArrayResultBean
                .listfromJson(RpActInfoBean.class);
        MessageUtils.sendMessage(resultHandler, 1,list);
    }
}
