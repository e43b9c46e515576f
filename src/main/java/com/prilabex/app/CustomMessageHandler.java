/*
 * Customizes how incoming push messages are handled and drawn. A custom (non-notification) message
 * is handed to a MessageClickTask posted on a Handler, which records the click and shows a toast.
 * For notifications, builder_id 1 gets a hand-built layout, and any other id falls back to the
 * SDK's default style.
 */
package com.prilabex.app;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {

	/**
	 * Kept so MessageClickTask can reach the application context for click tracking.
	 */
	final MyApplication application;
	CustomMessageHandler(MyApplication application){
		super();
		this.application = application;
	}

	/**
	 * 自定义消息的回调方法
	 * */
	@Override
	public void dealWithCustomMessage(final Context context, final UMessage msg) {
		// new Handler() binds to the calling thread's Looper, so the task runs later on that
		// thread, not inside this callback.
		new Handler().post(new MessageClickTask(this,msg,context));
	}


	/**
	 * 自定义通知栏样式的回调方法
	 * */
	@Override
	public Notification getNotification(Context context, UMessage msg) {

		// Example: a message with builder_id 1 gets notification_view filled with its title, text
		// and icons; builder_id 0 or 2 takes the default branch.
		switch (msg.builder_id) {
			case 1:

				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
						R.layout.notification_view);
				myNotificationView.setTextViewText(R.id.notification_title, msg.title);
				myNotificationView.setTextViewText(R.id.notification_text, msg.text);
				myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
						getLargeIcon(context, msg));
				myNotificationView.setImageViewResource(R.id.notification_small_icon,
						getSmallIconId(context, msg));
				builder.setContent(myNotificationView);
				builder.setContentTitle(msg.title)
						.setContentText(msg.text)
						.setTicker(msg.ticker)
						.setAutoCancel(true);
				Notification mNotification = builder.build();
				// The custom RemoteViews is set again on the built Notification so that layout is
				// the one shown.
				mNotification.contentView = myNotificationView;
				return mNotification;
			default:
				//其他builder_id使用默认样式。
				return super.getNotification(context, msg);
		}
	}
}
