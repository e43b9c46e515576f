/*
 * Tracks the upload of a sport result. A progress dialog is shown when the request starts and is
 * dismissed on failure or on success. On success the response is printed and parsed into a
 * RequestReturnBean. Both the dismissal and the parse are wrapped, so their exceptions are
 * swallowed.
 */
package com.prilabex.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.basebean.RequestReturnBean;

class SportActivityResultUploadCallback extends RequestCallBack<String> {
    final SportActivity activity;

    SportActivityResultUploadCallback(final SportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(final HttpException ex, final String s) {
        System.out.println("aaaaaaaaaaaaa");
        DataLoadingProgressDialog.unShowProgressDialog();
    }

    @Override
    public void onStart() {
        DataLoadingProgressDialog.showProgressDialog(this.activity);
        super.onStart();
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        System.out.println(new StringBuilder("++postResule++++++++").append(responseInfo.result).toString());
        try {
            DataLoadingProgressDialog.unShowProgressDialog();
        }
        catch (Exception ex) {}
        try {
            // A malformed JSON body therefore ends the callback without an error, and the dialog
            // has already been dismissed by then.
            final RequestReturnBean requestReturnBean = JSONObject.parseObject(responseInfo.result, RequestReturnBean.class);
        }
        catch (Exception ex2) {}
    }
}
