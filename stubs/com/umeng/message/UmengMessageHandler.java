// Stand-in for Umeng push's UmengMessageHandler: shows a pushed message as a notification (a tap goes to the click handler) or hands a custom one on.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
	private static final String CHANNEL_ID = "push";

	/** Entry for each pushed message. */
	public void handleMessage(Context context, UMessage msg) {
		if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
			dealWithCustomMessage(context, msg);
		} else {
			dealWithNotificationMessage(context, msg);
		}
	}

	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	public void dealWithNotificationMessage(Context context, UMessage msg) {
		Notification notification = getNotification(context, msg);
		int id = msg.msg_id == null ? 0 : msg.msg_id.hashCode();
		if (notification.contentIntent == null) {
			Intent click = new Intent(context, NotificationProxyBroadcastReceiver.class)
					.putExtra(NotificationProxyBroadcastReceiver.EXTRA_MESSAGE, msg);
			notification.contentIntent = PendingIntent.getBroadcast(context, id, click,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
					NotificationManager.IMPORTANCE_DEFAULT));
			notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
		}
		manager.notify(id, notification);
	}

	/** The default look: title, text and ticker with the app's icon. */
	public Notification getNotification(Context context, UMessage msg) {
		return new NotificationCompat.Builder(context)
				.setSmallIcon(getSmallIconId(context, msg))
				.setLargeIcon(getLargeIcon(context, msg))
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setTicker(msg.ticker)
				.setAutoCancel(true)
				.build();
	}

	public Bitmap getLargeIcon(Context context, UMessage msg) {
		int icon = context.getApplicationInfo().icon;
		return icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
	}

	public int getSmallIconId(Context context, UMessage msg) {
		int icon = context.getApplicationInfo().icon;
		return icon == 0 ? android.R.drawable.stat_notify_chat : icon;
	}
}
