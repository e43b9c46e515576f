/*
 * Receives the recommended music-menu list. A success forwards the raw response text to the
 * activity's bluetoothHandler as message 3002, under the bundle key result. A failure stores an
 * empty list as the application's music menu list.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class SportActivityRecommendMenuCallback extends RequestCallBack<String> {
    final SportActivity activity;

    SportActivityRecommendMenuCallback(final SportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(final HttpException ex, final String s) {
        // An empty list is stored rather than null, so code that reads the menu list can still
        // iterate it after a failed request.
        this.activity.prilaBexApplication.setMusicMenuList(new ArrayList<>());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        System.out.println(new StringBuilder("++recommendMenu++++++++").append(responseInfo.result).toString());
        final Message message = new Message();
        message.what = 3002;
        final Bundle data = new Bundle();
        data.putString("result", responseInfo.result);
        message.setData(data);
        this.activity.bluetoothHandler.sendMessage(message);
    }
}
