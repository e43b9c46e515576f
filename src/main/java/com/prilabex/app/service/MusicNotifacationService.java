/*
 * When started with an intent, brings the app's task back to the front. If the app is still not in
 * the foreground afterwards, it broadcasts an explicit intent to NotificatReceiver.
 */
package com.prilabex.app.service;

import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.prilabex.app.receiver.NotificatReceiver;
import com.prilabex.app.utils.AppUtil;

public class MusicNotifacationService extends Service {

	Context context;

	public void bringToFront(Context context, String packageName) {
		{

			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningTaskInfo> appTask = activityManager
					.getRunningTasks(90);
			for (RunningTaskInfo appProcess : appTask) {
				if (appProcess.topActivity.getPackageName().equals(packageName)) {
					activityManager.moveTaskToFront(appProcess.id, 0);
					boolean isrun = AppUtil.isAppOnForeground(context);
					if(isrun){ // 用于判断localserveice/activity/是否运行在最前
						// The loop stops once the app is in the foreground. Otherwise it goes on,
						// so each further matching task gets another move and another broadcast.
						break;
					}else{
						Intent intent = new Intent(this, NotificatReceiver.class);
						intent.setAction("com.prilabex.notficat");
						intent.setPackage("com.prilabex.app");
						sendBroadcast(intent);
					}
					
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context  = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as delivered when the system restarts a sticky service, skips the work.
		if(intent!=null){
			bringToFront(context, "com.prilabex.app");
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
