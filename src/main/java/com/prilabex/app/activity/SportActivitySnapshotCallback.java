/*
 * Receives the map snapshot at the end of a session and stores it in the static
 * MyApplication.resultMapBitmap. If mDistance is at least 50, srb is serialized to JSON with null
 * map values kept and passed to SendResult. Then SportResultActivity opens with srb under
 * "result", the activity finishes and the step count is reset.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baidu.mapapi.map.BaiduMap;
import com.prilabex.app.MyApplication;

class SportActivitySnapshotCallback implements BaiduMap.SnapshotReadyCallback {
	final SportActivity activity;

	SportActivitySnapshotCallback(SportActivity paramSportActivity) {
		this.activity = paramSportActivity;
	}

	public void onSnapshotReady(Bitmap snapshot) {
		MyApplication.resultMapBitmap = snapshot;
		if (this.activity.mDistance >= 50.0D) {
			this.activity.SendResult(
					JSONObject.toJSONString(this.activity.srb,
							new SerializerFeature[] { SerializerFeature.WriteMapNullValue })
							.toString());
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", this.activity.srb);
		intent.putExtras(bundle);

		intent.setClass(this.activity, SportResultActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();

		this.activity.mSportService.initStepCount();
	}
}
