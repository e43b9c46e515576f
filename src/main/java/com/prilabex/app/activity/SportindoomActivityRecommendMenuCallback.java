/*
 * Handles the recommended-menu request. Success sends the response body under "result" to the
 * activity's bluetoothHandler with code 3002. Failure stores an empty list as the application's
 * music menu list.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class SportindoomActivityRecommendMenuCallback extends RequestCallBack<String> {
    final   SportindoomActivity activity;

    SportindoomActivityRecommendMenuCallback( SportindoomActivity sportindoomActivity)
    {
        this.activity = sportindoomActivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        // Replaces whatever menu list the application held, so readers see zero menus after a
        // failure.
        activity.prilaBexApplication.setMusicMenuList(new ArrayList<>());
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        System.out.println((new StringBuilder("++recommendMenu++++++++")).append(responseinfo.result).toString());
        Message message = new Message();
        message.what = 3002;
        Bundle bundle = new Bundle();
        bundle.putString("result", responseinfo.result);
        message.setData(bundle);
        activity.bluetoothHandler.sendMessage(message);
    }
}
