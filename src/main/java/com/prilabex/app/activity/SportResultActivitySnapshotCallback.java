/*
 * Receives the map snapshot. It shows the bitmap in result_mv_map only while the map panel is
 * visible, hides the live map, and then posts 10001 to the activity's mHandler to continue the
 * share flow.
 */
package com.prilabex.app.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback;

class SportResultActivitySnapshotCallback implements SnapshotReadyCallback {
    final SportResultActivity activity;

    SportResultActivitySnapshotCallback(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSnapshotReady(Bitmap bitmap) {
        if (this.activity.map_rela.getVisibility() == View.VISIBLE) {
            this.activity.result_mv_map.setImageBitmap(bitmap);
            this.activity.result_mv_map.setVisibility(View.VISIBLE);
        }
        this.activity.mvMapView.setVisibility(View.GONE);
        this.activity.mHandler.obtainMessage(10001).sendToTarget();
    }
}
