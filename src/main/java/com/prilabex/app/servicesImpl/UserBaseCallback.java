/*
 * Keeps a reference to the user service and the superclass setup. Its onSuccess override only
 * calls the superclass, so a reply is handled just as the base ProgressCallback handles it, with
 * no message or toast of its own.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;

import yohyow.andrIoLib.network.json.JsonResultBean;

class UserBaseCallback extends ProgressCallback {
    final UserServicesImpl userServices;

    UserBaseCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
    }

    @Override
    public void onSuccess(JsonResultBean result) {
        super.onSuccess(result);
    }

}
