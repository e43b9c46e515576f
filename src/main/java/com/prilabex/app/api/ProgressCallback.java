/*
 * Request callback that drives the loading dialog and toasts around each HTTP call. The Context
 * and Handler from the constructor are kept for every callback. Each UI action is wrapped in a
 * Runnable and posted to that handler, so it runs on the handler's thread. onStart shows the
 * dialog or a network toast, and each of onSuccess, onFailure, onError and onFinish posts a hide.
 */
package com.prilabex.app.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;

import yohyow.andrIoLib.network.RequestCallback;
import yohyow.andrIoLib.network.json.JsonResultBean;

public class ProgressCallback extends RequestCallback {
	
	Handler handler=null;
	
	Context context;
	
	public ProgressCallback(Context context,Handler uiHandler){
		this.context=context;
		this.handler=uiHandler;
	}
	
	public void hideProgress(Handler handler){
		handler.post(new HideProgressTask(this));
	}
	
	public void showProgress(Handler handler,Context context){
		handler.post(new ShowProgressTask(this,context));
	}
	
	public void showToast(Handler handler,Context context,String info){
		handler.post(new ToastTask(this,context, info));
	}
	
	@Override
	public void onSuccess(JsonResultBean responseInfo) {
		super.onSuccess(responseInfo);
		hideProgress(handler);
	}
	
	@Override
	public void onFailure(JsonResultBean jsonResultBean) {
		super.onFailure(jsonResultBean);
		// A toast appears only when respinfo is non-empty and not the literal text null; otherwise
		// the failure is silent apart from hiding the dialog.
		if(!TextUtils.isEmpty(jsonResultBean.getRespinfo())
				&&jsonResultBean.getRespinfo()!=null&&
				!TextUtils.equals(jsonResultBean.getRespinfo(), "null")){
			showToast(handler, context, jsonResultBean.getRespinfo());
		}
		hideProgress(handler);
	}
	
	@Override
	public void onError(Exception exception) {
		super.onError(exception);
		showToast(handler, context, 
				context.getResources().getString(R.string.bad_network));
		hideProgress(handler);
	}


	@Override
	public void onFinish() {
		super.onFinish();
		hideProgress(handler);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Without a network only the toast is posted, and no dialog is shown.
		if(!AppUtil.isNetAvaliable(context)){
			showToast(handler, context, 
					context.getResources().getString(R.string.bad_network));
		}else{
			showProgress(handler, context);
		}
	}

}
