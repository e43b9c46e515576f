/*
 * On every broadcast it logs the connectivity state. getNetworkState reports the active network as
 * none, Wi-Fi or mobile.
 */
package com.prilabex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilabex.app.utils.LogUtil;

/**
 * 网络状态
 */
public class NetStateReceiver extends BroadcastReceiver {

	public enum NetState {
		NETWORN_NONE, NETWORN_WIFI, NETWORN_MOBILE
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.debug("network state: " + getNetworkState(context));
	}

	public static NetState getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as none.
		if (info == null || !info.isConnected()) {
			return NetState.NETWORN_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetState.NETWORN_WIFI;
		}
		// Every connected network that is not Wi-Fi, including Ethernet or Bluetooth, is reported
		// as mobile.
		return NetState.NETWORN_MOBILE;
	}
}
