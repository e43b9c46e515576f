/*
 * Passes a user-menu HTTP reply body to myMusicHandle as the string "result" in the message
 * bundle; a failure is only logged.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class SportindoomActivityUserMenuCallback extends RequestCallBack<String> {

  final SportindoomActivity activity;

  SportindoomActivityUserMenuCallback(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
  	System.out.println("++requestUserMenuList++++++++"
  			+ responseInfo.result);
  	// The new Message keeps what at 0, so it only acts on a handler that reads the bundle without
  	// checking what, as the user-menu handler does.
  	Message msg = new Message();
  	Bundle bundle = new Bundle();
  	bundle.putString("result", responseInfo.result);
  	msg.setData(bundle);
  	this.activity.myMusicHandle.sendMessage(msg);
  }

  public void onFailure(HttpException error, String msg) {
  	LogUtils.d("++requestUserMenuList++request++fail++");
  }

  public void onStart() {
	  super.onStart();
  	}
}
