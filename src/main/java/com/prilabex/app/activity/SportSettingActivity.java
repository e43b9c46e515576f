/*
 * Lets the user pick one sport target (distance, time or calories) or none, saves it in shared
 * preferences and announces the change with a "SportTarget" broadcast. Tapping a row opens
 * PopupWindowsTIME with that row's value list. Confirming stores the chosen value under its key,
 * zeroes the other two keys, sets "sportDestination" to the chosen kind and updates the three
 * labels. onResume rebuilds the labels from those saved keys, so returning to the screen shows the
 * stored target.
 */
package com.prilabex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.TimeWheelAdpater;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.view.WheelChangeListener;
import com.prilabex.app.view.WheelView;

public class SportSettingActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Last value taken from the time wheel, in minutes; it is saved as milliseconds.
	 */
	public int timeCount;
	public int kaluliCount ;
	/**
	 * Distance target in km, e.g. 2.5 from the juli list.
	 */
	public float juliCount;
	private RelativeLayout mubiao_juli_re, mubiao_time_re,
			mubiao_kaluli_re;
	private Button nosport;
	SharedPreferencesHelper sharedPreferencesHelper;
	/**
	 * Values shown on the time wheel in minutes. The submit handler parses them with
	 * Integer.parseInt, so entries must stay whole numbers.
	 */
	private static String[] time = { "1", "30", "35", "40", "45", "50", "55",
			"60", "65", "70" };

	/**
	 * Distance choices in km, parsed with Float.parseFloat.
	 */
	private static String[] juli = {"1.5", "2.0", "2.5", "3.0", "3.5", "4.0",
			"4.5", "5.0", "5.5" };
	/**
	 * Calorie choices, parsed with Integer.parseInt.
	 */
	private static String[] kaluli = {"10", "100", "200", "300", "400", "500"
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each row passes its type code and its own list, so the popup title, wheel values and
		// saved key all match the row.
		case R.id.mubiao_kaluli_re:
			new PopupWindowsTIME(this, findViewById(R.id.parent),KALULI,kaluli);
			break;
		case R.id.mubiao_juli_re:
			new PopupWindowsTIME(this, findViewById(R.id.parent),JULI,juli);
			break;

		case R.id.mubiao_time_re:
			new PopupWindowsTIME(this, findViewById(R.id.parent),TIME,time);
			break;
		// Zeroing all three values along with the "nosetting" mode keeps the stored state in line
		// with the empty labels onResume shows. The broadcast tells listeners the target changed
		// before the screen closes.
		case R.id.nosport:
			//无目标运动
			sharedPreferencesHelper.putString("sportDestination", "nosetting");
			sharedPreferencesHelper.putFloat("sportDestinationDistance",0.0f);
			sharedPreferencesHelper.putInt("sportDestinationCalorie", 0);
			sharedPreferencesHelper.putLong("sportDestinationTime",0);
			mubiao_juli.setText("");
			mubiao_time.setText("");
			mubiao_kaluli.setText("");
			Intent intent = new Intent();
			intent.setAction("SportTarget");
			sendBroadcast(intent);
			this.finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_mubiao);
		// This must exist before onResume, which reads the saved target every time the screen
		// returns.
		sharedPreferencesHelper = new SharedPreferencesHelper(this);
		findViewById(R.id.sport_setting_goback).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nosport = (Button) findViewById(R.id.nosport);
		mubiao_juli_re = (RelativeLayout) findViewById(R.id.mubiao_juli_re);
		mubiao_time_re = (RelativeLayout) findViewById(R.id.mubiao_time_re);
		mubiao_kaluli_re = (RelativeLayout)findViewById(R.id.mubiao_kaluli_re);
		mubiao_juli = (TextView) findViewById(R.id.mubiao_juli);
		mubiao_time = (TextView) findViewById(R.id.mubiao_time);
		mubiao_kaluli = (TextView) findViewById(R.id.mubiao_kaluli);
		nosport.setOnClickListener(this);
		mubiao_kaluli_re.setOnClickListener(this);
		mubiao_time_re.setOnClickListener(this);
		mubiao_juli_re.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only one branch can match, since the mode string holds a single value. A mode not listed
		// here leaves the labels as they were.
		if(sharedPreferencesHelper.getString("sportDestination").equals("mubiao_juli")){
			mubiao_juli.setText(sharedPreferencesHelper.getFloat("sportDestinationDistance")+"km");
			mubiao_time.setText("");
			mubiao_kaluli.setText("");
		}
		if(sharedPreferencesHelper.getString("sportDestination").equals("mubiao_time")){
			mubiao_juli.setText("");
			// The time is stored as milliseconds, so /1000/60 converts it back: 1,800,000 → 30
			// min.
			mubiao_time.setText(sharedPreferencesHelper.getLong("sportDestinationTime")/1000/60+"min");
			mubiao_kaluli.setText("");
		}
		if(sharedPreferencesHelper.getString("sportDestination").equals("mubiao_kaluli")){
			mubiao_juli.setText("");
			mubiao_time.setText("");
			mubiao_kaluli.setText(sharedPreferencesHelper.getInt("sportDestinationCalorie")+getResources().getString(R.string.skin_kal));
		}
		if(sharedPreferencesHelper.getString("sportDestination").equals("nosetting")){
			mubiao_juli.setText("");
			mubiao_time.setText("");
			mubiao_kaluli.setText("");
		}
	}
	/**
	 * Type codes passed to PopupWindowsTIME. Its switches test the literals 1, 2 and 3, so these
	 * values must not change.
	 */
	private static int JULI=1;
	private static int TIME=2;
	private static int KALULI=3;
	TextView mubiao_juli ;
	TextView mubiao_time ;
	TextView mubiao_kaluli;
	/**
	 * Wheel picker popup for choosing a distance, time or calorie target.
	 */
	public class PopupWindowsTIME extends PopupWindow {
		/**
		 * Kept so the inner click listeners can dismiss this popup.
		 */
		PopupWindowsTIME instanceDialog=this;
		/**
		 * Stays 0 until the wheel first moves. While it is 0, submit reads the wheel's current
		 * item directly, because the count fields may still hold a value from an earlier popup.
		 * After a move, the change listener keeps the count fields up to date and submit uses
		 * them.
		 */
		int startposition=0;
		public PopupWindowsTIME(Context context,
														View parent,final int type,String[] items) {
			super();
			View view = View.inflate(context, R.layout.dialog_chose_lcr_list,
					null);
			view.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in_2));
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// A background drawable is set so the focusable popup can be dismissed by touching
			// outside it or pressing back.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			// The popup shows itself as soon as it is built, so callers only need to create it
			// with new.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			final TextView tilteview = (TextView) view
					.findViewById(R.id.tilte_dialog);
			tilteview.setVisibility(View.VISIBLE);
			final TextView tv_submit = (TextView) view
					.findViewById(R.id.tv_submit);
			final TextView cancel = (TextView) view.findViewById(R.id.cancel);
			final WheelView wheel = (WheelView) view.findViewById(R.id.chose_wheel);
			tv_submit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The type selects which count, label and preference key are written. The
					// other two targets are then zeroed and their labels cleared, so only one
					// target is active.
					switch (type) {
						case 1:{
							if(startposition==0){
								juliCount = Float.parseFloat(wheel.getItem(
										wheel.getCurrentItem()));
								mubiao_juli.setText(juliCount+"km");
								sharedPreferencesHelper.putFloat("sportDestinationDistance",juliCount);
								sharedPreferencesHelper.putString("sportDestination", "mubiao_juli");
							}else{
								mubiao_juli.setText(juliCount+"km");
								sharedPreferencesHelper.putFloat("sportDestinationDistance",juliCount);
								sharedPreferencesHelper.putString("sportDestination", "mubiao_juli");
							}
							sharedPreferencesHelper.putInt("sportDestinationCalorie", 0);
							sharedPreferencesHelper.putLong("sportDestinationTime",0);
							mubiao_time.setText("");
							mubiao_kaluli.setText("");
						}
							break;
						case 2:{
							if(startposition==0){
								timeCount = Integer.parseInt(wheel.getItem(
										wheel.getCurrentItem()));
								mubiao_time.setText(timeCount+"min");
								// Converts minutes to milliseconds in int arithmetic, e.g. 30 →
								// 1,800,000, then widens the result to long.
								sharedPreferencesHelper.putLong("sportDestinationTime",timeCount*60*1000);
								sharedPreferencesHelper.putString("sportDestination", "mubiao_time");
							}else{
								mubiao_time.setText(timeCount+"min");
								sharedPreferencesHelper.putLong("sportDestinationTime",timeCount*60*1000);
								sharedPreferencesHelper.putString("sportDestination", "mubiao_time");
							}
							sharedPreferencesHelper.putFloat("sportDestinationDistance",0.0f);
							sharedPreferencesHelper.putInt("sportDestinationCalorie", 0);
							mubiao_juli.setText("");
							mubiao_kaluli.setText("");
						}
							break;
						case 3:{
							if(startposition==0){
								kaluliCount = Integer.parseInt(wheel.getItem(
										wheel.getCurrentItem()));
								mubiao_kaluli.setText(kaluliCount+getResources().getString(R.string.skin_kal));
								sharedPreferencesHelper.putInt("sportDestinationCalorie", kaluliCount);
								sharedPreferencesHelper.putString("sportDestination", "mubiao_kaluli");
							}else{
								mubiao_kaluli.setText(kaluliCount+getResources().getString(R.string.skin_kal));
								sharedPreferencesHelper.putInt("sportDestinationCalorie", kaluliCount);
								sharedPreferencesHelper.putString("sportDestination", "mubiao_kaluli");
							}
							sharedPreferencesHelper.putFloat("sportDestinationDistance",0.0f);
							sharedPreferencesHelper.putLong("sportDestinationTime",0);
							mubiao_juli.setText("");
							mubiao_time.setText("");
						}
							break;
						default:
							break;
					}
					// Sent for every type after the preference writes above; the popup then
					// closes.
					Intent intent = new Intent();
					intent.setAction("SportTarget");
					sendBroadcast(intent);
					instanceDialog.dismiss();
				}
			});
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					instanceDialog.dismiss();
				}
			});
			wheel.setAdapter(new TimeWheelAdpater<String>(items));
			// The title text follows the same type codes as the submit switch.
			switch (type){
				case 1:
					tilteview.setText(getResources().getString(R.string.mubiao_juli));
					break;
				case 2:
					tilteview.setText(getResources().getString(R.string.mubiao_time));
					break;
				case 3:
					tilteview.setText(getResources().getString(R.string.mubiao_kaluli));
					break;
				default:
					break;
			}
			// Each move records the newly selected item in the matching count field and sets
			// startposition, so submit uses that value.
			wheel.addChangingListener(new WheelChangeListener() {
				@Override
				public void onChanged(View view, int oldValue, int newValue) {
					String item = wheel.getItem(wheel.getCurrentItem());
					switch (type){
						case 1: {
							startposition = 1;
							juliCount = Float.parseFloat(item);
						}
						break;
						case 2:{
							startposition = 1;
							timeCount = Integer.parseInt(item);
						}
						break;
						case 3:{
							startposition = 1;
							kaluliCount = Integer.parseInt(item);
						}
						break;
						default:
							break;
					}
				}
			});
		}
	}
}
