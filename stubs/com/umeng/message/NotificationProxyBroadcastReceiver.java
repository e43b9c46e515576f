// Stand-in for Umeng push's NotificationProxyBroadcastReceiver: a tap on a pushed notification goes to the app's click handler.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {
	static final String EXTRA_MESSAGE = "MSG";

	@Override
	public void onReceive(Context context, Intent intent) {
		UMessage msg = (UMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
		if (msg != null) {
			PushAgent.getInstance(context).getNotificationClickHandler().handleMessage(context, msg);
		}
	}
}
