/*
 * Handles the finished map snapshot. On the first page during an outdoor run, it shows the
 * captured bitmap in place of the live MapView. In every case it then sends the stored message
 * code to the handler given to requestSnapshot.
 */
package com.prilabex.app.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.prilabex.app.MyApplication;

class SnapshotListener implements BaiduMap.SnapshotReadyCallback {

	final RouteMapController controller;

	SnapshotListener(RouteMapController controller) {
		this.controller = controller;
	}

	@Override
	public void onSnapshotReady(Bitmap bitmap) {
		if (controller.viewPager.getCurrentItem() == 0 && TextUtils.equals("out", MyApplication.isOutRun)) {
			controller.snapshotView.setImageBitmap(bitmap);
			controller.snapshotView.setVisibility(View.VISIBLE);
			controller.mapView.setVisibility(View.GONE);
		}
		controller.callbackHandler.obtainMessage(controller.messageWhat).sendToTarget();
	}
}
