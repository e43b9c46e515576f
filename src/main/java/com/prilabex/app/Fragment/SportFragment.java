/*
 * Runs the main sport screen. It binds the layout, applies a custom font, and fills four
 * configurable stat slots and a goal readout from values in SharedPreferencesHelper. onCreate
 * caches the hosting MainActivity, the preference helper and two heart-rate animations, and
 * registers broadcast receivers; onCreateView injects views and picks a headset or GPS look from
 * BluetoothMsg.isOpen; onActivityCreated then wires listeners and reads settings, so it needs both
 * earlier steps. A long press on a slot records the slot in tempChange and opens a
 * DataChangeDialog, and setDateChange writes the choice back and refreshes all slots. Heart-rate
 * callbacks swap the two animations on the rate icon.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.HelperSetActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.Splash_1_Activity;
import com.prilabex.app.activity.SportHistoryActivity;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.pullview.util.MathUtils;
import com.prilabex.app.service.SportDataCallback;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportChartUtils;
import com.prilabex.app.view.CircleLoadProgress;
import com.umeng.analytics.MobclickAgent;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;


@SuppressLint("NewApi")
public class SportFragment extends ParentFragment implements View.OnClickListener,
		View.OnLongClickListener, SportDataCallback {
	@ViewInject(R.id.startsport)
	private Button start_sport;
	@ViewInject(R.id.today_maop_layout)
	private RelativeLayout ll_today;
	@ViewInject(R.id.main_tab_sport_history)
	private TextView history;
	@ViewInject(R.id.main_tab_sport_time)
	TextView main_tab_sport_time;
	@ViewInject(R.id.step_rate)
	private TextView step_rate_count;
	@ViewInject(R.id.text_step_rate)
	private TextView step_rate_text;
	@ViewInject(R.id.xinlv_text_tishi)
	TextView xinlv_text_tishi;
	@ViewInject(R.id.music_rate)
	private TextView music_rate_count;
	@ViewInject(R.id.text_music_rate)
	private TextView music_rate_text;
	@ViewInject(R.id.long_index_lay_bpm_left)
	private TextView text_bpm_left;
	@ViewInject(R.id.long_index_lay_bpm_right)
	private TextView text_bpm_right;
	@ViewInject(R.id.text_jar)
	CircleLoadProgress mCircleLoadProgress;
	@ViewInject(R.id.circleProgressTextView_main)
	TextView mCircleLoadProgressTextView_main;
	@ViewInject(R.id.circleProgressTextView_assistant)
	TextView mCircleLoadProgressTextView_assistant;
	@ViewInject(R.id.long_index_lay_button01)
	LinearLayout button01_lay;
	@ViewInject(R.id.long_index_lay_button04)
	LinearLayout button04_lay;
	@ViewInject(R.id.long_index_lay_button02)
	LinearLayout button02_lay;
	@ViewInject(R.id.long_index_lay_button03)
	LinearLayout button03_lay;
	@ViewInject(R.id.long_index_lay_pic1)
	private ImageView image1;
	@ViewInject(R.id.long_index_lay_pic2)
	private ImageView image2;
	@ViewInject(R.id.long_index_lay_pic3)
	private ImageView image3;
	@ViewInject(R.id.long_index_lay_pic4)
	private ImageView image4;
	@ViewInject(R.id.long_index_lay_pic1_dw)
	private TextView text01;
	@ViewInject(R.id.long_index_lay_pic1_danwei)
	private TextView text01dw;
	@ViewInject(R.id.long_index_lay_pic2_dw)
	private TextView text02;
	@ViewInject(R.id.long_index_lay_pic2_danwei)
	private TextView text02dw;
	@ViewInject(R.id.long_index_lay_pic3_dw)
	private TextView text03;
	@ViewInject(R.id.long_index_lay_pic3_danwei)
	private TextView text03dw;
	@ViewInject(R.id.long_index_lay_pic4_dw)
	private TextView text04;
	@ViewInject(R.id.long_index_lay_pic4_danwei)
	private TextView text04dw;
	@ViewInject(R.id.long_index_lay_timetext)
	private TextView long_index_lay_timetext;
	@ViewInject(R.id.long_index_lay_timetext_danwei)
	private TextView mTextView_danwei;

	@ViewInject(R.id.long_index_lay_mubiao)
	RelativeLayout mRelativeLayout_mubiao;
	@ViewInject(R.id.long_index_lay_mubiao_time)
	private TextView mTextView_mubiao;
	@ViewInject(R.id.long_index_lay_timetext_mubiao_danwei)
	private TextView mTextView_sy_mubiao_danwei;
	@ViewInject(R.id.long_index_lay_timetext_mubiao)
	private TextView mTextView_sy_mubiao;
	@ViewInject(R.id.long_index_lay_juli)
	LinearLayout mRelativeLayout_juli;
	@ViewInject(R.id.sport_anntion_text)
	private RelativeLayout text_tishi_lay;
	/**
	 * Slot name set by onLongClick ("ONE" to "FOUR") just before a DataChangeDialog opens; it
	 * stays empty until the first long press.
	 */
	String tempChange = "";
	int pro = 0;
	private Typeface fontFace;
	@ViewInject(R.id.img_head)
	ImageView headset_img;
	@ViewInject(R.id.headset_img)
	ImageView tab_rate_img;
	/**
	 * Both are loaded in onCreate; true is the on-body animation and false the no-data one, and
	 * onHeartRateChange stops one before starting the other on tab_rate_img.
	 */
	AnimationDrawable frameAnim_true, frameAnim_false;
	@ViewInject(R.id.set)
	private TextView setting;
	MainActivity instance;
	MyApplication myApplication;
	private final int WHAT_START_SPORT = 1001;
	private final int WHAT_SPORT_DATA_HEART = 1002;
	private final int WHAT_SPORT_DATA_BT = 1003;
	private AnimationDrawable frameAnim;
	@ViewInject(R.id.txt_bt)
	TextView mTextView_BT;
	/**
	 * Read in initView from "speakType" and "typeDate"; the type decides whether play_date is
	 * shown as minutes or as kilometres.
	 */
	String paly_type;
	int play_date;

	private ImageView iv_anim_sport;
	private ImageView img;
	private WindowManager windowManager;

	/**
	 * Holds a reference to this fragment; onClick also uses it to post DelayedStopRunnable one
	 * second after the start tap.
	 */
	Handler mHandler = new SportHandler(this);
	private DeviceDisconnectReceiver mBroadcastReceiverDevice;
	SharedPreferencesHelper sharedPreferencesHelper;

	/**
	 * Listens for the "SportTarget" action; registered on the activity in onCreate and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver myBroadcastReceiver = new SportTargetReceiver(
			this);

	/**
	 * Stored stat of the slot that was last long-pressed, read as its dialog opens.
	 */
	String check = "";

	/**
	 * Called from onActivityCreated, so instance and sharedPreferencesHelper from onCreate and the
	 * injected views from onCreateView are already set.
	 */
	private void initView() {

		// Looked up in the activity's hierarchy, not the fragment's view, so it may be null if the
		// activity layout lacks that id.
		iv_anim_sport = (ImageView) instance
				.findViewById(R.id.iv_anim_set_calendar);
		start_sport.setOnClickListener(this);

		play_date = sharedPreferencesHelper.getInt("typeDate");
		paly_type = sharedPreferencesHelper.getString("speakType");
		// Any type other than "time" or "juli" leaves the label at its layout text; for example
		// typeDate 30 with "time" shows "30min".
		if (!paly_type.isEmpty()) {
			if (paly_type.equals("time")) {
				main_tab_sport_time.setText(play_date + "min");
			}
			if (paly_type.equals("juli")) {
				main_tab_sport_time.setText(play_date + "km");
			}
		}
		// Fills the four slots and the goal text from stored values when the screen first comes
		// up.
		setDatachangecollback();
		setmubiaotext();
		setting.setOnClickListener(this);
		button01_lay.setOnLongClickListener(this);
		button02_lay.setOnLongClickListener(this);
		button03_lay.setOnLongClickListener(this);
		button04_lay.setOnLongClickListener(this);
		history.setOnClickListener(this);
		headset_img.setOnClickListener(this);
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public SportFragment() {
	}

	/**
	 * Only frameAnim_true is stopped before the new drawable is set; a running frameAnim_false is
	 * left as is.
	 */
	private void setAnimal_heart_change(AnimationDrawable anim) {
		if (null != frameAnim_true && frameAnim_true.isRunning()) {
			frameAnim_true.stop();
		}
		tab_rate_img.setImageDrawable(anim);
	}

	/**
	 * Each call starts a new background thread running ProgressThread.
	 */
	private void showProgreeBar() {
		new Thread(new ProgressThread(this)).start();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startsport:

			// The clickable flag guards against repeated taps: it is cleared here and set back to
			// true in onResume.
			if (start_sport.isClickable()) {
				if (iv_anim_sport != null) {
					iv_anim_sport.setVisibility(View.VISIBLE);
				}
				// The shared wave drawable from MainActivity is sized to the start button's
				// bounds, so the ripple plays over the button.
				MainActivity.mWaveDrawable
						.setBounds(new Rect(start_sport.getLeft(), start_sport
								.getTop(), start_sport.getRight(), start_sport
								.getBottom()));
				iv_anim_sport.setBackgroundDrawable(MainActivity.mWaveDrawable);
				MainActivity.mWaveDrawable.startAnimation();

				// One second later DelayedStopRunnable runs on mHandler; the button stays disabled
				// until onResume.
				mHandler.postDelayed(new DelayedStopRunnable(this), 1000);
				start_sport.setClickable(false);

			}
			break;
		case R.id.main_tab_sport_history:
			Intent intent = new Intent();
			intent.setClass(instance, SportHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.set:
			Intent intentt = new Intent();
			intentt.putExtra("from", "AA");
			intentt.setClass(instance, HelperSetActivity.class);
			startActivity(intentt);
			break;
		case R.id.img_head:
			startActivity(new Intent(instance, Splash_1_Activity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * True only when the GPS provider is enabled; network location is not checked.
	 */
	public boolean isGpsOPen(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return gps;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The casts require rate_anim and rate_anim_nodata to be frame animations, otherwise a
		// ClassCastException is thrown.
		frameAnim_true = (AnimationDrawable) getResources().getDrawable(
				R.drawable.rate_anim);
		frameAnim_false = (AnimationDrawable) getResources().getDrawable(
				R.drawable.rate_anim_nodata);
		// The fragment must be hosted by MainActivity, or this cast fails.
		instance = ((MainActivity) getActivity());

		sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
		IntentFilter myIntentFilter = new IntentFilter("SportTarget");
		myApplication = (MyApplication) getActivity().getApplication();
		// Registered on the activity context, so it must be unregistered before the activity goes
		// away; onDestroy does that.
		instance.registerReceiver(myBroadcastReceiver, myIntentFilter);

		mBroadcastReceiverDevice = new DeviceDisconnectReceiver(this);
		mActivity.registerReceiver(mBroadcastReceiverDevice,
				new IntentFilter("com.prilabex.action.device.disconnected"));

		// Installs a DeviceDataReceiver on the activity, passing this fragment, so device data can
		// be delivered to it.
		mActivity.mDataRecevier = new DeviceDataReceiver(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sport, container, false);
		// Every @ViewInject field is null until this runs, and all view calls below depend on it.
		ViewInjector.inject(this, view);
		fontFace = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/hiragino.otf");
		step_rate_count.setTypeface(fontFace);

		mCircleLoadProgressTextView_main.setTypeface(fontFace);
		long_index_lay_timetext.setTypeface(fontFace);
		music_rate_count.setTypeface(fontFace);
		mTextView_danwei.setTypeface(fontFace);
		text_bpm_left.setTypeface(fontFace);
		text_bpm_right.setTypeface(fontFace);
		step_rate_text.setTypeface(fontFace);
		music_rate_text.setTypeface(fontFace);

		// The circular progress starts full.
		mCircleLoadProgress.setProgress(100);

		// With Bluetooth open, the rate icon plays the no-data animation until onHeartRateChange
		// reports the device is worn.
		if (BluetoothMsg.isOpen) {
			headset_img.setImageDrawable(getResources().getDrawable(
					R.drawable.img_head_personal));

			tab_rate_img.setImageDrawable(frameAnim_false);

			frameAnim_false.start();
			xinlv_text_tishi.setTextColor(getResources().getColor(
					R.color.white));
			String test_bpm = xinlv_text_tishi.getText().toString();
			// A hint that contains "- -" is reset to the "- -BPM" placeholder.
			if (!TextUtils.isEmpty(test_bpm) && test_bpm.indexOf("- -") >= 0) {
				xinlv_text_tishi.setText("- -BPM");
			}
			mTextView_BT.setVisibility(View.VISIBLE);
			mTextView_BT.setTextColor(getResources().getColor(R.color.white));
		} else {
			// GPS look: a static rate icon, and the BT label is hidden but keeps its layout space
			// because it is INVISIBLE, not GONE.
			headset_img.setImageDrawable(getResources().getDrawable(
					R.drawable.img_headset_gps));

			tab_rate_img.setImageDrawable(getResources().getDrawable(
					R.drawable.rate_static));

			xinlv_text_tishi.setTextColor(getResources().getColor(
					R.color.sport_ad));

			mTextView_BT.setVisibility(View.INVISIBLE);
			xinlv_text_tishi.setText(getResources().getString(
					R.string.sport_text_bitishi));
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the catch logs it so onDestroy still finishes.
		try {
			instance.unregisterReceiver(myBroadcastReceiver);
			instance.unregisterReceiver(mBroadcastReceiverDevice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBatteryChange(double batteryLevel) {

	}

	@Override
	public void onTemperatureChange(double temperature) {

	}

	@Override
	public void onHeartRateChange(boolean onBodies, int heartRate) {
		// On-body readings show the moving animation; off-body readings show the no-data one, and
		// heartRate itself is not displayed.
		if (onBodies) {

			if (null != frameAnim_false && frameAnim_false.isRunning()) {
				frameAnim_false.stop();
			}
			tab_rate_img.setImageDrawable(frameAnim_true);
			frameAnim_true.start();

		} else {

			if (null != frameAnim_true && frameAnim_true.isRunning()) {
				frameAnim_true.stop();
			}
			tab_rate_img.setImageDrawable(frameAnim_false);
			frameAnim_false.start();
		}
	}

	@Override
	public void onStepRateChange(int stepRate) {

	}

	@Override
	public void onStepChange(int step) {

	}

	@Override
	protected void onVisible(boolean visible) {

	}

	@Override
	public boolean onLongClick(View v) {
		// Each slot marks itself selected, records its name and current stored stat, then opens
		// the dialog anchored on the activity's view.
		switch (v.getId()) {
		case R.id.long_index_lay_button01:
			button01_lay.setSelected(true);
			tempChange = "ONE";
			check = sharedPreferencesHelper.getString("dataChangeOne");
			new DataChangeDialog(this, getActivity(),
					instance.getView());
			break;

		case R.id.long_index_lay_button02:
			button02_lay.setSelected(true);
			tempChange = "TWO";
			check = sharedPreferencesHelper.getString("dataChangeTwo");
			new DataChangeDialog(this, getActivity(),
					instance.getView());
			break;

		case R.id.long_index_lay_button03:
			button03_lay.setSelected(true);
			tempChange = "THREE";
			check = sharedPreferencesHelper.getString("dataChangeThree");
			new DataChangeDialog(this, getActivity(),
					instance.getView());
			break;

		case R.id.long_index_lay_button04:
			button04_lay.setSelected(true);
			tempChange = "FOUR";
			check = sharedPreferencesHelper.getString("dataChangeFour");
			new DataChangeDialog(this, getActivity(),
					instance.getView());
			break;
		default:
			break;
		}
		// Returning false means the long press is not reported as consumed.
		return false;
	}

	@Override
	public void onSpecialLongKey() {
	}

	@Override
	public void onSpecialShortKey() {
	}

	@Override
	public void onOutTemperatureChange(double outTemperature) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng page tracking: onPageEnd here pairs with onPageStart in onResume under the same
		// page name.
		MobclickAgent.onPageEnd("sportfragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("sportfragment");
		// A reversed wave drawable is cleared from the view; otherwise, if a start tap left the
		// animation visible and the button disabled, the wave is played in reverse.
		if (MainActivity.mWaveDrawable.isReverse) {
			iv_anim_sport.setBackgroundDrawable(null);
		} else {
			if (iv_anim_sport != null
					&& iv_anim_sport.getVisibility() == View.VISIBLE
					&& !start_sport.isClickable()) {
				MainActivity.mWaveDrawable.reverseAnimation();
			}
		}
		// Re-enables the start button that onClick disabled.
		start_sport.setClickable(true);
	}

	@Override
	public void onStart() {
		// Re-reads the four slots each time the fragment starts, so stored changes show on return.
		setDatachangecollback();
		// One touch listener is shared by the goal and distance layouts.
		mRelativeLayout_mubiao.setOnTouchListener(mTouchListener);
		mRelativeLayout_juli.setOnTouchListener(mTouchListener);
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * For each slot, passes its stored stat key with its icon and its value and unit views to
	 * SportChartUtils.showStatPlaceholder.
	 */
	public void setDatachangecollback() {
		SportChartUtils.showStatPlaceholder(this.myApplication,
				this.getActivity(), image1,
				sharedPreferencesHelper.getString("dataChangeOne"), text01,
				text01dw);
		SportChartUtils.showStatPlaceholder(this.myApplication,
				this.getActivity(), image2,
				sharedPreferencesHelper.getString("dataChangeTwo"), text02,
				text02dw);
		SportChartUtils.showStatPlaceholder(this.myApplication,
				this.getActivity(), image3,
				sharedPreferencesHelper.getString("dataChangeThree"), text03,
				text03dw);
		SportChartUtils.showStatPlaceholder(this.myApplication,
				this.getActivity(), image4,
				sharedPreferencesHelper.getString("dataChangeFour"), text04,
				text04dw);

	}

	// Puts the chosen stat into the given slot; a slot that already showed it
	// receives the slot's previous stat instead.
	public void setDateChange(String tempChange, int getResId, String getTag) {

		// The checks must run before the chosen slot is written, because they copy its old value.
		// Example: ONE=a, TWO=b, THREE=c, FOUR=d, choosing "c" for ONE sets THREE to a and then
		// ONE to c, so each stat still appears once.
		if (tempChange.equals("ONE")) {

			if (sharedPreferencesHelper.getString("dataChangeTwo").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeTwo",
						sharedPreferencesHelper.getString("dataChangeOne"));
			}
			if (sharedPreferencesHelper.getString("dataChangeThree").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeThree",
						sharedPreferencesHelper.getString("dataChangeOne"));
			}
			if (sharedPreferencesHelper.getString("dataChangeFour").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeFour",
						sharedPreferencesHelper.getString("dataChangeOne"));
			}
			// The icon is set directly here and redrawn again by setDatachangecollback at the end
			// of the method.
			image1.setImageDrawable(getResources().getDrawable(getResId));
			sharedPreferencesHelper.putString("dataChangeOne", getTag);
		} else if (tempChange.equals("TWO")) {

			if (sharedPreferencesHelper.getString("dataChangeOne").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeOne",
						sharedPreferencesHelper.getString("dataChangeTwo"));
			}

			if (sharedPreferencesHelper.getString("dataChangeThree").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeThree",
						sharedPreferencesHelper.getString("dataChangeTwo"));
			}
			if (sharedPreferencesHelper.getString("dataChangeFour").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeFour",
						sharedPreferencesHelper.getString("dataChangeTwo"));
			}
			image2.setImageDrawable(getResources().getDrawable(getResId));
			sharedPreferencesHelper.putString("dataChangeTwo", getTag);
		} else if (tempChange.equals("THREE")) {

			if (sharedPreferencesHelper.getString("dataChangeOne").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeOne",
						sharedPreferencesHelper.getString("dataChangeThree"));
			}
			if (sharedPreferencesHelper.getString("dataChangeTwo").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeTwo",
						sharedPreferencesHelper.getString("dataChangeThree"));

			}
			if (sharedPreferencesHelper.getString("dataChangeFour").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeFour",
						sharedPreferencesHelper.getString("dataChangeThree"));
			}
			sharedPreferencesHelper.putString("dataChangeThree", getTag);
			image3.setImageDrawable(getResources().getDrawable(getResId));
		} else if (tempChange.equals("FOUR")) {

			if (sharedPreferencesHelper.getString("dataChangeOne").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeOne",
						sharedPreferencesHelper.getString("dataChangeFour"));
			}
			if (sharedPreferencesHelper.getString("dataChangeTwo").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeTwo",
						sharedPreferencesHelper.getString("dataChangeFour"));

			}
			if (sharedPreferencesHelper.getString("dataChangeThree").equals(
					getTag)) {
				sharedPreferencesHelper.putString("dataChangeThree",
						sharedPreferencesHelper.getString("dataChangeFour"));
			}
			sharedPreferencesHelper.putString("dataChangeFour", getTag);
			image4.setImageDrawable(getResources().getDrawable(getResId));
		}
		// Refreshes all four slots, since a swap may have changed a slot other than the chosen
		// one.
		setDatachangecollback();
	}

	/**
	 * Created with the fragment, so it exists before onStart attaches it.
	 */
	private View.OnTouchListener mTouchListener = new SportTouchListener(this);

	/**
	 * "sportDestination" picks the goal kind; "nosetting" or any other value leaves both goal
	 * texts and units unchanged.
	 */
	public void setmubiaotext() {
		if (sharedPreferencesHelper.getString("sportDestination").equals(
				"mubiao_time")) {
			// The time goal is stored in milliseconds and formatted by MathUtils for both the goal
			// and the remaining text.
			mTextView_mubiao.setText(""
					+ MathUtils.getInstance().showTimeCount(
							sharedPreferencesHelper.getLong("sportDestinationTime")));
			mTextView_sy_mubiao.setText(""
					+ MathUtils.getInstance().showTimeCount(
							sharedPreferencesHelper.getLong("sportDestinationTime")));
			// 3600000 ms is one hour: 5400000 shows the unit "h" and 1800000 shows "m".
			// mTextView_danwei is also the main time text's unit.
			if (sharedPreferencesHelper.getLong("sportDestinationTime") >= 3600000) {
				mTextView_danwei.setText("h");
				mTextView_sy_mubiao_danwei.setText("h");
			} else {
				mTextView_danwei.setText("m");
				mTextView_sy_mubiao_danwei.setText("m");
			}

		}
		if (sharedPreferencesHelper.getString("sportDestination").equals(
				"mubiao_juli")) {
			// The distance goal is a float printed as is with "km", for example 5.0 shows "5.0".
			mTextView_mubiao.setText(""
					+ sharedPreferencesHelper.getFloat("sportDestinationDistance"));
			mTextView_danwei.setText("km");
			mTextView_sy_mubiao.setText(""
					+ sharedPreferencesHelper.getFloat("sportDestinationDistance"));
			mTextView_sy_mubiao_danwei.setText("km");
		}
		if (sharedPreferencesHelper.getString("sportDestination").equals(
				"mubiao_kaluli")) {
			// The calorie goal is an int, and its unit comes from a string resource.
			mTextView_mubiao.setText(""
					+ sharedPreferencesHelper.getInt("sportDestinationCalorie"));
			mTextView_danwei.setText(getResources().getString(
					R.string.text_explain_3));
			mTextView_sy_mubiao.setText(""
					+ sharedPreferencesHelper.getInt("sportDestinationCalorie"));
			mTextView_sy_mubiao_danwei.setText(getResources().getString(
					R.string.text_explain_3));
		}
		if (sharedPreferencesHelper.getString("sportDestination").equals(
				"nosetting")) {
		}
	}
}
