/*
 * Handles the response to a collect request made from the sport screen. A progress dialog covers
 * the request, and a failure shows a toast and writes a log line. A success hands the raw response
 * text to the activity's bluetoothHandler. The optType chosen by the caller decides which message
 * code the handler receives.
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

class SportActivityCollectCallback extends RequestCallBack<String> {
    final SportActivity activity;
    final int optType;

    SportActivityCollectCallback(final SportActivity activity, final int optType) {
        super();
        this.activity = activity;
        this.optType = optType;
    }

    @Override
    public void onFailure(final HttpException ex, final String s) {
        // The dialog shown in onStart is dismissed on both outcomes.
        DataLoadingProgressDialog.unShowProgressDialog();
        ToastUtil.showSingle(this.activity, "\u64cd\u4f5c\u5931\u8d25\u4e86\uff0c\u7a0d\u540e\u518d\u8bd5\u5427");
        LogUtils.d("+++requestCollectMenu+++request+++fail+++");
    }

    @Override
    public void onStart() {
        DataLoadingProgressDialog.showProgressDialog(this.activity);
        super.onStart();
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        DataLoadingProgressDialog.unShowProgressDialog();
        System.out.println(new StringBuilder("++requestCollectMenu++++++++").append(responseInfo.result).toString());
        final Message message = new Message();
        // optType 1 maps to 3003 and 3 maps to 3004. Any other value leaves what at the Message
        // default of 0, so the handler receives the result under code 0.
        if (this.optType == 1) {
            message.what = 3003;
        }
        else if (this.optType == 3) {
            message.what = 3004;
        }
        final Bundle data = new Bundle();
        data.putString("result", responseInfo.result);
        message.setData(data);
        this.activity.bluetoothHandler.sendMessage(message);
    }
}
