/*
 * Handles the reply to the result post. On success it logs the body, closes the loading dialog and
 * parses the body into a RequestReturnBean; a failure does nothing.
 */
package com.prilabex.app.activity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.basebean.RequestReturnBean;

class SportindoomActivityResultPostCallback extends RequestCallBack<String> {

  final SportindoomActivity activity;

  SportindoomActivityResultPostCallback(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
  	System.out.println("++postResule++++++++" + responseInfo.result);
  	try {
    // The dialog is closed before parsing, so it closes even when the body cannot be parsed. The
    // empty catch also swallows any error from closing it.
    DataLoadingProgressDialog.unShowProgressDialog();
    RequestReturnBean bean = JSONObject.parseObject(responseInfo.result, RequestReturnBean.class);
	}
	catch (Exception e){
	}

  }

  public void onFailure(HttpException error, String msg) {

  }
}
