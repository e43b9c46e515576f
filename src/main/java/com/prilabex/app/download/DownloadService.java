/*
 * Keeps downloads running: the first request for the manager creates it on the application context
 * and starts this service. Destroying the service calls pauseDownload on that manager.
 */
package com.prilabex.app.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载服务：持有下载管理器，下载在界面关闭后继续
 */
public class DownloadService extends Service {

	private static DownloadManager downloadManager;

	public static DownloadManager getDownloadManager(Context context) {
		if (downloadManager == null) {
			Context appContext = context.getApplicationContext();
			downloadManager = new DownloadManager(appContext);
			appContext.startService(new Intent(appContext, DownloadService.class));
		}
		return downloadManager;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is started, not bound, so it offers no binder.
		return null;
	}

	@Override
	public void onDestroy() {
		if (downloadManager != null) {
			downloadManager.pauseDownload();
		}
		super.onDestroy();
	}
}
