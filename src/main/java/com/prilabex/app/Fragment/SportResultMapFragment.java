/*
 * Shows the finished workout's result on a map page: start time, distance, duration and pace, and
 * for outdoor runs the recorded route. The route data comes from the sport result held by the
 * application object, and the map drawing comes from the host activity's RouteMapController.
 * onStart runs initView and then initData once per fragment instance. For outdoor runs, initData
 * asks for fine location permission under request code 2 and starts location right away if it is
 * already granted. Otherwise, onRequestPermissionsResult or onActivityResult starts it later
 * through the same startLocation call.
 */
package com.prilabex.app.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.HomeSportResultActivity;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.CustomDialogBuilder;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.RouteMapController;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportChartUtils;
import com.prilabex.app.view.CircularLayout;
import com.prilabex.app.view.SpiderWebScoreView;
import com.prilabex.app.view.SpiderWebScoreView1;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class SportResultMapFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private LocationClient mLocationClient;
	Context context;
	/**
	 * Cleared on the first onStart, so the view and data setup runs only once even when the
	 * fragment is started again.
	 */
	private boolean isNoStarted = true;
	private List<Double> danceList;
	private Typeface fontFace;
	private UserInfoBean infoBean;
	@ViewInject(R.id.mv_map)
	private MapView mvMapView;
	@ViewInject(R.id.text_text)
	private TextView text_text;
	@ViewInject(R.id.result_all_juli)
	private TextView result_all_juli;
	@ViewInject(R.id.result_all_juli_danwei)
	private TextView result_all_juli_danwei;
	@ViewInject(R.id.result_all_time)
	private TextView result_all_time;
	@ViewInject(R.id.result_all_time_danwei)
	private TextView result_all_time_danwei;
	@ViewInject(R.id.result_peisu_str)
	private TextView result_peisu_str;
	@ViewInject(R.id.result_peisu_str_danwei)
	private TextView result_peisu_str_danwei;
	
	@ViewInject(R.id.result_mv_map)
	private ImageView result_mv_map;
	@ViewInject(R.id.result_img)
	private ImageView result_img;
		
	@ViewInject(R.id.iv_map_chart)
	private ImageView iv_map_chart;
	
	@ViewInject(R.id.iv_map_data)
	private ImageView iv_map_data;
	
	@ViewInject(R.id.rl_sport_result)
	private RelativeLayout rl_sport_result;
	
	@ViewInject(R.id.view_1)
	View view_1;
	@ViewInject(R.id.view_2)
	View view_2;
	
	String gender;
	SportResultBean srb;

	private RouteMapController resultUtil;
	private ArrayList<Integer> map_line_color_list;

	/**
	 * One entry per recorded point, filled by initData before startLocation receives it.
	 */
	private List<BDLocation> locationList = new ArrayList<BDLocation>();
	
	
	SharedPreferencesHelper sharedPreferencesHelper;
	private boolean isFirstLoc = true;


	/**
	 * Strips the first and last character (the brackets), splits on commas, and maps blank items
	 * to 0. For example, "[1, ,3]" becomes 1, 0, 3. Input of length 3 or less, such as "[5]",
	 * leaves the list empty, and a non-numeric item throws NumberFormatException.
	 */
	private void analysisDataTOIntegerList(String chartData, List<Integer> list) {
		list.clear();
		if (!TextUtils.isEmpty(chartData) && chartData.length() > 3) {
			chartData = chartData.substring(1, chartData.length() - 1);
			String[] chartDa = chartData.split(",");
			for (String string : chartDa) {
				String result = string.trim();
				if (TextUtils.isEmpty(result)) {
					result = "0";
				}
				list.add(Integer.parseInt(result.trim()));
			}
		}
	}

	/**
	 * Copies each Score's value into a float array in argument order, so the chart axes follow the
	 * order the scores were passed.
	 */
	private float[] assembleScoreArray(Score... scores) {
		float[] scoreArray = new float[scores.length];
		for (int i = 0; i < scores.length; i++) {
			scoreArray[i] = scores[i].score;
		}
		return scoreArray;
	}

	@SuppressWarnings("deprecation")
	private void initData() {

		// Depends on the application object's srb having been set before this fragment starts.
		srb = prilaBexApplication.srb;
		danceList = new SoftReference<List<Double>>(srb.getDistance()).get();
		// Nothing in the summary is filled in unless at least one distance sample exists.
		if(danceList != null && danceList.size() >= 1){
			if (srb.getLat() != null && srb.getLon() != null && srb.getLat().size() > 0 && srb.getLon().size() > 0) {
				
				map_line_color_list = new ArrayList<Integer>();
				
				// Latitude and longitude are paired by index, so the longitude list must have at
				// least as many entries as the latitude list.
				for (int i = 0; i < srb.getLat().size(); i++) {
					BDLocation bdLocation = new BDLocation();
					bdLocation.setLatitude(srb.getLat().get(i));// 获取纬度信息
					bdLocation.setLongitude(srb.getLon().get(i));// 获取经度信息
	
					locationList.add(bdLocation);
				}
				
			}
			ArrayList<Integer> latlonType = srb.getLatlonType();
			if(latlonType != null && latlonType.size() > 0){
				// Type 1 selects the non-sport line colour and any other value selects the sport
				// colour, giving one colour per point type.
				for (Integer sType : latlonType) {
					Integer map_line_color;
					if(sType == 1){
						map_line_color = NewSportActivity.unsport_line_color;
					}else{
						map_line_color = NewSportActivity.sport_line_color;
					}
					
					map_line_color_list.add(map_line_color);
					
				}
			}
			if(TextUtils.equals("out",MyApplication.isOutRun)){
				// A non-null client means location was already started, so it is not started
				// twice.
				if(mLocationClient == null){
					
					// When permission is missing, the request is made with code 2 and the route
					// drawing waits for onRequestPermissionsResult.
					if (ContextCompat.checkSelfPermission(getActivity(),
							Manifest.permission.ACCESS_FINE_LOCATION)
							!= PackageManager.PERMISSION_GRANTED) {
						requestPermissions(
								new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
								2);
					}else{
						mLocationClient = resultUtil.startLocation(context,mvMapView,locationList,map_line_color_list,danceList,result_mv_map);
						// A client that is already running only resets isFirstLoc; otherwise it is
						// started here.
						if (mLocationClient.isStarted()) {
							isFirstLoc = true;
						} else {
							mLocationClient.start();
						}
					}
				}
			}
			    SportChartUtils.showStatValue(context,
				null,result_peisu_str, "peisu", srb, prilaBexApplication.peisuStr);
				result_all_juli.setText(prilaBexApplication.resultDistance);
				// Formats the start time as month-day hour:minute, for example "03-07 18:45".
				SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
			try {
				text_text.setText(format.format(srb.getStart_time()));
			} catch (Exception e) {
				e.printStackTrace();
			}
				text_text.setText(format.format(srb.getStart_time()));
				result_all_time.setText(DataFormatUtils.showTimeCount(srb.getDuration()));

		}
	}

	private void initView() {
		// context is set here, and initData relies on it, so this must run first.
		context = getActivity();
		// The map shows only for "out" and a static indoor image only for "in". Any other value
		// leaves both views at their layout defaults.
		if(TextUtils.equals("out",MyApplication.isOutRun)){
			mvMapView.setVisibility(View.VISIBLE);
			result_img.setVisibility(View.GONE);
		}else if(TextUtils.equals("in",MyApplication.isOutRun)){
			mvMapView.setVisibility(View.GONE);
			result_img.setVisibility(View.VISIBLE);
			result_img.setImageResource(R.drawable.in_hengshua_training);
		}
		iv_map_chart.setOnClickListener(this);
		iv_map_data.setOnClickListener(this);
	}


	/**
	 * Labels come from string resources by index 0 to 5. Any score past the sixth still gets an
	 * inflated label with no text.
	 */
	void showPaceView(SpiderWebScoreView1 spiderWebScoreView,
			CircularLayout mingyansLayout, Score... scores) {
		spiderWebScoreView.setScores(10, assembleScoreArray(scores));
		mingyansLayout.removeAllViews();
		for (int i = 0; i < scores.length; i++) {
			TextView textView = (TextView) LayoutInflater.from(getActivity())
					.inflate(R.layout.item_mingyan, mingyansLayout, false);
			if(i == 0){
				textView.setText(getResources().getString(R.string.sport_totle_peisu));
			}else if(i == 1){
				textView.setText(getResources().getString(R.string.sport_totle_time));
			}else if(i == 2){
				textView.setText(getResources().getString(R.string.sport_totle_use));
			}else if(i == 3){
				textView.setText(getResources().getString(R.string.sport_back_bushu));
			}else if(i == 4){
				textView.setText(getResources().getString(R.string.sport_totle_bufu));
			}else if(i == 5){
				textView.setText(getResources().getString(R.string.sport_totle_juli));
			}
			mingyansLayout.addView(textView);
		}
	}
	/**
	 * Matches showPaceView, but it fills a SpiderWebScoreView and uses fixed literal labels.
	 */
	void showLineView(SpiderWebScoreView spiderWebScoreView1,
			CircularLayout mingyansLayout, Score... scores) {
		spiderWebScoreView1.setScores(10, assembleScoreArray(scores));
		mingyansLayout.removeAllViews();
		for (int i = 0; i < scores.length; i++) {
			TextView textView = (TextView) LayoutInflater.from(getActivity())
					.inflate(R.layout.item_mingyan, mingyansLayout, false);
			if(i == 0){
				textView.setText("配速");
			}else if(i == 1){
				textView.setText("时长");
			}else if(i == 2){
				textView.setText("消耗");
			}else if(i == 3){
				textView.setText("步数");
			}else if(i == 4){
				textView.setText("步频");
			}else if(i == 5){
				textView.setText("距离");
			}
			mingyansLayout.addView(textView);
		}
	}
	
	@SuppressWarnings("unused")
	public static class Score {
		public float score;

		public Score(float score) {
			this.score = score;
		}
	}
	
	
    /**
     * 显示提示需要去设置权限的Dialog
     */
    private void showSetPermissionDialog(final int requestNum, String msg) {
        new CustomDialogBuilder(context)
                .setMessage(msg)
                .setPositiveButton("去设置", new GoToSettingsListener(this, requestNum))
                .setNegativeButton("取消", new CancelPermissionListener(this))
                .create()
                .show();
    }
    

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Decides from the current permission state, not from resultCode, and then starts location
        // the same way initData does.
        if (requestCode == 2 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
	    	mLocationClient = resultUtil.startLocation(context,mvMapView,locationList,map_line_color_list,danceList,result_mv_map);
			if (mLocationClient.isStarted()) {
				isFirstLoc = true;
			} else {
				mLocationClient.start();
			}
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_map_chart:
			// Each popup gets this fragment and the host activity. The local reference is not used
			// after construction.
			SportResultStatsPopup sportResultStatsPopup = new SportResultStatsPopup(this,getActivity());
			break;
			
		case R.id.iv_map_data:
			LevelPacePopup levelPacePopup = new LevelPacePopup(this,getActivity());
			
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		view = inflater.inflate(R.layout.layout_sport_result_map_fragment,
				container, false);
		// The annotated fields are only usable after injection into the inflated view.
		ViewInjector.inject(this, view);
		sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
		// The cast throws ClassCastException if the fragment is hosted by any other activity.
		resultUtil = ((HomeSportResultActivity)getActivity()).resultUtil;
		// Inflated with attachToRoot false, so the parent is normally null; this only detaches the
		// view if it has one.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}
	
	@Override
	protected void onVisible(boolean isVisibleToUser) {
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pops every entry on the fragment manager's back stack before releasing the map.
		int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
		for(int i = 0; i < backStackEntryCount; i++){
			getFragmentManager().popBackStack();
		}
		mvMapView.onDestroy();
		// Stops location updates and drops the client so a later check sees it as not started.
		if(mLocationClient != null){
			mLocationClient.stop();
			mLocationClient = null;
		}
		
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		if (isNoStarted) {
			isNoStarted = false;
			// Falls back to gender "1" when no user record is stored, and otherwise uses the first
			// stored record.
			infoBean = null;
			UserInfoDao dao = UserInfoDao.getInstance(getActivity());
			if (dao.findAll() != null && dao.findAll().size() > 0) {
				infoBean = dao.findAll().get(0);
				gender = infoBean.getGender();
			} else {
				gender = "1";
			}
			initView();
			initData();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Code 2 is the location request from initData. A grant starts the route display, and a
		// denial offers the settings dialog.
		if(requestCode == 2){
	        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        	mLocationClient = resultUtil.startLocation(context,mvMapView,locationList,map_line_color_list,danceList,result_mv_map);
				if (mLocationClient.isStarted()) {
					isFirstLoc = true;
				} else {
					mLocationClient.start();
				}
	        } else{
                showSetPermissionDialog(2, "申请定位权限被拒绝");
	        }
		}else{
		  super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
