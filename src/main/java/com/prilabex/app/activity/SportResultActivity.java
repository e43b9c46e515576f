/*
 * Outdoor result screen built on SportResultInroomActivity. It turns the recorded latitude and
 * longitude lists from srb into a track and draws that track on a Baidu map. Drawing waits for the
 * first fix from a LocationClient started in onCreate. The listener then places the start and end
 * markers, draws the polyline and centers the view, and drawing the end marker stops the client.
 * Sharing and the title popup go to helper classes, and any other click falls back to the parent
 * screen.
 */
package com.prilabex.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.R;
import com.prilabex.app.view.ActionPopup;
import com.prilabex.app.view.RulesView;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;

/**
 * 户外运动结果：室内结果页的图表、列表、统计，另有运动轨迹地图
 */
public class SportResultActivity extends SportResultInroomActivity {
	@ViewInject(R.id.map_rela)
	RelativeLayout map_rela;
	@ViewInject(R.id.mv_map)
	MapView mvMapView;
	@ViewInject(R.id.result_mv_map)
	ImageView result_mv_map;
	@ViewInject(R.id.mViewGroup_fourData)
	ViewGroup mViewGroup_fourData;
	@ViewInject(R.id.rulesView)
	RulesView mRulesView;

	/** 运动轨迹 */
	List<BDLocation> locationList = new ArrayList<BDLocation>();
	private LocationClient mLocationClient;
	private Overlay mTrackOverlay;

	Handler mHandler = new SportResultActivityShareHandler(this);
	private Handler snapshotHandler = new SportResultActivitySnapshotHandler(this);
	BaiduMap.SnapshotReadyCallback snapshotReadyCallback = new SportResultActivitySnapshotCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is assigned after super.onCreate, so the title popup opened in onClick uses this
		// screen's view-switch listener.
		listener = new SportResultActivityViewSwitchListener(this);
		map_rela.setVisibility(View.VISIBLE);
		List<Double> lat = srb.getLat();
		List<Double> lon = srb.getLon();
		if (lat != null && lon != null) {
			// The two lists are paired by index up to the shorter one, so 5 latitudes and 4
			// longitudes give 4 points. If either list is null, the track stays empty.
			for (int i = 0; i < lat.size() && i < lon.size(); i++) {
				BDLocation location = new BDLocation();
				location.setLatitude(lat.get(i));
				location.setLongitude(lon.get(i));
				locationList.add(location);
			}
		}
		mLocationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		// Fixes are requested in bd09ll coordinates, the same form as the recorded points drawn on
		// the map.
		option.setCoorType("bd09ll");
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new MyLocationListener(this));
		mLocationClient.start();
		mvMapView.showScaleControl(false);
		mvMapView.showZoomControls(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.result_inroom_shell:
			// 先截地图，再截整页分享
			DataLoadingProgressDialog.showProgressDialog(this);
			snapshotHandler.sendEmptyMessageDelayed(0, 200);
			break;
		case R.id.out_result_title:
			PopupWindow popup = new ActionPopup(this, listener, findViewById(R.id.inroom_result_top), button_change, true);
			popup.setOnDismissListener(new SportResultActivityPopupDismissListener(this));
			break;
		case R.id.result_inroom_back:
			new SportResultActivityBackClickListener(this).onClick(v);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onUploadDone(int responseCode, String message) {
		// The reply is stored in the inherited response field before the message is posted, so
		// mHandler can read it when it handles the message.
		response = message;
		mHandler.sendEmptyMessage(100010);
	}

	@Override
	protected void onDestroy() {
		// Stops location updates and releases the map view before the parent's teardown. The
		// client can still be running here if the track had no points.
		mLocationClient.stop();
		mvMapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * 描画起点
	 */
	final void drawStart(BDLocation location) {
		mvMapView.getMap().addOverlay(new MarkerOptions()
				.position(new LatLng(location.getLatitude(), location.getLongitude()))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_result)));
	}

	/**
	 * 描画轨迹
	 */
	final void drawTrack() {
		// A polyline needs at least two points, so a track of zero or one point gets only markers.
		// Any earlier polyline is removed first, so repeated calls do not stack lines.
		if (locationList.size() > 1) {
			List<LatLng> points = new ArrayList<LatLng>();
			for (BDLocation l : locationList) {
				points.add(new LatLng(l.getLatitude(), l.getLongitude()));
			}
			if (mTrackOverlay != null) {
				mTrackOverlay.remove();
			}
			mTrackOverlay = mvMapView.getMap().addOverlay(
					new PolylineOptions().width(8).color(Color.rgb(230, 78, 57)).points(points));
		}
	}

	/**
	 * 描画终点，停止定位
	 */
	final void drawTrackEnd(BDLocation location) {
		// This runs from the first location callback, so stopping the client here means the track
		// is drawn once.
		mvMapView.getMap().setMyLocationEnabled(false);
		mLocationClient.stop();
		mvMapView.getMap().addOverlay(new MarkerOptions()
				.position(new LatLng(location.getLatitude(), location.getLongitude()))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.end_result)));
	}

	/**
	 * 地图移到起点与终点之间
	 */
	final void move2LocationPoint(BDLocation start, BDLocation end) {
		// The center is the plain average of the two ends: start (30.0, 120.0) and end (30.2,
		// 120.4) give (30.1, 120.2). The zoom is then fixed at 15, whatever the size of the track.
		LatLng center = new LatLng((start.getLatitude() + end.getLatitude()) / 2,
				(start.getLongitude() + end.getLongitude()) / 2);
		mvMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(center));
		mvMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
	}

	/**
	 * 收到定位后画出记录的轨迹
	 */
	static class MyLocationListener implements BDLocationListener {
		final SportResultActivity activity;

		public MyLocationListener(SportResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Drawing uses only the recorded points. With an empty track nothing is drawn and the
			// client is not stopped here.
			if (this.activity.locationList.size() > 0) {
				this.activity.drawStart(this.activity.locationList.get(0));
				this.activity.drawTrackEnd(this.activity.locationList.get(this.activity.locationList.size() - 1));
				this.activity.drawTrack();
				this.activity.move2LocationPoint(this.activity.locationList.get(0), this.activity.locationList.get(this.activity.locationList.size() - 1));
			}
		}
	}
}
