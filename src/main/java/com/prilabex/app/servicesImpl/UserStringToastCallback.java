/*
 * After the superclass hook, a successful reply shows a single toast with the save_error string
 * resource, read through the user service's mContext. The reply's content is not read, and
 * failures are left to the superclass.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.R;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.network.json.JsonResultBean;

class UserStringToastCallback extends ProgressCallback {
    final UserServicesImpl userServices;

    UserStringToastCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
    }

    @Override
    public void onSuccess(JsonResultBean result) {
        super.onSuccess(result);
        String remind = userServices.mContext.getResources().getString(R.string.save_error);
        ToastUtil.showSingle(userServices.mContext, remind);
    }
}
