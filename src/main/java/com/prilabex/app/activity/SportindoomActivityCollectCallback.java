/*
 * Handles the HTTP result of a collect-menu request. onStart shows the shared progress dialog, and
 * both outcomes close it. Failure shows a centered toast, while success hands the response body to
 * the activity's bluetoothHandler in a bundle under "result".
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.utils.ToastUtil;

class SportindoomActivityCollectCallback extends RequestCallBack<String> {
    final   SportindoomActivity activity;
    /**
     * Chooses the message code on success: 1 gives 3003 and 3 gives 3004.
     */
    final   int optType;

    SportindoomActivityCollectCallback( SportindoomActivity sportindoomActivity, int i)
    {
        this.activity = sportindoomActivity;
        this.optType = i;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        DataLoadingProgressDialog.unShowProgressDialog();
        ToastUtil.showCentered(activity, "\u64cd\u4f5c\u5931\u8d25\u4e86\uFF0C\u7A0D\u540E\u518D\u8BD5\u5427");
        LogUtils.d("+++requestCollectMenu+++request+++fail+++");
    }

    @Override
    public void onStart()
    {
        DataLoadingProgressDialog.showProgressDialog(activity);
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        DataLoadingProgressDialog.unShowProgressDialog();
        System.out.println((new StringBuilder("++requestCollectMenu++++++++")).append(responseinfo.result).toString());
        Message message = new Message();
        // Any other optType leaves what at its default of 0, so the handler receives a message
        // with no code set.
        if(optType == 1)
            message.what = 3003;
        else
        if(optType == 3)
            message.what = 3004;
        Bundle bundle = new Bundle();
        bundle.putString("result", responseinfo.result);
        message.setData(bundle);
        activity.bluetoothHandler.sendMessage(message);
    }
}
