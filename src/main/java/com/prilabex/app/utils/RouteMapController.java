/*
 * Draws a recorded run on a Baidu map and captures images of it. startLocation must run first: it
 * stores the location, color and speed lists, the MapView and the snapshot ImageView, and it
 * registers a LocationReceiver whose callbacks redraw the markers, the polyline and the zoom.
 * requestSnapshot stops location updates. After 500 ms, through SnapshotHandler, it asks the map
 * for a snapshot, and SnapshotListener then shows that image in place of the map and messages the
 * caller. setViewPager must be called before the screenshot, snapshot or restore paths, because
 * they read the current page.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;

import java.util.ArrayList;
import java.util.List;

public class RouteMapController {
	
	/**
	 * Read directly by LocationReceiver; the list passed to startLocation is kept as the same
	 * object, so later additions by the caller are drawn on the next update.
	 */
	List<BDLocation> locations;

	MapView mapView;

	ViewPager viewPager;
	ImageView snapshotView;
	
	private LocationClient locationClient;
	private LocationClientOption locationOption;
	private List<Integer> colorValues;
	private Overlay routeOverlay;
	private List<Double> speeds;
	/**
	 * Set by requestSnapshot and read by SnapshotHandler; messageWhat and callbackHandler are read
	 * by SnapshotListener once the image is ready.
	 */
	BaiduMap.SnapshotReadyCallback snapshotCallback;
	int messageWhat;
	Handler callbackHandler;
	private LocationReceiver locationListener;
	
	/**
	 * 初始化地图
	 */
	public LocationClient startLocation(Context context, MapView mapView, List<BDLocation> location, List<Integer> colorValues, List<Double> speeds, ImageView snapshotView) {
		this.locations = location;
		this.colorValues = colorValues;
		this.mapView = mapView;
		this.speeds = speeds;
		this.snapshotView = snapshotView;
		this.mapView.getMap().setMyLocationEnabled(false);
		locationClient = new LocationClient(context);
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true); // 打开gps
		locationOption.setLocationMode(LocationMode.Battery_Saving);
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);
		locationOption.setAddrType("all");
		locationClient.setLocOption(locationOption);
		locationListener = new LocationReceiver(this);
		locationClient.registerLocationListener(locationListener);
		this.mapView.showScaleControl(false);
		this.mapView.showZoomControls(false);
		// The client is configured, given the listener and returned, but it is not started here.
		return locationClient;
	}

	/**
	 * 保存 截屏图片
	 */
	public String saveScreenshot(View view) {
		String path;
		// Grabs the view's drawing cache as a bitmap, saves it to the fixed Screen.png path, then
		// turns caching off again.
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = view.getDrawingCache(true);
		path = FileUtils.getSDCardPath() + "/prilabex/ScreenImage";
		String pathName = path + "/Screen.png";
		FileUtils.saveScreen(bitmap, path, pathName);
		view.setDrawingCacheEnabled(false);
		// This uses the same first-page outdoor-run check as restoreMapView: after the capture,
		// the live map is shown again in place of the snapshot image.
		if (viewPager.getCurrentItem() == 0
				&& TextUtils.equals("out", MyApplication.isOutRun)) {
			snapshotView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
		}
		return pathName;

	}	
	
	/**
	 * 将BDLocation转化成LatLng
	 */
	public List<LatLng> toLatLngs(List<BDLocation> locations) {
		List<LatLng> latLngs = new ArrayList<LatLng>();
		for (BDLocation loc : locations) {
			latLngs.add(new LatLng(loc.getLatitude(), loc.getLongitude()));
		}
		return latLngs;
	}

	public void drawRoute() {
		int color = Color.rgb(230, 78, 57);
		// A polyline needs at least two points. With fewer, nothing is drawn and any earlier route
		// stays. colorValues supplies per-segment colors on top of the base color.
		if (locations.size() > 1) {

			List<LatLng> latLngs = this.toLatLngs(locations);
			OverlayOptions options = new PolylineOptions().width(8)
					.color(color).points(latLngs)
					.colorsValues(colorValues);
			// Removing the previous overlay leaves a single route polyline while LocationReceiver
			// redraws on each update.
			if (this.routeOverlay != null) {
				this.routeOverlay.remove();
			}
			this.routeOverlay = this.mapView.getMap().addOverlay(options);
		}

	}	
	
	private Handler snapshotHandler = new SnapshotHandler(this);

	public void requestSnapshot(Handler handler, int what) {
		// Location updates stop before the snapshot, so LocationReceiver no longer redraws the map
		// meanwhile.
		locationClient.stop();
		this.snapshotCallback = snapshotListener;
		this.callbackHandler = handler;
		this.messageWhat = what;
		// After 500 ms, SnapshotHandler asks the map for a snapshot; that handler does not inspect
		// the message's what value.
		snapshotHandler.sendEmptyMessageDelayed(0, 500);
		
	}
	/**
	 * Field initializers run before any method, so requestSnapshot always finds this listener set,
	 * even though it is declared after the method.
	 */
	private BaiduMap.SnapshotReadyCallback snapshotListener = new SnapshotListener(this);

	
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
	
	/**
	 * 在地图上添加结束点
	 */
	public void addEndMarker(BDLocation location) {
		LatLng point;

		// A null location adds no marker.
		if (location != null) {
			point = new LatLng(location.getLatitude(), location.getLongitude());
			// 构建Marker图标
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.carmer);
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions().position(point).icon(
					bitmap);
			// 在地图上添加Marker，并显示
			mapView.getMap().addOverlay(option);
		}

	}	
	
	/**
	 * 开始位置移动动画
	 */
	public void zoomToRoute(BDLocation start, BDLocation end) {
		LatLng begin = new LatLng(start.getLatitude(), start.getLongitude());
		// The map first jumps to the start point without animation; the animation below then moves
		// to the midpoint with the computed zoom.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(begin);
		mapView.getMap().setMapStatus(mapStatusUpdate);

		int[] size = { 2000000, 1000000, 500000, 200000, 100000, 50000, 25000,
				20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0 };
		double lat = (end.getLatitude() + start.getLatitude()) / 2;
		double lng = (end.getLongitude() + start.getLongitude()) / 2;
		LatLng center = new LatLng(lat, lng);
		int index, len = 17;
		// index is the first table entry smaller than the last speed times 1000. Example: a last
		// speed of 3 gives 3000, and the first smaller entry is 2000 at index 10; since 3 is not
		// above 10, the zoom is 10 + 6 = 16. A last speed of 25 gives index 7 and a zoom of 7 + 5
		// = 12. A product of 0 or less leaves index at 17. speeds must not be empty.
		for (index = 0; index < len; index++) {
			if (size[index] < (speeds.get(speeds.size()-1) * 1000)) {
				break;
			}
		}
		MapStatusUpdate mapStatusUpdate2 = MapStatusUpdateFactory
				.newLatLngZoom(center, (((speeds.get(speeds.size()-1))) > 10) ? (index + 5) : index + 6);
		mapView.getMap().animateMapStatus(mapStatusUpdate2);
	}	
	
	/**
	 * Reverses SnapshotListener's swap by hiding the snapshot image and showing the live map, but
	 * only on the first page during an outdoor run.
	 */
	public void restoreMapView(){
		if (viewPager.getCurrentItem() == 0
				&& TextUtils.equals("out", MyApplication.isOutRun)) {
			snapshotView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
		}
		
	}
	
		
	
	/**
	 * 在地图上添加开始点
	 */
	public void addStartMarker(BDLocation location) {
		LatLng point;
		// Unlike addEndMarker, there is no null check, so location must not be null.
		point = new LatLng(location.getLatitude(), location.getLongitude());
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.start_flag);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
		// 在地图上添加Marker，并显示
		mapView.getMap().addOverlay(option);

	}	
	
	
	
	
	
}
