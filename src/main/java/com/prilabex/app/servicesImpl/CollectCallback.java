/*
 * Handles the reply to a collect request: on success it shows a centered toast and posts message
 * 10007 with true to handler47; on failure it only shows a toast.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.network.json.JsonResultBean;

/**
 * 收藏的回调
 */
class CollectCallback extends ProgressCallback  {
    final  MusicServicesImpl service;
    final Handler handler47;
    CollectCallback(MusicServicesImpl service, Context context, Handler progressHandler, Handler handler47) {
        super(context, progressHandler);
        this.service = service;
        this.handler47 = handler47;
    }
    @Override
    public void onSuccess(JsonResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        ToastUtil.showCentered(service.mContext, "收藏成功");
        MessageUtils.sendMessage(handler47, 10007, true);
    }

    @Override
    public void onFailure(JsonResultBean musicMenuListResult) {
        // No message goes to handler47 here, so a receiver waiting for 10007 hears nothing when
        // the request fails.
        super.onFailure(musicMenuListResult);
        ToastUtil.showCentered(service.mContext,"失败了，稍后再试吧");
    }
}
