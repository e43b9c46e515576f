/*
 * Handles taps on Umeng push notifications: it records the click with UTrack and then lets the
 * base handler perform the message's default action. Messages with a custom action show their
 * custom text in a long toast.
 */
package com.prilabex.app.pushservice;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 点击推送通知：记录点击，按消息打开应用、网页或页面；自定义动作显示消息内容
 */
public class PushNotificationClickHandler extends UmengNotificationClickHandler {

	@Override
	public void handleMessage(Context context, UMessage msg) {
		// The click is recorded before the default handling runs.
		UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
		super.handleMessage(context, msg);
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
	}
}
