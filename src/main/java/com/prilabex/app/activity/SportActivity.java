/*
 * Runs the live workout screen. It records a GPS track from the Baidu location client and builds
 * up distance, average speed, pace and calories from it. Values from the bound SportService and
 * from Bluetooth callbacks are passed to sportHandler as Message objects. Music goes through
 * MediaPlayerManager: a broadcast receiver keeps the player bar current, and a step-rate rule can
 * skip songs. Results build up in the SportResultBean srb and in the per-sample lists, which the
 * finish button copies into srb. onCreate must inject views and read settings before initView,
 * initData and setupSportService run, and onDestroy releases the wake lock, the receivers and the
 * service bindings.
 */
package com.prilabex.app.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.BpmRule;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.basebean.SportDetail;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.bluetooth.BluetoothDataRequester;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.db.MusicMenuDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.pullview.util.MathUtils;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.SportService;
import com.prilabex.app.service.ServiceConnectionCallback;
import com.prilabex.app.service.SportScreenDataCallback;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.SpeakCallback;
import com.prilabex.app.utils.BoundedStack;
import com.prilabex.app.utils.TimestampUtil;
import com.prilabex.app.utils.SportSettings;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.SpeechUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.BarView;
import com.prilabex.app.view.CircleLoadProgress;
import com.prilabex.app.view.PaceFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.db.DbException;

import org.apache.http.entity.StringEntity;

/**
 * sport screen after start
 * 
 */

@SuppressLint("NewApi")
public class SportActivity extends BaseActivity implements View.OnClickListener, SportScreenDataCallback,SpeakCallback{
	/**
	 * Every field marked ViewInject stays null until ViewUtils.inject runs in onCreate, so no view
	 * field may be touched before that call.
	 */
	@ViewInject(R.id.sport_finsh_btn)
	Button sport_finsh_btn;
	@ViewInject(R.id.sport_goon_btn)
	Button sport_goon_btn;
	@ViewInject(R.id.tab_rate_img)
	ImageView tab_rate_img;
	@ViewInject(R.id.main_tab_sport_time)
	TextView main_tab_sport_time;
	@ViewInject(R.id.GPS_location)
	ImageView GPS_location;
	@ViewInject(R.id.xinlv_text_tishi)
	TextView xinlv_text_tishi;
	@ViewInject(R.id.tackpicture)
	private ImageView tackpicture;
	@ViewInject(R.id.tackpicture_btn)
	private ImageView tackpicture_btn;
	@ViewInject(R.id.setting)
	private ImageView setting;
	@ViewInject(R.id.text_zhanshi_re)
	private RelativeLayout text_zhanshi_re;
	@ViewInject(R.id.headset_rela)
	private RelativeLayout headset_rela;

	@ViewInject(R.id.mCircleLoadProgress)
	CircleLoadProgress mCircleLoadProgress;
	@ViewInject(R.id.mCircleLoadProgressTextView_main)
	private TextView mCircleLoadProgressTextView_main;
	@ViewInject(R.id.mCircleLoadProgressTextView_assistant)
	private TextView mCircleLoadProgressTextView_assistant;
	@ViewInject(R.id.bmapView)
	MapView mvMapView;
	/**
	 * Created once by initLocation. initView starts it, drawStart widens its scan interval, and
	 * getMapImage stops it.
	 */
	private LocationClient mLocationClient;
	private LocationClientOption mLocationOption;

	private MyLocationListener mMyLocationListener;

	// snapshot related
	private BaiduMap.SnapshotReadyCallback readyCallback = new SportActivitySnapshotCallback(this);
	/**
	 * Set by getMapImage just before message 0 is posted to handler with a delay.
	 */
	private BaiduMap.SnapshotReadyCallback snapshotReadyCallback;
	@ViewInject(R.id.mengban_first)
	ImageView mengban_first;

	// handler
	Handler stepTimeHandler;

	@ViewInject(R.id.rl1)
	private RelativeLayout rl1;
	@ViewInject(R.id.music_lin)
	private LinearLayout music_lin;
	@ViewInject(R.id.jibu)
	private RelativeLayout jibu;
	@ViewInject(R.id.music_text)
	private Button music_text;

	@ViewInject(R.id.map_text)
	private Button map_text;
	@ViewInject(R.id.map_lin)
	private RelativeLayout map_lin;
	@ViewInject(R.id.music_barview)
	BarView music_barview;

	@ViewInject(R.id.mRelativeLayout_juli)
	RelativeLayout mRelativeLayout_juli;
	@ViewInject(R.id.mRelativeLayout_mubiao)
	RelativeLayout mRelativeLayout_mubiao;
	@ViewInject(R.id.mTextView_sy_mubiao)
	TextView mTextView_sy_mubiao;
	@ViewInject(R.id.mTextView_sy_mubiao_danwei)
	TextView mTextView_sy_mubiao_danwei;
	@ViewInject(R.id.mTextView_mubiao)
	private TextView mTextView_mubiao;
	@ViewInject(R.id.mTextView_danwei)
	private TextView mTextView_danwei;

	@ViewInject(R.id.long_index_lay_timetext)
	TextView long_index_lay_timetext;
	@ViewInject(R.id.step_barview)
	BarView step_barview;
	@ViewInject(R.id.step_rate_count)
	TextView step_rate_count;
	@ViewInject(R.id.music_rate_count)
	TextView music_rate_count;

	// declare broadcast receiver
	private BroadcastReceiver myBroadcastReceiver = new SportActivityTargetReceiver(this);
	// broadcast receiver receiver device info
	private BroadcastReceiverDevice mBroadcastReceiverDevice;
	/** step number paused */
	private int mStepPausedNum = 0;
	private boolean isRunning = true;
	/**
	 * Gets message 0 right away from the finish button, and 500 ms later from getMapImage.
	 */
	private Handler handler = new SportActivityFinishHandler(this);

	/**
	 * Result record for the whole session. User id and start times are set in onCreate, and
	 * running totals in addLocationAndCalculateDistance. The per-sample lists, duration and focus
	 * slots are added when the finish button is pressed.
	 */
	SportResultBean srb = new SportResultBean();
	/**
	 * Slot keys for the four dashboard tiles. They are read from SportSettings in onCreate, and
	 * setDateType compares them with fixed keys such as juli, time or rata.
	 */
	String twoDate;
	String fourDate;
	String oneDate;
	String threeDate;
	/**
	 * Voice-report interval from speakInterval, shown with a min or km suffix depending on
	 * paly_type.
	 */
	int play_date;

	String paly_type;

	int step;

	// stepRateChange
	int stepRate;

	private TelephonyManager tm;
	private PhoneStateListener psl;

	// start time
	long startTime;
	long indexaaa;
	/**
	 * Sampling state for onStepRateChange: num counts samples in the current window of 15,
	 * first_num keeps the first sample and max_num the fifteenth.
	 */
	private int first_num;
	private int max_num;
	private int num;

	// node latitude
	double start_lat, start_lon;

	private double mCalories;
	// current speed
	double speed;
	// mean speed
	double speedAverage;
	// temperature
	double temperature;

	double pspeed;

	int heartRate;
	/***************** 用户设置Assist ************************/
	int heartRateLimit;
	/**
	 * User-set limits, loaded once in initView. showTimeCount adds each one to its five-minute
	 * report only when it is above zero.
	 */
	private double maxspeedLimit;
	private double pingspeedLimit;
	private double peisuLimit;
	private double tempLimit;

	/** Maximum speed */
	double maxspeed;
	/** calorie */
	double calorie;

	SportService mSportService;

	String content;

	private int heartRateNoticeTime;

	/**
	 * Each callback sends its value to sportHandler under one of these codes. MSG_MAXSPEED_CHANGE
	 * has the same value as the literal 1008 that MyLocationListener sends.
	 */
	private final int MSG_STEP_CHANGE = 10000;
	private final int MSG_STEP_RATE_CHANGE = 10001;
	private final int MSG_HEART_RATE_CHANGE = 1002;
	private final int MSG_ENERGY_REMAIN_CHANGE = 1003;
	private final int MSG_TEMPERATURE_CHANGE = 1004;
	private final int MSG_OUT_TEMPERATURE_CHANGE = 1005;
	private final int MSG_SPEED_CHANGE = 1006;
	private final int MSG_DISTANCE_CHANGE = 1007;
	private final int MSG_MAXSPEED_CHANGE = 1008;
	private final int MSG_CAlORIE_CHANGE = 1009;
	private final int MSG_PP_CHANGE = 1012;
	private final int MSG_DISTANCE_CHANGE_index = 1010;
	private final int MSG_PEISU_CHANGE = 1011;
	private final int MSG_TIME_CHANGE = 1013;

	/**
	 * Code used by onBatteryChange for battery updates.
	 */
	private static final int WHAT_SPORT_BT = 1021;

	private BluetoothConnectUtils bluetoothConnectUtils;

	/**
	 * Progress value checked in addLocationAndCalculateDistance; any value outside 0 to 100 is
	 * reset to 0 there instead of a progress message being sent.
	 */
	int pro = 0;
	private int stepBeginMum = 0;
	private boolean isFirstStep = true;
	/**
	 * City name taken from the latest fix that had an earlier point; it is passed to
	 * CameraActivity and stays empty until then.
	 */
	String addressStr = "";
	private boolean isServiceInUse;

	private ArrayList<Song> musicList;

	private ArrayList<BpmRule> bpmList;
	private long exitTime = 0;
	private int animCount = 3;
	private final int MSG_TIME_COUNT = 1;
	private final int MSG_TIME_COUNT_END = 2;
	private final int MSG_GO = 4;

	/***
	 * 
	 * Handle Bluetooth message
	 */
	Handler bluetoothHandler = new SportActivityBluetoothHandler(this);

	/**
	 * Attached to mediaPlayerManager in onCreate, before startAndBindService is called.
	 */
	private ServiceConnectionCallback mConnectionListener = new SportActivityPlayerConnectionCallback(this);

	private BluetoothDataRequester mRequestBluetoothData = new SportActivityBluetoothDataRequester(this);

	Handler sportHandler = new SportActivityDataHandler(this);

	/**
	 * One shared xUtils client for every request this screen sends.
	 */
	protected HttpUtils http = new HttpUtils();

	private MediaPlayerBroadcastReceiver mediaPlayerBroadcastReceiver;

	Timestamp startTimetamp, endTimetamp, createTimetamp;
	SportSettings spu;
	private static final int COLLECT_FM = 3003;
	private static final int DISCOLLECT_FM = 3004;
	/**
	 * PLAY_ONLINE is sent to mHandler in onCreate when the application has no initial song list.
	 */
	private static final int PLAY_ONLINE = 3005;
	private boolean isplay = true;

	/**
	 * Posts the distance, already in km and rounded by the caller, so that sportHandler handles it
	 * instead of the caller.
	 */
	public void onDistanceChange(final double dis) {
		Message msg = sportHandler.obtainMessage(MSG_DISTANCE_CHANGE);
		msg.obj = dis;
		sportHandler.sendMessage(msg);
	}

	@Override
	public void onSpecialShortKey() {
		// Builds the voice report on a new thread so the key callback returns at once.
		new Thread(new SportActivityVoiceReportTask(this)).start();
	}

	@Override
	public void onSpecialLongKey() {

	}

	@Override
	public void onPlayVoice() {
	}
	
	PowerManager powerManager = null;

	PowerManager.WakeLock wakeLock = null;

	UserInfoBean infoBean = null;

	MediaPlayerManager mediaPlayerManager;
	MyApplication myApplication;

	private final int WHAT_HIDDEN_WAVEDRAWBLE = 10011;
	private final int WHAT_AUTOPLAY = 10012;

	Handler mHandler = new SportActivityTargetHandler(this);

	List<Song> songlist = new ArrayList<Song>();
	List<MusicMenu> fmlist = new ArrayList<MusicMenu>();

	MySongListAdapter mSongListAdapter;
	@ViewInject(R.id.listview_ou_sport)
	private ListView listview_ou_sport;

	private Overlay mTrackOverlay;

	// 全局设置 和 听 相关操作 状态变量
	boolean isFirstLoc = true;
	boolean isRecordTrack = false;
	boolean isMarkStart = false;
	boolean isInBackground = false;

	double mDistance = 0;
	private double mDistanceTemp = 0;

	List<BDLocation> locationList = new ArrayList<BDLocation>();
	List<Double> lat_list = new ArrayList<Double>();
	List<Double> lon_list = new ArrayList<Double>();
	List<Double> speed_list = new ArrayList<Double>();
	List<Double> pingjun_speed_list = new ArrayList<Double>();
	List<Double> temp_list = new ArrayList<Double>();
	List<Double> max_speed_list = new ArrayList<Double>();
	List<Double> pei_speed_list = new ArrayList<Double>();
	List<Integer> rate_list = new ArrayList<Integer>();
	List<Integer> step_rate_list = new ArrayList<Integer>();
	List<Double> dance_list = new ArrayList<Double>();
	List<Double> kaluri_list = new ArrayList<Double>();
	List<Integer> step_list = new ArrayList<Integer>();

	List<SportDetail> sportDetailList = new ArrayList<SportDetail>();
	int n_2 = 0;
	int x_2 = 0;
	boolean mIsHasNewStepRate = false;
	double mTempDistance = 0;

	int b1;
	int l1;
	int r1;
	int t1;
	private int height;
	private List<LatLng> pointsList;
	LocationManager locationManager;
	BoundedStack<Double> mPeisuQueue;
	BoundedStack<Integer> mStepRateQueue;
	String musicId;

	private final int MSG_SONG_LIST = 3001;
	private final int MSG_MENU_LIST = 3002;
	String tempCollectOptSongId;

	public Handler myMusicHandle = new SportActivityUserMenuHandler(this);

	private boolean mIsPlaying = false;

	/**
	 * 播放或暂停
	 * 
	 * @param v
	 */
	public void PlayerOrPause(View v) {
		int sportState = 0;
		// A null view means the call came from the music_state button in onClick. In that case,
		// state 5 only shows a toast saying the current list has finished playing.
		if (v == null && mediaPlayerManager.getPlayerState() == 5) {
			Toast.makeText(this, "当前列表已经播放完毕！", Toast.LENGTH_SHORT).show();
		} else {
			// Toggles first, then reads the new state so the icons match the result. States 1, 3
			// and 4 get the pause drawable and state 2 the play drawable. Any other state leaves
			// the button icon as it was, and sportState stays 0.
			mediaPlayerManager.pauseOrPlayer();
			int state = mediaPlayerManager.getPlayerState();

			if (state == 3 || state == 4 || state == 1) {
				sportState = R.drawable.music_stop;
				mPlayOrPause.setImageResource(R.drawable.sportbottom_pause_n);
			} else if (state == 2) {
				sportState = R.drawable.music_play;
				mPlayOrPause.setImageResource(R.drawable.sportbottom_play_n);
			}
			// Row icons change only for player flag 0. A null view refreshes the whole adapter;
			// otherwise the clicked row's ViewHolder icon is set directly.
			if (mediaPlayerManager.getPlayerFlag() == 0) {
				if (v == null) {
					((MySongListAdapter) listview_ou_sport.getAdapter())
					.setPlayerState(mediaPlayerManager
							.getPlayerState());
				} else {
					((MySongListAdapter.ViewHolder) v.getTag()).musicState
							.setBackgroundResource(sportState);
				}
			}
		}
	}

	public void SendResult(String json) {
		String url = Constants.POST_SPORT_RESULT;
		LogUtils.d("===getTrainingPlan==url===" + url);
		StringEntity entity = null;
		try {
			// The JSON body is sent as UTF-8, with content type application/json set both on the
			// entity and as a request header; SportActivityResultUploadCallback handles the
			// response.
			entity = new StringEntity(json, "utf-8");
			entity.setContentType("application/json");
		} catch (UnsupportedCharsetException e2) {
			e2.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.setHeader("Content-Type", "application/json");
		params.setBodyEntity(entity);

		http.send(HttpMethod.POST, url, params, new SportActivityResultUploadCallback(this));

	}

	boolean hasIncommingCall;

	@ViewInject(R.id.mTextView_BT)
	TextView mTextView_BT;

	@ViewInject(R.id.push_puse)
	private RelativeLayout push_puse;

	@ViewInject(R.id.four_data_lay)
	private RelativeLayout four_data_lay;
	@ViewInject(R.id.im04_02)
	private ImageView im04_02;
	@ViewInject(R.id.image1)
	private ImageView image1;
	@ViewInject(R.id.text01)
	TextView text01;
	@ViewInject(R.id.text04_1)
	TextView text04_1;
	@ViewInject(R.id.image2)
	private ImageView image2;
	@ViewInject(R.id.text02)
	TextView text02;
	@ViewInject(R.id.image3)
	private ImageView image3;
	@ViewInject(R.id.text03)
	TextView text03;
	@ViewInject(R.id.image4)
	private ImageView image4;
	@ViewInject(R.id.text04)
	TextView text04;
	@ViewInject(R.id.text04_02)
	TextView text04_02;
	@ViewInject(R.id.open_music)
	private ImageView open_music;

	@ViewInject(R.id.upOrDown)
	private ImageView upOrDown;

	ImageView iv_anim_sport;
	@ViewInject(R.id.image_headset)
	ImageView headset_img;

	// 默认音乐中心
	@ViewInject(R.id.head_set_souse)
	private ImageView headset_img_souse;
	@ViewInject(R.id.music_state)
	ImageView mPlayOrPause;
	@ViewInject(R.id.next_music)
	private ImageView mNextMusic;

	@ViewInject(R.id.play_model)
	private ImageView mPlayModel;
	@ViewInject(R.id.play_name)
	TextView mPlayingName;

	@ViewInject(R.id.collect_optfm)
	ImageView mCollect;

	@ViewInject(R.id.seekbar)
	SeekBar mSeekBar;

	@ViewInject(R.id.song_bpm)
	TextView mSongBpm;

	private int weight;

	private final int run_MSG_ONE = 1;
	private final int run_MSG_TWO = 2;
	private final int run_MSG_THREE = 3;
	private final int run_MSG_FOUR = 4;

	private boolean isDown = false;
	private boolean flag_2;
	private boolean flag_1;

	List<MusicMenu> menulist = null;

	private int mKeycode_back_count = 0;

	/** 标记是否是第一次启动 */
	int isFirstRun = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_new);
		ViewUtils.inject(this);

		// 启动蒙版
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		// Both windows are created with a bound of 15, and getPeisuAvg and getStepRateAvg average
		// whatever they currently hold.
		mStepRateQueue = new BoundedStack<Integer>(15);
		mPeisuQueue = new BoundedStack<Double>(15);
		// The guide mask stays visible only on the first launch. A stored 0 flips the flag to 1,
		// and every later launch hides the mask.
		int first_open_mengban = sp.getInt("first_open_1", 0);
		if (first_open_mengban == 0) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("first_open_1", 1);
			editor.commit();
		} else {
			mengban_first.setVisibility(View.GONE);
		}
		mengban_first.setOnClickListener(new SportActivityGuideMaskClickListener(this));
		// The caller must pass a UserInfoBean under userinfo; without it infoBean is null and the
		// next line throws a NullPointerException.
		infoBean = (UserInfoBean) getIntent().getSerializableExtra("userinfo");

		// weight stays 0 when the profile weight is null or empty, which makes the calorie
		// estimate 0.
		if (infoBean.getWeight() != null && infoBean.getWeight().length() > 0)
			weight = Integer.parseInt(infoBean.getWeight());
		myApplication = (MyApplication) getApplication();
		mediaPlayerManager = new MediaPlayerManager(this);

		// The application keeps the first player manager registered; a later SportActivity does
		// not replace it.
		if (myApplication.getLastPlayerManager() == null) {
			myApplication.setLastPlayerManager(mediaPlayerManager);
		}
		mediaPlayerManager.setConnectionListener(mConnectionListener);
		srb.setUserId(infoBean.getUserid());
		iv_anim_sport = (ImageView) findViewById(R.id.open_music_img);

		// The wave drawable shared from MainActivity plays in reverse over the pause area, and
		// WHAT_HIDDEN_WAVEDRAWBLE hides it after 1500 ms.
		if (iv_anim_sport != null && iv_anim_sport.getVisibility() == View.VISIBLE && MainActivity.mWaveDrawable != null) {
			MainActivity.mWaveDrawable.setBounds(push_puse.getLeft(),
					push_puse.getTop(), push_puse.getRight(),
					push_puse.getBottom());
			iv_anim_sport.setBackgroundDrawable(MainActivity.mWaveDrawable);
			MainActivity.mWaveDrawable.reverseAnimation();
			mHandler.sendEmptyMessageDelayed(WHAT_HIDDEN_WAVEDRAWBLE, 1500);
		}

		oneDate = spu.dataSlotType("ONE");
		twoDate = spu.dataSlotType("TWO");
		threeDate = spu.dataSlotType("THREE");
		fourDate = spu.dataSlotType("FOUR");
		play_date = spu.speakInterval();
		paly_type = spu.speakType();
		// Only the time and juli speak types label the interval; other values leave the view text
		// unchanged.
		if (!paly_type.isEmpty()) {
			if (paly_type.equals("time")) {
				main_tab_sport_time.setText(play_date * 1 + "min");
			}
			if (paly_type.equals("juli")) {
				main_tab_sport_time.setText((play_date * 1) + "km");
			}
		}
		// With the savebutton1 setting on, the screen is kept bright; otherwise only the CPU is
		// held awake. onDestroy releases whichever lock was taken.
		if (spu.getBoolean("SAVE_SETTING_1", "savebutton1")) {
				wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
						.newWakeLock(PowerManager.ON_AFTER_RELEASE
								| PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
								"sportActivity");
		} else {
			wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
					.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sportActivity");
		}

		wakeLock.acquire();

		// The adapter must exist before requestRecomendMenu runs, because its offline branch calls
		// setSongList on it.
		mSongListAdapter = new MySongListAdapter(this);
		// Songs come from the application cache when it has any; otherwise PLAY_ONLINE is posted
		// to mHandler.
		if (myApplication.getInitSongList() != null
				&& myApplication.getInitSongList().size() > 0) {
			songlist = myApplication.getInitSongList();
		} else {
			mHandler.sendEmptyMessage(PLAY_ONLINE);
		}
		// A cached menu list is reused. Otherwise the recommended menus are requested from the
		// network, or loaded from the local database when offline.
		if (myApplication.getMusicMenuList() != null) {
			fmlist = myApplication.getMusicMenuList();
		} else {
			requestRecomendMenu(infoBean);
		}

		// 注册广播
		IntentFilter myIntentFilter = new IntentFilter();
		// Receives SportTarget broadcasts; it is unregistered in onDestroy.
		myIntentFilter.addAction("SportTarget");
		// 注册广播
		registerReceiver(myBroadcastReceiver, myIntentFilter);
		spu = new SportSettings();
		// The same start instant is stored as both the creation date and the start time of the
		// result.
		startTimetamp = TimestampUtil
				.timestamp(System.currentTimeMillis());// 开始的时间
		createTimetamp = startTimetamp;
		srb.setCreate_date(createTimetamp);
		srb.setStart_time(startTimetamp);
		srb.setInOrOut(2);
		// do some initial things
		initView();
		// add incoming call listener
		setIncommingCallListener();
		stepTimeHandler = new Handler();
		mediaPlayerBroadcastReceiver = new MediaPlayerBroadcastReceiver(this);
		// Player broadcasts drive the seek bar, title and BPM display; the receiver is registered
		// before the player service is bound.
		registerReceiver(mediaPlayerBroadcastReceiver, new IntentFilter(
				"com.prilabex.app.service.player.brocast"));
		mediaPlayerManager.startAndBindService();

		initData();
		// Binding SportService sends sensor callbacks through sportConnection. The receiver
		// registered next listens for the device-disconnected action.
		setupSportService();

		mBroadcastReceiverDevice = new BroadcastReceiverDevice(this);
		registerReceiver(mBroadcastReceiverDevice, new IntentFilter(
				"com.prilabex.action.device.disconnected"));

		// Fills the four tiles from their slot keys. The session values are still at their
		// defaults here, so most tiles show their zero text.
		initFourData();
	}

	/**
	 * start valued
	 */
	private void initFourData() {
		setImageChange(image1, spu.dataSlotType("ONE"), text01);
		setImageChange(image2, spu.dataSlotType("TWO"), text02);
		setImageChange(image3, spu.dataSlotType("THREE"), text03);
		setImageChange(image4, spu.dataSlotType("FOUR"), text04);
	}

	/**
	 * 初始化位置模块
	 */
	private void initLocation() {
		// Asks for a fix every 1000 ms with GPS on, in device-sensor mode, as bd09ll coordinates
		// with address data; drawStart later widens the interval to 5000 ms.
		mLocationClient = new LocationClient(this);
		mLocationOption = new LocationClientOption();
		mLocationOption.setOpenGps(true);// 打开gps
		mLocationOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
		mLocationOption.setCoorType("bd09ll"); // 设置坐标类型
		mLocationOption.setScanSpan(1000);
		mLocationOption.setIsNeedAddress(true);
		mLocationOption.setAddrType("all"); // 返回的定位结果包含地址信息
		mLocationClient.setLocOption(mLocationOption);

		// record
		mMyLocationListener = new MyLocationListener(this);
		// The listener drives track recording. requestLocation asks for a fix, while initView
		// starts the client itself.
		mLocationClient.registerLocationListener(mMyLocationListener);
		// 开启定位
		mLocationClient.requestLocation();

		mvMapView.showScaleControl(false);
		mvMapView.showZoomControls(false);
	}

	/**
	 * 移动到当前位置
	 * 
	 * @param location
	 */
	final void move2LocationPoint(BDLocation location) {
		// Centers first, then animates the zoom to level 17, so every call both recenters the map
		// and resets the zoom.
		MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(new LatLng(
				location.getLatitude(), location.getLongitude()));
		mvMapView.getMap().setMapStatus(center);

		MapStatusUpdate zoom = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(17).build());
		mvMapView.getMap().animateMapStatus(zoom);
	}

	/**
	 * 描画出起点位置图标
	 * 
	 * @param location
	 */
	final void drawStart(BDLocation location) {
		// startTime is reset and the ticker started here, so elapsed time counts from the first
		// recorded fix rather than from screen creation.
		startTime = System.currentTimeMillis();
		setTime();
		LatLng initialLatLng = new LatLng(location.getLatitude(),
				location.getLongitude());
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.start_result);
		MarkerOptions options = new MarkerOptions().position(initialLatLng)
				.icon(bd);
		mvMapView.getMap().addOverlay(options);
		// isMarkStart stops later first-point fixes from adding a second start marker.
		isMarkStart = true;
		// 改变定位时间间隔
		mLocationOption.setScanSpan(5 * 1000);
		mLocationClient.setLocOption(mLocationOption);
		System.out.println("记录起点");
	}

	/**
	 * 描画出跑步轨迹
	 */
	final void drawTrack() {
		// A polyline needs at least two points, so with fewer nothing is drawn. The previous
		// overlay is removed, so only one track line exists at a time.
		if (locationList.size() > 1) {

			int color = Color.rgb(230, 78, 57);
			List<LatLng> recordLatLngList = transLocation2LatLng(locationList);

			PolylineOptions polyOptions = new PolylineOptions().width(8)
					.color(color).points(recordLatLngList);
			if (mTrackOverlay != null) {
				mTrackOverlay.remove();
			}
			mTrackOverlay = mvMapView.getMap().addOverlay(polyOptions);
		}
	}

	/**
	 * 描画出终点位置图标
	 * 
	 */
	private void drawTrackEnd() {
		// While in the background, MyLocationListener skips drawTrack, so the line is redrawn once
		// here before the end marker is added.
		if (isInBackground) {
			drawTrack();
		}

		// stop live location
		mvMapView.getMap().setMyLocationEnabled(false);

		// 将终点添加到地图
		BDLocation lastLocation = mLocationClient.getLastKnownLocation();
		// The end marker uses the client's last known location and is skipped when there is none.
		if (lastLocation != null) {
			LatLng endLatLng = new LatLng(lastLocation.getLatitude(),
					lastLocation.getLongitude());
			BitmapDescriptor bd = BitmapDescriptorFactory
					.fromResource(R.drawable.end_result);
			MarkerOptions options = new MarkerOptions().position(endLatLng)
					.icon(bd);
			mvMapView.getMap().addOverlay(options);
		}
	}

	/**
	 * GPS服务开启对话框
	 */
	@SuppressWarnings("deprecation")
	private void gps_r_Dialog() {
		// Not cancelable, so back and outside touches do not close it; the user must press cancel
		// or open.
		final Dialog gps_r_dialog = new Dialog(this);
		gps_r_dialog.setCancelable(false);
		gps_r_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		gps_r_dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		View view1 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.dialog_only_two_button, null);

		TextView dialog_message = (TextView) view1
				.findViewById(R.id.dialog_message);
		TextView dialog_title = (TextView) view1.findViewById(R.id.dialog_name);
		dialog_title.setVisibility(View.GONE);
		dialog_message.setSingleLine(false);
		dialog_message.setGravity(Gravity.LEFT);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.setMargins(20, 40, 20, 40);

		dialog_message.setLayoutParams(params);
		dialog_message
				.setText("为了准确记录您的运动数据，请开启GPS（或者写开启定位）");

		gps_r_dialog.setContentView(view1);
		Window window = gps_r_dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.white_full_transparent);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Assigning flags replaces any existing window flags with FLAG_KEEP_SCREEN_ON alone;
		// dimming is added separately before show.
		lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		lp.alpha = 1f;
		// "1.0表示不透明"
		window.setAttributes(lp);
		Button cancel = (Button) gps_r_dialog
				.findViewById(R.id.dialog_button_one);
		Button open = (Button) gps_r_dialog
				.findViewById(R.id.dialog_button_two);
		cancel.setText("取消");
		open.setText("打开");
		open.setOnClickListener(new SportActivityGpsOpenClickListener(this, gps_r_dialog));
		cancel.setOnClickListener(new SportActivityGpsCancelClickListener(this, gps_r_dialog));

		gps_r_dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		gps_r_dialog.show();
	}

	void initData() {
		// Publishes the current song list through Constants.mNetMusicList before the player list
		// is reset.
		Constants.mNetMusicList = songlist;
		mediaPlayerManager.resetPlayerList();
		mPlayOrPause.setImageResource(R.drawable.sportbottom_pause_n);
		// Player mode 2 is forced before any playback starts.
		if (mediaPlayerManager.getPlayerMode() != 2) {
			mediaPlayerManager.setPlayerMode(2);
		}
		if (songlist != null && songlist.size() > 0) {
			// On the first run, autoplay is delayed 3000 ms through WHAT_AUTOPLAY; otherwise the
			// first song plays at once. An empty or null list plays nothing.
			if (isFirstRun == 0) {
				mHandler.sendEmptyMessageDelayed(WHAT_AUTOPLAY, 3000);
			} else {
				mediaPlayerManager.player(songlist.get(0).getId(), 0, null);
			}
		}
	}

	/**
	 * 初始化视图
	 */
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	public void initView() {
		setting.setOnClickListener(this);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// BluetoothMsg.isOpen picks the connected or disconnected headset look. In the connected
		// case, an existing hint containing - - is reset to - -BPM.
		if (BluetoothMsg.isOpen) {
			headset_img.setImageDrawable(getResources()
					.getDrawable(R.drawable.daxuanzhong_jingliu));
			tab_rate_img.setImageDrawable(getResources().getDrawable(R.drawable.f));
			xinlv_text_tishi.setTextColor(getResources()
					.getColor(R.color.write));
			String xxintu = xinlv_text_tishi.getText().toString();
			if (!TextUtils.isEmpty(xxintu)) {
				if (xxintu.indexOf("- -") >= 0) {
					xinlv_text_tishi.setText("- -BPM");
				}
			}
			mTextView_BT.setVisibility(View.VISIBLE);
			mTextView_BT.setTextColor(getResources().getColor(R.color.write));
		} else {
			headset_img.setImageDrawable(getResources().getDrawable(
							R.drawable.daxuanzhong_jingliu_close));
			tab_rate_img.setImageDrawable(getResources().getDrawable(R.drawable.e));
			xinlv_text_tishi.setTextColor(getResources().getColor(
					R.color.gray_color_bt));
			mTextView_BT.setVisibility(View.GONE);
			xinlv_text_tishi.setText("- -BPM 心率需要连接耳机");
		}

		if (spu.isVoiceEnabled()) {
			headset_img_souse.setImageDrawable(getResources().getDrawable(R.drawable.acquiesce_hover));
		} else {
			headset_img_souse.setImageDrawable(getResources().getDrawable(R.drawable.acquiesce));
		}

		// Satellite status changes are reported to SportActivityGnssStatusCallback.
		locationManager.registerGnssStatusCallback(new SportActivityGnssStatusCallback(this));
		sport_goon_btn.setOnClickListener(this);
		sport_finsh_btn.setOnClickListener(this);
		tackpicture_btn.setOnClickListener(this);
		tackpicture.setOnClickListener(this);
		
		mView_Down = findViewById(R.id.text_zhanshi);
		mView_upShow = findViewById(R.id.up_show);

		// do some initial things
		if (mLocationClient == null) {
			initLocation();
		}
		// Draws the start marker again if points are already recorded.
		if (locationList.size() > 0) {
			drawStart(locationList.get(0));
		}
		// If the client is already started, isFirstLoc is set so its next fix recenters the map
		// and clears the recorded points; otherwise starting the client produces the first fix.
		if (mLocationClient.isStarted()) {
			isFirstLoc = true;
		} else {
			mLocationClient.start();
		}
		mvMapView.getMap().setMyLocationEnabled(true);
		mvMapView.getMap().setMyLocationConfigeration(
				new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null));
		//用户设置获取
		heartRateLimit  = spu.heartRateLimit();
		// Limits are read once here; these fields keep the values they had at this point.
		pingspeedLimit = spu.speedLimit();
		maxspeedLimit = spu.maxSpeedLimit();
		peisuLimit = spu.paceLimit();
		tempLimit = spu.temperatureLimit();
		setmubiaotext();
		map_text.setBackgroundColor(getResources().getColor(R.color.bule));
		music_text.setOnClickListener(this);
		map_text.setOnClickListener(this);
		open_music.setOnClickListener(this);
		mCollect.setOnClickListener(this);

		upOrDown.setOnClickListener(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// Fifty pixels are taken off the screen height passed to the drag listener for the pause
		// area.
		int screenHeight = dm.heightPixels - 50;

		push_puse.setOnTouchListener(new SportActivityPauseDragListener(this, screenHeight));
		listview_ou_sport.setAdapter(mSongListAdapter);
		mSongListAdapter.notifyDataSetChanged();
		listview_ou_sport
				.setOnItemClickListener(new SportActivityMenuItemClickListener(this));

		mNextMusic.setOnClickListener(this);
		mPlayOrPause.setOnClickListener(this);
		mPlayModel.setOnClickListener(this);

		text04_1.setText("00:00:00");
		
		headset_img.setOnClickListener(this);

	}

	View mView_Down;
	private View mView_DownTile, mView_upShow;

	public void UpOrDown(View v) {
		// isDown flips on each call. Down moves v to below the headset row and text area plus 35
		// px and hides the list. Up returns v to y 0 and shows the list. Both animations take 300
		// ms.
		if (!isDown) {
			// 向下动画
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "y",
					headset_rela.getHeight() + text_zhanshi_re.getHeight() + 35);
			AnimatorSet animSet = new AnimatorSet();
			animSet.play(anim1);
			animSet.setDuration(300);
			animSet.start();
			isDown = !isDown;
			mView_upShow.setVisibility(View.INVISIBLE);
			upOrDown.setImageDrawable(getResources().getDrawable(
					R.drawable.arrowsdown));
			listview_ou_sport.setVisibility(View.GONE);
		} else {
			// 向上动画
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "y", 0);
			AnimatorSet animSet = new AnimatorSet();
			animSet.play(anim1);
			animSet.setDuration(300);
			animSet.start();
			isDown = !isDown;
			mView_upShow.setVisibility(View.VISIBLE);
			listview_ou_sport.setVisibility(View.VISIBLE);
			upOrDown.setImageDrawable(getResources().getDrawable(
					R.drawable.arrowsup));
		}

		// The control buttons follow ispuse in either direction: the pause area while it is true,
		// finish and continue otherwise.
		if (ispuse) {
			push_puse.setVisibility(View.VISIBLE);
			sport_finsh_btn.setVisibility(View.INVISIBLE);
			sport_goon_btn.setVisibility(View.INVISIBLE);
		} else {
			push_puse.setVisibility(View.INVISIBLE);
			sport_finsh_btn.setVisibility(View.VISIBLE);
			sport_goon_btn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Http 请求歌单列表
	 */
	void requestUserMenuList(UserInfoBean userInfo) {
		// The user id goes as a query parameter of a POST, and SportActivityUserMenuListCallback
		// handles the reply.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userid", userInfo.getUserid());
		http.send(HttpMethod.POST, Constants.POST_MENULIST_REQUST, params,
				new SportActivityUserMenuListCallback(this));
	}

	/**
	 * * 根据歌单ID 请求歌曲列表
	 * 
	 * @param id
	 * @param bean
	 */
	void requestSongList(String id, UserInfoBean bean) {
		// The menu id is sent in the request and is also passed to the callback.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("musicmenuid", id);
		params.addQueryStringParameter("userid", bean.getUserid());
		http.send(HttpMethod.POST, Constants.POST_MENU_MUSICLIST_REQUST,
				params, new SportActivitySongListCallback(this, id));
	}

	/**
	 * 请求推荐歌单
	 * 
	 * @param infoBean
	 */
	void requestRecomendMenu(UserInfoBean infoBean) {
		UserInfoBean userInfo = AppUtil.getUserInfo(this);
		// When offline, the menus that onPause saved are loaded from MusicMenuDao, or an empty
		// list if there are none, and a toast asks for a network connection.
		if (!AppUtil.isNetAvaliable(this)) {
			MusicMenuDao mDbDao = MusicMenuDao.getInstance(this);
			if (mDbDao.queryAll() != null && mDbDao.queryAll().size() > 0) {
				fmlist = mDbDao.queryAll();
			} else {
				fmlist = new ArrayList<MusicMenu>();
			}
			mSongListAdapter.setSongList(fmlist);
			ToastUtil.showSingle(this, "请先连接网络！");
		} else {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userid", userInfo.getUserid());
			http.send(HttpMethod.POST, Constants.POST_RECOMMEND_MENU_REQUST,
					params, new SportActivityRecommendMenuCallback(this));
		}
	}

	/**
	 * Http请求收藏或取消收藏歌曲
	 * 
	 * @param bean
	 */
	void requestCollectFm(String musicid, UserInfoBean bean, final int type) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("musicid", musicid);
		params.addQueryStringParameter("userid", bean.getUserid());
		params.addQueryStringParameter("actiontype", type + "");
		// Stored in a field before sending, so it is already set when the callback runs.
		tempCollectOptSongId = musicid;

		http.send(HttpMethod.POST, Constants.POST_COLLECT_FM_LIST_REQUST,
				params, new SportActivityCollectCallback(this, type));
	}

	@Override
	public void onPause() {
		super.onPause();
		// The menu table is cleared and refilled from fmlist on every pause, so it matches the
		// latest list. An empty or null fmlist leaves the table empty, and a DbException part way
		// through leaves it partly filled.
		MusicMenuDao mDBdao = MusicMenuDao
				.getInstance(SportActivity.this);

		try {
			mDBdao.clear();

			if (fmlist != null && fmlist.size() > 0) {
				for (int i = 0; i < fmlist.size(); i++) {
					mDBdao.save(fmlist.get(i));
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * start the ticker (runs on the calling thread)
	 */
	public void setTime() {
		// Each call replaces mTicker and timeThread with new objects.
		mTicker = new SportActivityTicker(this);
		timeThread = new Thread(mTicker);
		timeThread.run();
	}

	Runnable mTicker;
	private Thread timeThread;

	/**
	 * 缓存点的集合添加点并计算距离
	 * 
	 * @param location
	 */
	final void addLocationAndCalculateDistance(BDLocation location) {
		// Precondition: locationList is not empty; MyLocationListener calls this only after the
		// first point is stored. The delta is measured from the point that was last before the new
		// one is appended.
		BDLocation lastLocation = locationList.get(locationList.size() - 1);
		locationList.add(location);
		double deltaDistance = DistanceUtil.getDistance(new LatLng(
				lastLocation.getLatitude(), lastLocation.getLongitude()),
				new LatLng(location.getLatitude(), location.getLongitude()));

		// mDistance is the running total in metres, scaled by 0.001 to km below. mDistanceTemp
		// counts toward the next whole kilometre.
		mDistance += deltaDistance;

		mDistanceTemp += deltaDistance;

		if (SportActivity.this != null) {
			double juli = mDistance * 0.001;
			srb.setAlldistance(formatDouble(juli));
			mCircleLoadProgressTextView_main.setText(formatDouble(juli) + "");

			onDistanceChange(formatDouble(juli));
			
			// With no target set and a positive distance, a message with what 3 carrying the raw
			// metre total goes to mHandler while pro is between 0 and 100. Outside that range pro
			// is reset to 0 and nothing is sent.
			if(spu.getTargetType()!=null){
				if(spu.getTargetType().equals("nosetting") && juli>0){
					if(pro >=0 && pro<=100){
						Message m = mHandler.obtainMessage(3);
						m.obj=mDistance;
						mHandler.sendMessage(m);
					
					}else{
						pro=0;
					}
				}
			}
			// Average speed in km/h is metres divided by whole elapsed seconds, times 3.6.
			// Example: 1500 m at tempTimelong 600000 ms gives 1500 / 600 * 3.6 = 9.0. tempTimelong
			// is the value last passed to showTimeCount.
			speedAverage = formatDouble(mDistance
					/ (tempTimelong / 1000) * 3.6);
			onPingjunspeed(speedAverage);
			onDistanceChange1(formatDouble(juli));
			// kaluli
			mCalories = juli * (weight * 1.036);
			onCalorie(formatDouble(mCalories));
			srb.setAllkilocalorie(formatDouble(mCalories));
			// Subtracting 1000, rather than resetting, keeps the overshoot. Example: 980 m plus a
			// 50 m step gives 1030, fires onDistancePerKilometer once and leaves 30.
			if (mDistanceTemp > 1000) {
				mDistanceTemp -= 1000;
				onDistancePerKilometer();
			}
		}

	}

	/**
	 * 获取UI view 回调
	 * 
	 * @param callback
	 */
	public void getMapImage(BaiduMap.SnapshotReadyCallback callback) {
		// 画上终点
		drawTrackEnd();

		// 关闭位置服务
		mLocationClient.stop();

		// The callback is stored and message 0 is posted to handler 500 ms later.
		snapshotReadyCallback = callback;
		handler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * 将文本写入 crashFilePath 下以时间命名的文件
	 * 
	 * @param crashText
	 */
	public static void saveFile(String crashText) {
		// The file is named after the current time in milliseconds. Nothing is written unless
		// external storage is mounted, and any exception while writing is ignored.
		String time = System.currentTimeMillis() + ".txt";

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				String fileUrl = Constants.crashFilePath;

				File file = new File(fileUrl);
				if (!file.exists()) {
					file.mkdirs();
				}
				String url = fileUrl + time;
				FileOutputStream fos = new FileOutputStream(url);
				fos.write(crashText.getBytes());
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	public double getPeisuAvg(){
		// Returns the entry count divided by the sum of entries, divided by 60. Example: 15
		// entries summing 75 give 15 / 75 / 60 ≈ 0.00333. An empty window, or a sum of 0 or less,
		// returns 99.99.
		LinkedList<Double> queue = mPeisuQueue.getItems();
		double avg = 0.00;
		if(queue != null && queue.size() > 0){
			double pp = 0 ;
			for(double val : queue){
				pp+=val;
			}
			if(pp <= 0){
				avg = 99.99;
			}else{
				avg = queue.size() / pp / 60;
			}
		}else{
			avg = 99.99;
		}
		
		return avg;
	}

	public int getStepRateAvg(){
		// Integer mean, truncated: 150, 151, 152 and 154 sum to 607 and give 151. An empty window
		// gives 0.
		LinkedList<Integer> queue = mStepRateQueue.getItems();
		int avg = 0;
		if(queue != null && queue.size() > 0){
			int sum = 0;
			for(Integer val : queue){
				sum += val.intValue();
			}
			avg = sum / queue.size();
		}
		return avg;
	}

	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * 电量变化
	 * 
	 * @param battery
	 */
	@Override
	public void onBatteryChange(double battery) {
		// sendToTarget delivers the message to sportHandler, the same as sendMessage in the other
		// callbacks.
		Message msg = sportHandler.obtainMessage(WHAT_SPORT_BT);
		msg.obj = battery;
		msg.sendToTarget();
	}

	public void onCalorie(double calorie) {
		Message msg = sportHandler.obtainMessage(MSG_CAlORIE_CHANGE);
		msg.obj = calorie;
		sportHandler.sendMessage(msg);
	}

	/************* 页面控件事件确定 *****************/
	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle mBundle;
		switch (v.getId()) {
		case R.id.setting:
			intent = new Intent();
			intent.putExtra("from", "form");
			intent.setClass(SportActivity.this, HelperSetActivity.class);
			startActivity(intent);
			break;
		// The camera screen gets the result bean plus ready-made strings: distance in km with two
		// decimals, elapsed time as HH:mm:ss, calorie and average speed.
		case R.id.tackpicture:
		case R.id.tackpicture_btn:
			intent = new Intent(SportActivity.this, CameraActivity.class);
			mBundle = new Bundle();
			mBundle.putSerializable("result", srb);
			mBundle.putString("addressStr", addressStr);
			// A distance of 0 or less gets the fixed text 0.00 KM instead of a formatted value.
			if (mDistance > 0) {
				mBundle.putString("mDistance", formatDouble1(mDistance / 1000)
						+ "KM");
			} else {
				mBundle.putString("mDistance", "0.00 KM");
			}
			mBundle.putString("tempTimelong", showTimeCount1(tempTimelong));
			mBundle.putString("calorie", calorie + "大卡");
			mBundle.putString("speedAverage", speedAverage + "km/h");
			intent.putExtras(mBundle);
			startActivity(intent);
			break;
		case R.id.upOrDown:
			UpOrDown(mView_Down);
			break;

		case R.id.image_headset:
			startActivity(new Intent(SportActivity.this,Splash_1_Activity.class));
			break;
		// Ends the session. The stop time is stamped, every sample list is copied into srb, and
		// duration is the whole seconds of tempTimelong. setDateType runs before message 0 goes to
		// handler, so the focus slots are filled by the time it is handled.
		case R.id.sport_finsh_btn:
			endTimetamp = TimestampUtil
					.timestamp(System.currentTimeMillis());
			srb.setStop_time(endTimetamp);
			push_puse.setVisibility(View.VISIBLE);
			sport_finsh_btn.setVisibility(View.INVISIBLE);
			sport_goon_btn.setVisibility(View.INVISIBLE);

			// earOrPhone is 1 when the Bluetooth headset is open and 2 otherwise.
			if (BluetoothMsg.isOpen) {
				srb.setEarOrPhone(1);
			} else {
				srb.setEarOrPhone(2);
			}
			srb.setDeviceId(1111);
			int duration = (int) (tempTimelong / 1000);
			srb.setDuration(duration);
			
			MyApplication.getInstance().isPause = true;
			srb.setHeartRate(rate_list);
			srb.setKilocalorie(kaluri_list);
			srb.setStepRate(step_rate_list);
			srb.setPace(pei_speed_list);
			srb.setLat(lat_list);
			srb.setLon(lon_list);
			srb.setStepNumber(step_list);
			srb.setDistance(dance_list);
			srb.setHeat(temp_list);
			srb.setSpeedAverage(pingjun_speed_list);
			srb.setSpeedMax(max_speed_list);
			srb.setSpeedHour(speed_list);
			srb.setAlldistance(formatDouble(mDistance * 0.001));
			srb.setAllkilocalorie(calorie);
			setDateType();
			handler.sendEmptyMessage(0);
			xunFeiSpeaking("运动已结束。");
			// Playback mode 2 is set back to 0 once the session ends.
			if (mediaPlayerManager.getPlayerMode() == 2) {
				mediaPlayerManager.setPlayerMode(0);
			}
			break;
		// Resumes the service and takes a fresh startTime. The ticker restarts here only when a
		// start point exists; before the first fix, drawStart starts it.
		case R.id.sport_goon_btn:
			xunFeiSpeaking("运动已继续。");
			MyApplication.getInstance().isPause = true;
			push_puse.setVisibility(View.VISIBLE);
			ispuse = true;
			mSportService.resume();
			startTime = System.currentTimeMillis();

			if (locationList.size() > 0) {
				setTime();
			}
			sport_finsh_btn.setVisibility(View.INVISIBLE);
			sport_goon_btn.setVisibility(View.INVISIBLE);
			break;

		// The two tabs swap the visibility of the map and music panels and their highlight
		// colours.
		case R.id.map_text:
			map_lin.setVisibility(View.VISIBLE);
			music_lin.setVisibility(View.INVISIBLE);
			map_text.setBackgroundColor(getResources().getColor(R.color.bule));
			music_text.setBackgroundColor(getResources().getColor(R.color.write));
			break;

		case R.id.music_text:
			map_lin.setVisibility(View.INVISIBLE);
			music_lin.setVisibility(View.VISIBLE);
			music_text.setBackgroundColor(getResources().getColor(R.color.bule));
			map_text.setBackgroundColor(getResources().getColor(R.color.write));
			break;

		case R.id.open_music:
			AppUtil.openNativePlayer(this);
			break;
		case R.id.collect_optfm:
			// An empty id or -1 means no song is loaded. Otherwise the local collected-song table
			// decides whether to collect or uncollect.
			if (!TextUtils.isEmpty(musicId) && !musicId.equals("-1")) {
				// 已收藏则取消收藏(3)，否则收藏(1)
				if (CollectedSongDao.getInstance(this).exists(infoBean.getUserid(), musicId)) {
					requestCollectFm(musicId, infoBean, 3);
				} else {
					requestCollectFm(musicId, infoBean, 1);
				}
			} else {
				Toast.makeText(this, "歌曲不能为空！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.music_state:
			// Toggles only while isPlaying reports true; otherwise a toast asks the user to pick a
			// song from the recommended menus.
			if (mediaPlayerManager.getPlayerMode() != 2) {
				mediaPlayerManager.setPlayerMode(2);
			}
			if (mediaPlayerManager.isPlaying()) {
				PlayerOrPause(null);
			} else {
				Toast.makeText(this, "请在推荐歌单中选择歌曲!", Toast.LENGTH_SHORT).show();
			}
			break;
		// Skips to the next song only while playing, setting the pause icon first.
		case R.id.next_music:
			if (mediaPlayerManager.getPlayerMode() != 2) {
				mediaPlayerManager.setPlayerMode(2);
			}
			if (mediaPlayerManager.isPlaying()) {
				mPlayOrPause.setImageResource(R.drawable.sportbottom_pause_n);
				mediaPlayerManager
						.nextPlayer();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void createExitApp() {
		// The dialog window is given a fixed size of 450 by 200 pixels before show.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.app_name).setMessage(R.string.exitmsg)
				.setNegativeButton(R.string.cancel, new SportActivityExitCancelListener(this))
				.setPositiveButton(R.string.exit, new SportActivityExitConfirmListener(this)).create();

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = 450;
		params.height = 200;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	/**
	 * 绑定运动服务
	 * 
	 * */

	public void setupSportService() {
		// bindService sport servie
		bindService(new Intent(this, SportService.class), sportConnection,
				Context.BIND_AUTO_CREATE);
		// The Bluetooth helper is created only when a device was connected at setup, and onDestroy
		// checks it for null before unregistering.
		if (MyApplication.isDeviceConnected) {
			bluetoothConnectUtils = new BluetoothConnectUtils(this,
					bluetoothHandler);
			// 注册广播
			bluetoothConnectUtils.registerBoradcastReceiver();
		}
	}

	public void onDistanceChange1(double distance) {
		Message msg = sportHandler.obtainMessage(MSG_DISTANCE_CHANGE_index);
		msg.obj = distance;
		sportHandler.sendMessage(msg);
	}

	public void onDistancePerKilometer() {
	}

	/************************** 语音播报 ************************/
	public void xunFeiSpeaking(String speakText) {
		// Speech runs through SpeechUtil with this activity as the SpeakCallback, so
		// onSpeakingStartCallBack and onSpeakingCompleteCallBack pause and resume music around it.
		SpeechUtil.getInstance(this).speak(speakText,
				this);
	}

	/**
	 * 心跳数据
	 */
	@Override
	public void onHeartRateChange(int value) {
		// The integer rate travels in arg1 instead of obj.
		Message msg = sportHandler.obtainMessage(MSG_HEART_RATE_CHANGE);
		msg.arg1 = value;
		sportHandler.sendMessage(msg);
	};

	/**
	 * 步频数据
	 */
	@Override
	public void onStepRateChange(int value) {
		/*
		 * 判断自动切歌和手动切歌
		 */
		num++;
		// Works in windows of 15 samples. The first and fifteenth are compared, and a change of
		// more than 20 either way, with both non-zero, skips to the next song. Example: 150 then
		// 175 differ by 25 and skip; 150 then 165 do not. num is then reset, so the next sample
		// starts a new window.
		if (num == 1) {
			first_num = value;
		}
		if (num >= 15) {
			max_num = value;
			if (max_num - first_num > 20 && first_num != 0 && max_num != 0) {
				mediaPlayerManager.nextPlayer();
			} else if (first_num - max_num > 20 && first_num != 0 && max_num != 0) {
				mediaPlayerManager.nextPlayer();
			}

			num = 0;
		}
		// The rate is stored only while ispuse is true; the window check above runs either way.
		if (ispuse) {
			setStepRate(value);
			mIsHasNewStepRate = true;
			LogUtil.error("新步频changeVaule>>" + stepRate + "  mIsHasNewStepRate="
					+ mIsHasNewStepRate);
		}
	};

	/**
	 * 计步器
	 */
	@Override
	public void onStepChange(int value) {
		Message msg = sportHandler.obtainMessage(MSG_STEP_CHANGE);
		msg.arg1 = value;
		sportHandler.sendMessage(msg);
	}

	@Override
	public void onTemperatureChange(double value) {
		// Sends both the full value in obj and its truncated integer in arg1, so 36.7 arrives as
		// 36 in arg1.
		Message msg = sportHandler.obtainMessage(MSG_TEMPERATURE_CHANGE);
		msg.obj = value;
		msg.arg1 = (int) value;
		sportHandler.sendMessage(msg);
	}

	@Override
	public void onOutTemperatureChange(double value) {
		Message msg = sportHandler.obtainMessage(MSG_OUT_TEMPERATURE_CHANGE);
		msg.obj = value;
		msg.arg1 = (int) value;
		sportHandler.sendMessage(msg);
	}

	/**
	 * 速度变化，并据此计算配速
	 */
	public void onSpeedValueChange(double value) {
		Message msg = sportHandler.obtainMessage(MSG_SPEED_CHANGE);
		msg.obj = value;
		sportHandler.sendMessage(msg);

		// Pace in minutes per km is 60 divided by the speed in km/h, so 12 km/h gives 5.0. A
		// rounded speed of 0 or less gets 99.99, the same value getPeisuAvg returns for an empty
		// window.
		double dSpeedKmHour = formatDouble(value);
		if(dSpeedKmHour > 0){
			pspeed = formatDouble(60/dSpeedKmHour);
		}else{
			pspeed = 99.99;
		}
		
		onpeisuspeed(pspeed);
	}

	/******************** 来电监听 ************************/
	private void setIncommingCallListener() {
		// Call-state changes go to SportActivityCallStateListener; onDestroy stops listening with
		// LISTEN_NONE.
		psl = new SportActivityCallStateListener(this);
		// Register the listener wit the telephony manager
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(psl, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// GPS is checked on every start, so coming back to the screen with GPS off shows the
		// dialog again.
		if (!AppUtil.isOPen(this)) {
			gps_r_Dialog();
		}
		// Both target areas share one swipe listener.
		mRelativeLayout_mubiao.setOnTouchListener(mTouchListener);
		mRelativeLayout_juli.setOnTouchListener(mTouchListener);
		super.onStart();
	}

	/**
	 * Synchronized setter; stepRate is written from the step-rate callback.
	 */
	public synchronized void setStepRate(int stepRate) {
		this.stepRate = stepRate;
	}

	public void onpeisuspeed(double pspeed1) {
		setPspeed(pspeed1);
	}

	/**
	 * Synchronized setter; pspeed is written from speed changes that come through the location
	 * listener.
	 */
	public synchronized void setPspeed(double pspeed) {
		this.pspeed = pspeed;
	}

	@Override
	public void onSpeakingStartCallBack() {
		// Music is paused only if it was playing when speech began, and mIsPlaying remembers this
		// for the complete callback. pauseOrPlayer toggles, so calling it again resumes playback.
		mIsPlaying = mediaPlayerManager.hasPlaying();
		if (mIsPlaying) {
			mediaPlayerManager.pauseOrPlayer();
		}
	}

	@Override
	public void onSpeakingCompleteCallBack() {
		if (mIsPlaying) {
			mediaPlayerManager.pauseOrPlayer();
		}
	}

	/**
	 * Rounds to two decimals by going through text. US symbols keep the decimal point a dot, so
	 * Double.valueOf can parse it back. Example: 3.14159 becomes 3.14. Zero, negative values and
	 * NaN return 0.
	 */
	public double formatDouble(double i) {
		double temp = 0;
		if (i > 0) {
			DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
			df.format(i);
			String str = df.format(i);
			temp = Double.valueOf(str);
		}
		return temp;
	}

	/**
	 * Same rounding as formatDouble; used for the camera distance label.
	 */
	public double formatDouble1(double i) {
		double temp = 0;
		if (i > 0) {
			DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
			df.format(i);
			
			temp = Double.valueOf(df.format(i));
		}
		return temp;
	}

	/**********************************************************/
	public void setmubiaotext() {
		// Fills both target labels from the target type. Times under 3,600,000 ms (one hour) get
		// the m unit and longer ones h. With nosetting the labels stay unchanged.
		if (spu.getTargetType().equals("mubiao_time")) {
			mTextView_mubiao.setText(""
					+ MathUtils.getInstance().showTimeCount(
							spu.getTargetTimeMillis()));
			mTextView_sy_mubiao
					.setText(""
							+ MathUtils
									.getInstance()
									.showTimeCount(
											spu.getTargetTimeMillis()));
			if (spu.getTargetTimeMillis() < 360
					* 10000) {
				mTextView_danwei.setText("m");
				mTextView_sy_mubiao_danwei.setText("m");
			} else {
				mTextView_danwei.setText("h");
				mTextView_sy_mubiao_danwei.setText("h");
			}

		}
		if (spu.getTargetType().equals("mubiao_juli")) {
			mTextView_mubiao.setText(""
					+ spu.getTargetDistanceKm());
			mTextView_danwei.setText("km");
			mTextView_sy_mubiao.setText(""
					+ spu.getTargetDistanceKm());
			mTextView_sy_mubiao_danwei.setText("km");
		}
		if (spu.getTargetType().equals("mubiao_kaluli")) {
			mTextView_mubiao.setText(""
					+ spu.getTargetCalories());
			mTextView_danwei.setText("大卡");
			mTextView_sy_mubiao.setText(""
					+ spu.getTargetCalories());
			mTextView_sy_mubiao_danwei.setText("大卡");

		}
		if (spu.getTargetType().equals("nosetting")) {
		}

	}

	/**
	 * Returns str[0] as a percentage of str[1], with the type chosen by str[0]. Double keeps
	 * fractions, while Long and Integer divide as integers, so 3 of 4 gives 75 and 5 of 8 gives
	 * 62. An integer divisor of 0 throws ArithmeticException, and any other first type returns 0.
	 */
	public int setPress(Object... str) {
		double pross = 0;
		if (str[0] instanceof Double) {
			pross = (Double.valueOf(str[0] + "") * 100)
					/ Double.valueOf(str[1] + "");
		} else if (str[0] instanceof Long) {
			pross = (Long.valueOf(str[0] + "") * 100)
					/ Long.valueOf(str[1] + "");
		} else if (str[0] instanceof Integer) {
			pross = (Integer.valueOf(str[0] + "") * 100)
					/ Integer.valueOf(str[1] + "");
		}
		return Double.valueOf(pross).intValue();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so this key never leaves the screen; the reminder toast appears
		// only for the first three presses.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			mKeycode_back_count++;
			if (mKeycode_back_count <= 3) {
				Toast.makeText(getApplicationContext(), "请完成运动后再退出", 0).show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * convert the location data to location recorde
	 */
	private List<LatLng> transLocation2LatLng(List<BDLocation> ls) {
		// Keeps the list order, so the polyline follows the order in which points were recorded.
		List<LatLng> lls = new ArrayList<LatLng>();
		for (BDLocation l : ls) {
			lls.add(new LatLng(l.getLatitude(), l.getLongitude()));
		}
		return lls;
	}

	/**
	 * Elapsed milliseconds, updated only by showTimeCount; distance, average speed, duration and
	 * voice reports all read it.
	 */
	long tempTimelong = 0;

	private View.OnTouchListener mTouchListener = new SportActivityTargetSwipeListener(this);

	public ServiceConnection sportConnectionPlaceholder;

	/**
	 * 显示时间
	 * @return
	 */
	public String showTimeCount(long time) {
		/**
		 * 每5分钟语音播报预设值与当前值
		 */
		tempTimelong = time;

		// Speaks a report whenever the whole-second count is a positive multiple of 300, that is
		// every five minutes. Each call that falls within such a second speaks again, and with no
		// limits set the spoken text is empty.
		int count_time = (int) (tempTimelong / 1000);
		if ((count_time > 0) && ((count_time % (60 * 5)) == 0)) {
			String speak1 = "";
			if (maxspeedLimit > 0) {
				speak1 += "预设最大速度:" + maxspeedLimit + ",当前最大速度:"
						+ maxspeed + "km/h。";
			}
			if (pingspeedLimit > 0) {
				speak1 += "预设平均速度:" + pingspeedLimit + ",当前平均速度:"
						+ speedAverage + "km/h。";
			}
			if (peisuLimit > 0) {
				speak1 += "预设配速:" + peisuLimit + ",当前配速:"
						+ PaceFormatter.getInstance().format(pspeed, true);
			}
			xunFeiSpeaking(speak1);
		}

		String alltime1 = null;
		// Times of 100 hours or more return 00:00 instead of a clock string.
		if (time >= 100 * 3600 * 1000) {
			alltime1 = "00:00";
			return alltime1;
		}

		// 小时
		int hour = (int) (time / (1000 * 3600));
		// Each field gets a leading 0 and is cut to its last two digits. Example: 3725000 ms gives
		// hour 1, minute 2, second 5, so 01:02:05.
		String hourStr_Zero = "0" + hour;
		hourStr_Zero = hourStr_Zero.substring(hourStr_Zero.length() - 2,
				hourStr_Zero.length());
		// 分钟
		int minute = (int) ((time - hour * 1000 * 3600) / (1000 * 60));
		String minutuStr_Zero = "0" + minute;
		minutuStr_Zero = minutuStr_Zero.substring(
				minutuStr_Zero.length() - 2, minutuStr_Zero.length());
		// 秒
		int second = (int) ((time - hour * 1000 * 3600 - minute * 1000 * 60) / (1000));
		String secondStr_Zero = "0" + second;
		secondStr_Zero = secondStr_Zero.substring(
				secondStr_Zero.length() - 2, secondStr_Zero.length());
		alltime1 = hourStr_Zero + ":" + minutuStr_Zero + ":"
				+ secondStr_Zero;

		return alltime1;
	}

	public void onPingjunspeed(double pingjunSpeed) {
		Message msg = sportHandler.obtainMessage(MSG_PP_CHANGE);
		msg.obj = pingjunSpeed;
		sportHandler.sendMessage(msg);
	}

	/**
	 * 数据切换
	 */
	public void setImageChange(ImageView view,String which,TextView text) {
		// Each recognized key sets the icon and the current value, with a zero text when the value
		// is not positive. An unknown key leaves both unchanged. The heart-rate and temperature
		// icons also depend on MyApplication.isDeviceConnected.
		if(which.equals("time")){
			view.setImageDrawable(getResources().getDrawable(R.drawable.time));
			if (content != null && !content.isEmpty()) {
				text.setText(content);
			}else{
				text.setText("00:00");
			}
			
		}
		if(which.equals("speed")){
			view.setImageDrawable(getResources().getDrawable(R.drawable.speed));
			if (speedAverage > 0) {
				text.setText(speedAverage + "km/h");
			}else{
				text.setText("0.0 km/h");
			}
		}
		if(which.equals("maxspeed")){
			view.setImageDrawable(getResources().getDrawable(R.drawable.zuigao));
			if (maxspeed > 0) {
				text.setText(maxspeed + "km/h");
			}else{
				text.setText("0.0 km/h");
			}
		}
		if (which.equals("rata")) {
			if (MyApplication.isDeviceConnected) {
				view.setImageDrawable(getResources().getDrawable( R.drawable.heartblue));
			} else {
				view.setImageDrawable(getResources().getDrawable( R.drawable.heartyellow));
			}
			if (heartRate > 0) {
				text.setText(heartRate + "BMP");
			}else{
				text.setText("0 BPM");
			}
		}
		if(which.equals("juli")){
			view.setImageDrawable(getResources().getDrawable(
					R.drawable.juli));
			if (mDistance > 0) {
				text.setText(formatDouble(mDistance * 0.001) + "km");
			}else{
				text.setText("0.0 km");
			}
		}
		if(which.equals("temp")){
			if (MyApplication.isDeviceConnected) {
				view.setImageDrawable(getResources().getDrawable(
						R.drawable.temputure));
			} else {
				view.setImageDrawable(getResources().getDrawable( R.drawable.atemp));
			}
			if (temperature > 0) {
				text.setText(temperature + "°c");
			}else{
				text.setText("0.0 °C");
			}
		}

		if (which.equals("kaluli")) {
			view.setImageDrawable(getResources().getDrawable(
					R.drawable.calorie));
			if (calorie > 0) {
				text.setText("" + calorie);
			}else{
				text.setText("0 大卡");
			}
		}

		if(which.equals("peisu")){ 
			view.setImageDrawable(getResources().getDrawable(R.drawable.pace));
			text.setText(PaceFormatter.getInstance().format(pspeed, false));
		}
		
		if(which.equals("steprate")){
			view.setImageDrawable(getResources().getDrawable(R.drawable.bushu));
			if (stepRate > 0) {
				text.setText(stepRate + "BPM");
			}else{
				text.setText("0 BPM");
			}
		}
		if(which.equals("step")){
			view.setImageDrawable(getResources().getDrawable(R.drawable.shuzi));
			if (step > 0) {
				text.setText(step + "步");
			}else{
				text.setText("0 步");
			}
		}
	}

	private void setDateType(){
		// Each focus slot is written as a category number, a dash and the value: juli 1 (km), time
		// 2 (seconds), rata 3, speed 4, maxspeed 5, kaluli 6, peisu 7, temp 8, step 9, steprate
		// 10. Example: a 5.2 km run with juli in slot one stores 1-5.2. Slots with other keys are
		// not set.
		if (oneDate.equals("juli")) {
			srb.setFocusOne("1-" + formatDouble((mDistance * 0.001)));
		}
		if (twoDate.equals("juli")) {
			srb.setFocusTwo("1-" + formatDouble((mDistance * 0.001)));
		}
		if (threeDate.equals("juli")) {
			srb.setFocusThree("1-" + formatDouble((mDistance * 0.001)));
		}
		if (fourDate.equals("juli")) {
			srb.setFocusFour("1-" + formatDouble((mDistance * 0.001)));
		}
		
		if (oneDate.equals("time")) {
			srb.setFocusOne("2-" + (tempTimelong / 1000));
		}
		if (twoDate.equals("time")) {
			srb.setFocusTwo("2-" + (tempTimelong / 1000));
		}
		if (threeDate.equals("time")) {
			srb.setFocusThree("2-" + (tempTimelong / 1000));
		}
		if (fourDate.equals("time")) {
			srb.setFocusFour("2-" + (tempTimelong / 1000));
		}
		
		
		if (oneDate.equals("rata")) {
			srb.setFocusOne("3-" + heartRate);
		}
		if (twoDate.equals("rata")) {
			srb.setFocusTwo("3-" + heartRate);
		}
		if (threeDate.equals("rata")) {
			srb.setFocusThree("3-" + heartRate);
		}
		if (fourDate.equals("rata")) {
			srb.setFocusFour("3-" + heartRate);
		}
		
		if (oneDate.equals("speed")) {
			srb.setFocusOne("4-" + speedAverage);
		}
		if (twoDate.equals("speed")) {
			srb.setFocusTwo("4-" + speedAverage);
		}
		if (threeDate.equals("speed")) {
			srb.setFocusThree("4-" + speedAverage);
		}
		if (fourDate.equals("speed")) {
			srb.setFocusFour("4-" + speedAverage);
		}
		
		if (oneDate.equals("maxspeed")) {
			srb.setFocusOne("5-" + maxspeed);
		}
		if (twoDate.equals("maxspeed")) {
			srb.setFocusTwo("5-" + maxspeed);
		}
		if (threeDate.equals("maxspeed")) {
			srb.setFocusThree("5-" + maxspeed);
		}
		if (fourDate.equals("maxspeed")) {
			srb.setFocusFour("5-" + maxspeed);
		}
		
		
		if (oneDate.equals("kaluli")) {
			srb.setFocusOne("6-" + (calorie));
		}
		if (twoDate.equals("kaluli")) {
			srb.setFocusTwo("6-" + (calorie));
		}
		if (threeDate.equals("kaluli")) {
			srb.setFocusThree("6-" + (calorie));
		}
		if (fourDate.equals("kaluli")) {
			srb.setFocusFour("6-" + (calorie));
		}
		
		

		if (oneDate.equals("peisu")) {
			srb.setFocusOne("7-" + (pspeed));
		}
		if (twoDate.equals("peisu")) {
			srb.setFocusTwo("7-" + (pspeed));
		}
		if (threeDate.equals("peisu")) {
			srb.setFocusThree("7-" + (pspeed));
		}
		if (fourDate.equals("peisu")) {
			srb.setFocusFour("7-" + (pspeed));
		}		
		
		if (oneDate.equals("temp")) {
			srb.setFocusOne("8-" + (temperature));
		}
		if (twoDate.equals("temp")) {
			srb.setFocusTwo("8-" + (temperature));
		}
		if (threeDate.equals("temp")) {
			srb.setFocusThree("8-" + (temperature));
		}
		if (fourDate.equals("temp")) {
			srb.setFocusFour("8-" + (temperature));
		}	
		if (oneDate.equals("step")) {
			srb.setFocusOne("9-" + (step));
		}
		if (twoDate.equals("step")) {
			srb.setFocusTwo("9-" + (step));
		}
		if (threeDate.equals("step")) {
			srb.setFocusThree("9-" + (step));
		}
		if (fourDate.equals("step")) {
			srb.setFocusFour("9-" + (step));
		}
		if (oneDate.equals("steprate")) {
			srb.setFocusOne("10-" + (stepRate));
		}
		if (twoDate.equals("steprate")) {
			srb.setFocusTwo("10-" + (stepRate));
		}
		if (threeDate.equals("steprate")) {
			srb.setFocusThree("10-" + (stepRate));
		}
		if (fourDate.equals("steprate")) {
			srb.setFocusFour("10-" + (stepRate));
		}		
}
	/**
	 * Same clock formatting as showTimeCount, but without the voice report and without updating
	 * tempTimelong; 100 hours or more gives 00:00:00.
	 */
	public String showTimeCount1(long time) {
		String alltime1 = null;
		if (time >= 100 * 3600 * 1000) {
			alltime1 = "00:00:00";
			return alltime1;
		}
		// 小时
		int hour = (int) (time / (1000 * 3600));
		String hourStr_Zero = "0" + hour;
		hourStr_Zero = hourStr_Zero.substring(hourStr_Zero.length() - 2,
				hourStr_Zero.length());
		// 分钟
		int minute = (int) ((time - hour * 1000 * 3600) / (1000 * 60));
		String minutuStr_Zero = "0" + minute;
		minutuStr_Zero = minutuStr_Zero.substring(
				minutuStr_Zero.length() - 2, minutuStr_Zero.length());
		// 秒
		int second = (int) ((time - hour * 1000 * 3600 - minute * 1000 * 60) / (1000));
		String secondStr_Zero = "0" + second;
		secondStr_Zero = secondStr_Zero.substring(
				secondStr_Zero.length() - 2, secondStr_Zero.length());

		alltime1 = hourStr_Zero + ":" + minutuStr_Zero + ":"
				+ secondStr_Zero;
		return alltime1;
	}
	/**
	 * n_2 and x_2 count the reports already spoken by distance and by time. Time mode speaks once
	 * elapsed seconds pass the covered span by more than one interval: with 5 minutes, the first
	 * report comes at 301 s and the next after 601 s. Distance mode speaks at each whole multiple,
	 * so with 1 km at 1.0 km and then 2.0 km. An interval of 0 never speaks, and an empty speak
	 * type skips both modes.
	 */
	final void voice_play(){
		if(!paly_type.isEmpty()){
			
			double juli_1 = spu
					.speakInterval() * n_2;
			long tempTimelong1_1 = spu
					.speakInterval() * 60 * x_2;
			if (paly_type.equals("time")) {
				if((tempTimelong / 1000 - tempTimelong1_1) > spu.speakInterval()*60 ){
					if((spu.speakInterval() *60 ) > 0){
						x_2++;
						xunFeiSpeaking("用时"+showTimeCount1(tempTimelong)+","+"已运动"+formatDouble(mDistance * 0.001)+"公里。");
					}
				}
			}
			if (paly_type.equals("juli")) {
				if (mDistance * 0.001 - juli_1 >= spu.speakInterval()) {
					if (spu.speakInterval() > 0) {
						n_2++;
						xunFeiSpeaking("已运动" + formatDouble(mDistance * 0.001) + "公里，用时"
								+ showTimeCount1(tempTimelong));
					}
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		// The call listener is removed first, outside the try.
		if (tm != null && psl != null) {
			tm.listen(psl, PhoneStateListener.LISTEN_NONE);
		}
		// The rest of the cleanup shares one try block. An exception from any unregister or unbind
		// skips the steps after it, and super.onDestroy still runs.
		try {
			if(wakeLock != null){
				wakeLock.release();
			}
	
			if(ispuse){
				ispuse = false;
			}

			unregisterReceiver(myBroadcastReceiver);
			unregisterReceiver(mSportService.mScreenOffReceiver);
			unregisterReceiver(mediaPlayerBroadcastReceiver);
			if (mediaPlayerManager != null) {
				mediaPlayerManager.unbindService();
			}
			if(mSportService!=null){
				mSportService.removeSportListener(SportActivity.this);
				unbindService(sportConnection);
				sportConnection = null;
			}
			if (bluetoothConnectUtils != null) {
				bluetoothConnectUtils.unregisterBoradcastReceiver();
			}
			unregisterReceiver(mBroadcastReceiverDevice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onDestroy();
	}

	/**
	 * synchronized Collect information Server
	 *
	 * @param pros
	 */
	void synchroServerCollectInfo(List<Song> pros) {
		// Only adds entries: songs of type 1 are saved to CollectedSongDao when missing, and
		// nothing is removed here. getType must parse as an integer.
		for (int i = 0; i < pros.size(); i++) {
			if (Integer.parseInt(pros.get(i).getType()) == 1) {
				// 即为收藏歌曲
				boolean isfav = CollectedSongDao.getInstance(this).exists(infoBean.getUserid(),
						pros.get(i).getId() + "");
				if (!isfav) {
					LogUtils.d("====kkk==id==" + pros.get(i).getId() + "===name==" + pros.get(i).getName());
					try {
						CollectedSongDao.getInstance(this).save(infoBean.getUserid(), pros.get(i).getId() + "");
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	void updateSongCollectState(String songId) {
		// An empty id or -1 leaves the icon unchanged; otherwise the icon shows whether the local
		// table holds the song for this user.
		if (!TextUtils.isEmpty(songId) && !songId.equals("-1")) {
			if (CollectedSongDao.getInstance(this).exists(infoBean.getUserid(), songId)) {
				mCollect.setImageResource(R.drawable.collectsport);
			} else {
				mCollect.setImageResource(R.drawable.bcollectsport);
			}
		}
	}

	void updateSongItemList() {
		// The adapter gets the song id and state only for player flag 0. If no adapter is
		// attached, the method returns before touching the play button. The button icons use the
		// same state mapping as PlayerOrPause.
		int[] playerInfo = { mediaPlayerManager.getSongId(),
				mediaPlayerManager.getPlayerState() };
		if (mediaPlayerManager.getPlayerFlag() == 0) {
			if (listview_ou_sport.getAdapter() == null) {
				return;
			}
			((MySongListAdapter) listview_ou_sport.getAdapter())
					.setPlayerInfo(playerInfo);
		}
		int state = mediaPlayerManager.getPlayerState();
		if (state == 3 || state == 4 || state == 1) {
			mPlayOrPause.setImageResource(R.drawable.sportbottom_pause_n);
		} else if (state == 2) {
			mPlayOrPause.setImageResource(R.drawable.sportbottom_play_n);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared here and set in onStop. While it is true, MyLocationListener skips drawTrack,
		// and drawTrackEnd redraws to catch up.
		isInBackground = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		isInBackground = true;
	}

	/**
	 * activity serviceconnection
	 */
	ServiceConnection sportConnection = new SportActivitySportServiceConnection(this);

	/**
	 * Starts true, is set true by the continue button and cleared in onDestroy. It decides whether
	 * step rates are stored and which controls UpOrDown shows.
	 */
	public boolean ispuse = true;

	/**
	 * Lists the menus in the activity's own fmlist rather than a copy, so setSongList swaps the
	 * activity's field and the count always follows it. Rows show the 1-based position and the
	 * menu name, and the state icon and artist are hidden when a row is inflated.
	 */
	static class MySongListAdapter extends BaseAdapter {
		private int[] playerInfo = new int[2];
		LayoutInflater layoutInflater;
	    final SportActivity activity;

		public MySongListAdapter(SportActivity paramFunction) {
			this.activity=paramFunction;
			this.layoutInflater =
					((LayoutInflater) this.activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			// Both entries stay -1 until setPlayerInfo or setPlayerState is called.
			this.playerInfo[0] = -1;
			this.playerInfo[1] = -1;
		}

		@Override
		public int getCount() {
			return this.activity.fmlist.size();
		}

		@Override
		public Object getItem(int position) {
			return this.activity.fmlist.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg0) {
			// Each row is inflated once and then reused through its ViewHolder tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(this.activity).inflate(2130903195,
						null);
				ViewHolder viewholder = new ViewHolder(this);
				viewholder.musicId = (TextView) convertView
						.findViewById(R.id.music_id);
				viewholder.musicName = (TextView) convertView
						.findViewById(R.id.music_name);
				viewholder.musicArtist = (TextView) convertView
						.findViewById(R.id.music_singer);
				viewholder.musicState = (ImageView) convertView
						.findViewById(R.id.music_item_state);
				viewholder.musicState.setVisibility(View.GONE);
				viewholder.musicArtist.setVisibility(View.GONE);
				convertView.setTag(viewholder);

			}
			ViewHolder viewholder = (ViewHolder) convertView.getTag();
			MusicMenu fm = this.activity.fmlist.get(position);
			String strnum = (position + 1) + "";
			viewholder.musicId.setText(strnum);
			viewholder.musicName.setText(fm.getName());
			return convertView;
		}

		public void setPlayerInfo(int[] playerInfo) {
			this.playerInfo = playerInfo;
			notifyDataSetChanged();
		}

		/**
		 * Writes into the current array, which after setPlayerInfo is the array the caller passed
		 * in.
		 */
		public void setPlayerState(int state) {
			this.playerInfo[1] = state;
			notifyDataSetChanged();
		}

		public void setSongList(List<MusicMenu> fmlist) {
			this.activity.fmlist = fmlist;
			notifyDataSetChanged();
		}

		/**
		 * Holds one row's views; PlayerOrPause reads musicState from a clicked row's tag.
		 */
		public static class ViewHolder {
			public TextView musicId;
			public TextView musicName;
			public TextView musicArtist;
			public ImageView musicState;
		    final MySongListAdapter adapter;

			public ViewHolder(MySongListAdapter paramFunction$MySongListAdapter) {
				this.adapter=paramFunction$MySongListAdapter;
			}
		}
	}

	/**
	 * Registered for the device-disconnected action in onCreate. It updates the headset image,
	 * heart-rate icon, hint text and Bluetooth label that initView sets, according to
	 * BluetoothMsg.isOpen.
	 */
	static class BroadcastReceiverDevice extends BroadcastReceiver {
		final SportActivity activity;

		BroadcastReceiverDevice(SportActivity paramFunction) {
			this.activity = paramFunction;
		}

		public void onReceive(Context paramContext, Intent paramIntent) {
			if (BluetoothMsg.isOpen == true) {
				this.activity.headset_img
						.setImageDrawable(this.activity.getResources().getDrawable(
								2130838171));
				this.activity.tab_rate_img.setImageDrawable(this.activity
						.getResources().getDrawable(2130837767));
				this.activity.xinlv_text_tishi.setTextColor(this.activity
						.getResources().getColor(2131099656));
				String str = this.activity.xinlv_text_tishi.getText().toString();
				if (!TextUtils.isEmpty(str)&&str.indexOf("- -")>=0) {
					this.activity.xinlv_text_tishi.setText("- -BPM");
				} 

				this.activity.mTextView_BT.setVisibility(View.VISIBLE);
				this.activity.mTextView_BT.setTextColor(this.activity
						.getResources().getColor(2131099656));
			} else {
				this.activity.headset_img
						.setImageDrawable(this.activity.getResources().getDrawable(
								2130838170));
				this.activity.tab_rate_img.setImageDrawable(this.activity
						.getResources().getDrawable(2130837766));
				this.activity.xinlv_text_tishi.setTextColor(this.activity
						.getResources().getColor(
								2131099668));
				this.activity.mTextView_BT.setVisibility(View.GONE);
				this.activity.xinlv_text_tishi.setText("- -BPM 心率需要连接耳机");
			}

		}
	}

	static class MediaPlayerBroadcastReceiver extends BroadcastReceiver {
		final SportActivity activity;

		MediaPlayerBroadcastReceiver(SportActivity paramFunction) {
			this.activity = paramFunction;
		}

		public void onReceive(Context paramContext, Intent paramIntent) {
			// The flag extra picks the update, and a missing flag (-1) matches no branch. 0
			// updates seek progress, 1 a prepared song, 2 the initial state, 3 the list rows and 4
			// the buffer.
			int i = paramIntent.getIntExtra("flag", -1);
			if (i == 0) {
				LogUtils.d("===FLAG_CHANGED==0");
				int j = paramIntent.getIntExtra("playerState", 0);
				int k = paramIntent.getIntExtra("currentPosition", 0);
				int m = paramIntent.getIntExtra("duration", 0);
				this.activity.mSeekBar.setProgress(k);
				this.activity.mSeekBar.setMax(m);
				this.activity.updateSongCollectState(this.activity.musicId);
			} else if (i == 1) {
				LogUtils.d("===FLAG_PREPARE==1");
				this.activity.mPlayingName.setText(
						paramIntent.getStringExtra("title"));
				this.activity.mPlayingName.setFocusable(true);
				this.activity.mPlayingName.requestFocus();
				this.activity.mSongBpm.setText(paramIntent.getStringExtra("bpm"));
				this.activity.music_rate_count
						.setText(paramIntent.getStringExtra("bpm") + "BPM");
				// musicId must be set before updateSongCollectState reads it.
				this.activity.musicId = paramIntent.getStringExtra("musicId");
				// The bpm extra must be numeric, because Float.parseFloat throws for text or a
				// missing value.
				this.activity.music_barview
						.setProgress(Float.parseFloat(paramIntent.getStringExtra("bpm")));
				// 自动切换播放模式
				if (this.activity.mediaPlayerManager.getPlayerMode() != 2)
					this.activity.mediaPlayerManager.setPlayerMode(2);
				int m = paramIntent.getIntExtra("duration", 0);
				int k = paramIntent.getIntExtra("currentPosition", 0);
				this.activity.mSeekBar.setMax(m);
				this.activity.mSeekBar.setProgress(k);
				this.activity.mSeekBar.setSecondaryProgress(0);
				this.activity.updateSongCollectState(this.activity.musicId);
				this.activity.updateSongItemList();
			} else if (i == 2) {
				LogUtils.d("===FLAG_INIT==2");
				int m = paramIntent.getIntExtra("currentPosition", 0);
				int k = paramIntent.getIntExtra("duration", 0);
				int j = paramIntent.getIntExtra("playerState", 0);
				this.activity.mPlayingName.setText(
						paramIntent.getStringExtra("title"));
				this.activity.mPlayingName.setFocusable(true);
				this.activity.mPlayingName.requestFocus();
				this.activity.mSongBpm.setText(paramIntent.getStringExtra("bpm"));
				this.activity.musicId = paramIntent.getStringExtra("musicId");
				this.activity.music_rate_count
						.setText(paramIntent.getStringExtra("bpm") + "BPM");
				this.activity.music_barview
						.setProgress(Float.parseFloat(paramIntent.getStringExtra("bpm")));
				// 自动切换播放模式
				if (this.activity.mediaPlayerManager.getPlayerMode() != 2)
					this.activity.mediaPlayerManager.setPlayerMode(2);
				this.activity.mSeekBar.setMax(k);
				this.activity.mSeekBar.setProgress(m);
				this.activity.updateSongCollectState(this.activity.musicId);
				// The player state picks one of two play-button drawables: states 3 and 4 get one,
				// all others the second.
				if ((j == 3) || (j == 4))
					this.activity.mPlayOrPause
							.setImageResource(2130837685);
				else
					this.activity.mPlayOrPause
							.setImageResource(2130837689);
			} else if (i == 3) {
				LogUtils.d("===FLAG_LIST==3");
				this.activity.updateSongItemList();
			} else if (i == 4) {
				LogUtils.d("===FLAG_BUFFERING==4");
				// Secondary progress is percent times max/100 truncated to an int. Example: max
				// 200000 and 50 percent give 50 * 2000 = 100000. A max under 100 always gives 0.
				int m = paramIntent.getIntExtra("percent", 0)
						* (int) (this.activity.mSeekBar.getMax() / 100.0F);
				this.activity.mSeekBar.setSecondaryProgress(m);
			}
		}
	}

	/**
	 * For every fix it updates the location dot. On the first fix after isFirstLoc it recenters
	 * the map and clears the track, then it stores the start point. For later distinct points it
	 * updates speed, maximum speed, distance and the track.
	 */
	public static class MyLocationListener implements BDLocationListener {
	    final SportActivity activity;

	    public MyLocationListener(
	            SportActivity paramFunction) {
	        this.activity = paramFunction;
	    }

	    @Override
	    public void onReceiveLocation(BDLocation location) {
	        MyLocationData locData = new MyLocationData.Builder()
	                .accuracy(location.getRadius()). // 设置定位数据的精度信息，单位：米
	                        latitude(location.getLatitude())  // 设置定位数据的纬度
	                .longitude(location.getLongitude())     // 设置定位数据的经度
	                .build();
	        activity.mvMapView.getMap().setMyLocationData(locData);
	        LogUtil.debug("定位 locantion lat=" + location.getLatitude() + " " +
	                "long =" + location.getLongitude());
	        if (activity.isFirstLoc) { //第一次定位，定位地图到定位点
	            activity.move2LocationPoint(location);
	            activity.locationList.clear();//清除之前的点
	            activity.isRecordTrack = true;
	            activity.isFirstLoc = false;
	        }


	        if (activity.isRecordTrack && activity.locationList != null) {
	            if (activity.locationList.size() == 0) {	//第一次，没有记录信息时，添加新坐标点到列表中
	                activity.locationList.add(location);
	                if (!activity.isMarkStart) {
	                    activity.drawStart(location);
	                }

	                // Every recorded fix, repeated ones included, is added to lat_list and
	                // lon_list; only distinct points reach locationList.
	                activity.start_lat = location.getLatitude();
	                activity.start_lon = location.getLongitude();
	                activity.lat_list.add(activity.start_lat);
	                activity.lon_list.add(activity.start_lon);
	            } else {

	                activity.start_lat = location.getLatitude();
	                activity.start_lon = location.getLongitude();
	                activity.lat_list.add(activity.start_lat);
	                activity.lon_list.add(activity.start_lon);
	                // 与上一个坐标点相同时不更新轨迹
	                boolean isSamePoint;
	                BDLocation lastLocation =
	                        activity.locationList.get(activity.locationList.size() - 1);
	                // Counts as the same point only when both coordinates match exactly; such a
	                // fix adds nothing to distance, speed or the track.
	                isSamePoint = lastLocation.getLatitude() == location.getLatitude() &&
	                        lastLocation.getLongitude() == location.getLongitude();

	                // The city is taken from every fix after the first, repeated ones included.
	                activity.addressStr = location.getCity();
	                if (!isSamePoint) {
	                    //监听速度
	                    if (location.hasSpeed() &&
	                            activity != null) {
	                        // Speed is rounded before use. A new maximum is sent with what 1008,
	                        // the value of MSG_MAXSPEED_CHANGE.
	                        activity.speed =
	                                activity.formatDouble(location.getSpeed());
	                        NumberFormat df = NumberFormat.getNumberInstance();
	                        df.setMaximumFractionDigits(2);

	                        activity.onSpeedValueChange(activity.speed);

	                        if (activity.speed > activity.maxspeed) {
	                            activity.maxspeed =
	                                    activity.speed;
	                            Message msg =
	                                    activity.sportHandler.obtainMessage(1008);
	                            msg.obj = activity.maxspeed;
	                            activity.sportHandler.sendMessage(msg);
	                        }
	                    }

	                    // The map recenters before distance is updated; drawTrack runs only while
	                    // the screen is in the foreground.
	                    activity.move2LocationPoint(location);
	                    activity.addLocationAndCalculateDistance(location);
	                    if (!activity.isInBackground) {

	                        activity.drawTrack();
	                    }
	                }
	            }
	        }
	    }
	}
}
