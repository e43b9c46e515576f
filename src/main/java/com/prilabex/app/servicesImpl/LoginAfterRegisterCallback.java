/*
 * After a successful registration, shows a resource string as a toast. It then opens LoginActivity
 * with the mobile number, the password and the flag isfromRec as extras, and finishes the current
 * screen.
 */
package com.prilabex.app.servicesImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.network.json.JsonResultBean;

class LoginAfterRegisterCallback extends ProgressCallback {
	final UserServicesImpl service;
	final String username;
	final String password;

	LoginAfterRegisterCallback(UserServicesImpl service, Context context, Handler handler, String username, String password) {
		super(context, handler);
		this.service = service;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess(JsonResultBean bean) {
		super.onSuccess(bean);
		ToastUtil.showSingle(service.mContext, service.mContext.getResources().getString(2131231494));
		Intent intent = new Intent(service.mContext, LoginActivity.class);
		intent.putExtra("isfromRec", true);
		intent.putExtra("mobile", username);
		intent.putExtra("psw", password);
		// mContext must be an Activity, since the cast below fails otherwise; it is finished only
		// after the login screen has been started.
		service.mContext.startActivity(intent);
		((Activity) service.mContext).finish();
	}
}
