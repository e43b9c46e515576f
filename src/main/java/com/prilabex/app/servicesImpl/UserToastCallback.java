/*
 * After the superclass hook, a successful reply shows a single toast with the no_network_remind
 * string resource from the user service's mContext. Nothing in the reply is read, and other
 * outcomes are left to the superclass.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.R;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.network.json.JsonResultBean;

class UserToastCallback extends ProgressCallback {
    final UserServicesImpl userServices;

    UserToastCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
    }

    @Override
    public void onSuccess(JsonResultBean result) {
        super.onSuccess(result);
        ToastUtil.showSingle(userServices.mContext, userServices.mContext.getResources().getString(R.string.no_network_remind));
    }
}
