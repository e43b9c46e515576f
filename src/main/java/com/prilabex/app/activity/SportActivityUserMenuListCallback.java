/*
 * Reports the progress and result of an xUtils string request to SportActivity. A loading dialog
 * is shown when the request starts and dismissed on failure or success. On success the raw
 * response body is handed to the activity's myMusicHandle handler, which does the parsing and
 * screen updates.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.linj.album.view.DataLoadingProgressDialog;

class SportActivityUserMenuListCallback extends RequestCallBack<String> {
    final SportActivity activity;

    SportActivityUserMenuListCallback(final SportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(final HttpException ex, final String s) {
        DataLoadingProgressDialog.unShowProgressDialog();
        LogUtils.d("++requestUserMenuList++request++fail++");
    }

    @Override
    public void onStart() {
        try {
            // Any exception from showing the dialog is swallowed, so super.onStart() still runs
            // and the request goes on.
            DataLoadingProgressDialog.showProgressDialog(this.activity);
        }
        catch (Exception ex) {}
        super.onStart();
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        DataLoadingProgressDialog.unShowProgressDialog();
        System.out.println(new StringBuilder("++requestUserMenuList++++++++").append(responseInfo.result).toString());
        // The message has no what code; the receiver finds the body under the "result" key of its
        // data Bundle.
        final Message message = new Message();
        final Bundle data = new Bundle();
        data.putString("result", responseInfo.result);
        message.setData(data);
        this.activity.myMusicHandle.sendMessage(message);
    }
}
