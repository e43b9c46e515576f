/*
 * Sends the empty message 1002 to the result handler and only then runs the superclass onSuccess,
 * the reverse of most callbacks here. An exception from sending is logged and does not stop the
 * superclass hook from running.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.LogUtil;

import yohyow.andrIoLib.network.json.JsonResultBean;

class UserUpdateNotifyCallback extends ProgressCallback {

    final UserServicesImpl userServices;
    
    final Handler resultHandler;

    UserUpdateNotifyCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean resultBean) {
        try {
        	resultHandler.sendEmptyMessage(1002);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        super.onSuccess(resultBean);
    }

}
