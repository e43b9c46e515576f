/*
 * Splash screen that shows a start image, then sends the user to a help screen on first run or to
 * login afterwards. mHandler drives the image and navigation steps, while bluetoothHandler
 * receives Bluetooth discovery events and music service replies. onStart shows the cached image
 * URL or goes straight to navigation, and also asks the server for a fresh image. onResume, when
 * stored user info exists, restores the saved Bluetooth address, creates a BluetoothConnectUtils
 * bound to bluetoothHandler, and requests either a recommended menu or the last played menu's song
 * list.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.db.SystemSetting;
import com.prilabex.app.model.StartPageObject;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.DeviceInfoHelper;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.json.JSONObject;

/**
 * Calls finish after starting the next screen, so this splash screen does not stay on the back
 * stack.
 */
public class StartActivity extends BaseActivity {

	/**
	 * 获取启动页图片
	 */
	public static final int WHAT_GET_START_IMAGE = 1;
	/**
	 * 进入登录或引导页面
	 */
	public static final int WHAT_GET_GO_LOGIN = 2;
	/**
	 * Shows either the bg_start drawable or the downloaded start bitmap.
	 */
	ImageView mBgLayout;
	/**
	 * mHandler handles only this code and WHAT_GET_GO_LOGIN; obj carries the image path as text.
	 */
	private final static int WHAT_SHOW_START_IMAGE = 1011;

	/**
	 * Stays null until onResume finds user info, and is replaced by a new instance on each such
	 * resume; onDestroy checks for null before cleanup.
	 */
	BluetoothConnectUtils bluetoothConnectUtils;

	private StartActivity context;

	/**
	 * Request codes matched in onActivityResult.
	 */
	private final int REQUEST_BLUETOOTH_ENABLE = 2000;

	private final int REQUEST_LINK_DEVICE = 2001;

	private UserInfoBean infoBean;

	/**
	 * Set by message 1010; the next onResume calls rediscovery once and clears it.
	 */
	boolean isBonding = false;

	// 开始界面配图
	private final int MSG_START_IMAGE = 3002;

	/**
	 * Read from SystemSetting "music_menu_id" in initInfo; empty or "-1" means no last menu, and
	 * any other value must parse as an int.
	 */
	private String lastMusicMenu;

	private PushAgent mPushAgent;

	private SharedPreferencesHelper sharedPreferencesHelper;

	private EditText mEditText_content;
	private EditText mEditText_yusu;

	private EditText mEditText_yindiao;

	/**
	 * Set once a 10002 message has triggered a song list request.
	 */
	boolean menuListLoaded = false;

	/**
	 * 播放音乐的列表是否已经被加载
	 */
	private boolean songListLoaded = false;

	private final int STORAGE_PERMISSIONS_REQUEST = 12;

	protected SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);

		initView();

		// Turns off automatic activity duration tracking, so page time comes from the
		// onPageStart/onPageEnd pair in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(true);

		MobclickAgent.updateOnlineConfig(this);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The push agent is enabled and told that the app started before the registration id is
		// read.
		mPushAgent = PushAgent.getInstance(this);

		mPushAgent.enable();

		mPushAgent.onAppStart();

		getDeviceInfo(StartActivity.this);

		String deviceToken = UmengRegistrar.getRegistrationId(StartActivity.this);
		Log.e("oo", deviceToken);

	}

	/*
	 * 得到设备的唯一标示
	 */
	public static String getDeviceInfo(Context context) {
		// Builds a JSON text with "mac" and "device_id"; any exception, for example a missing
		// service, is printed and the method returns null.
		String result = null;
		try {
			JSONObject json = new JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();

			// The raw MAC goes under "mac" before the variable is reused for the device id.
			String mac = info.getMacAddress();

			json.put("mac", mac);
			String device_id = tm.getDeviceId();

			// A non-empty telephony device id replaces the MAC as the id candidate.
			if (!TextUtils.isEmpty(device_id)) {
				mac = device_id;
			}

			// ANDROID_ID is used only when both the device id and the MAC are empty; e.g. an empty
			// device id and MAC "m" give device_id "m".
			json.put(
					"device_id",
					TextUtils.isEmpty(mac) ? Settings.Secure.getString(
							context.getContentResolver(),
							Settings.Secure.ANDROID_ID) : mac);

			result = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * User info is loaded only while infoBean is null, but lastMusicMenu is re-read on every
	 * resume.
	 */
	void initInfo() {
		if (infoBean == null)
			infoBean = AppUtil.getUserInfo(this);
		lastMusicMenu = new SystemSetting(this, false).getValue("music_menu_id");
	}

	/**
	 * Must run before onStart, because postStartImage and setStartImage use mBgLayout and
	 * startLoginOrHelp uses sharedPreferencesHelper.
	 */
	void initView() {
		context = this;
		sharedPreferencesHelper = new SharedPreferencesHelper(this);
		mBgLayout = (ImageView) findViewById(R.id.bg_layout);

	}

	/**
	 * Receives events from BluetoothConnectUtils and replies from mMusicServices, so every case
	 * assumes bluetoothConnectUtils was created in onResume.
	 */
	private Handler bluetoothHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1012:
				bluetoothConnectUtils.cancleDiscovery();
				break;
			case 1002:
				bluetoothConnectUtils.setBluetoothEnable();
				break;

			case 1001:
				bluetoothConnectUtils.startDiscovery();
				break;

			// Retries discovery while discoveryCount is below 2; at 2 or more it resets the count
			// to 0 and stops retrying.
			case 1008:
				if (bluetoothConnectUtils.discoveryCount >= 2) {
					bluetoothConnectUtils.discoveryCount = 0;
				} else {
					bluetoothConnectUtils.startDiscovery();
				}

				break;
			case 1010:
				// Lowers the retry count and marks a bond in progress, so the next onResume
				// restarts discovery.
				bluetoothConnectUtils.discoveryCount--;
				isBonding = true;
				break;

			case 10002:

				// Concatenation turns obj into text, giving "null" when obj is null.
				String menuId = msg.obj + "";
				requestSongList(menuId);
				menuListLoaded = true;

				break;

			case MSG_START_IMAGE:
				// The server reply arrives as JSON text under "result" and is parsed with
				// fastjson; only respcode "00" counts as success.
				String data = msg.getData().getString("result");
				StartPageObject startPageObject = com.alibaba.fastjson.JSONObject
						.parseObject(data, StartPageObject.class);

				if (TextUtils.equals("00", startPageObject.getRespcode())) {

					if (startPageObject.getObjson() != null
							&& startPageObject.getObjson().size() > 0) {

					}

				}

				break;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A granted enable request starts discovery unless it is already running; a link-device
		// return saves the current device only if the A2DP profile reports connected, whatever the
		// result code.
		switch (requestCode) {
		case REQUEST_BLUETOOTH_ENABLE:
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (!bluetoothConnectUtils.isDiscovering()) {
					bluetoothConnectUtils.startDiscovery();
				}
				break;

			default:
				break;
			}
			break;

		case REQUEST_LINK_DEVICE:
			int conn = bluetoothConnectUtils.getBluetoothAdapter().getProfileConnectionState(
					BluetoothProfile.A2DP);
			if (conn == BluetoothProfile.STATE_CONNECTED) {
				bluetoothConnectUtils.saveBluetoothDeviceInfo(bluetoothConnectUtils
						.getCurrentDevice());
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup is skipped when onResume never created the helper, i.e. no user info was found.
		if (bluetoothConnectUtils != null) {
			bluetoothConnectUtils.unregisterBoradcastReceiver();
			bluetoothConnectUtils.cancleDiscovery();
			bluetoothConnectUtils.closeProfileProxy();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("startActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("startActivity");
		MobclickAgent.onResume(this);

		// Runs on each resume, so a user who logs in elsewhere is picked up on return.
		initInfo();

		if (infoBean != null) {

			// Defaults to "" when no address was saved; the same value becomes the last address.
			BluetoothMsg.BlueToothAddress = getSharedPreferences("bluetooth_address",
					Context.MODE_PRIVATE).getString("KEY_BLUETOOTH_ADDRESS", "");
			BluetoothMsg.lastblueToothAddress = BluetoothMsg.BlueToothAddress;

			// A new helper is created on each resume with bluetoothHandler, so its events come
			// back to this activity.
			bluetoothConnectUtils = new BluetoothConnectUtils(this, bluetoothHandler);
			bluetoothConnectUtils.checkBluetoothEnable();

			// An empty value or -1 asks for a recommended menu; otherwise the stored id becomes
			// the application's last played menu and its songs are requested.
			if (TextUtils.isEmpty(lastMusicMenu)
					|| Integer.parseInt(lastMusicMenu) == -1) {
				requestRecomendMenu();
			} else {
				prilaBexApplication.setLastPlayMenuId(Integer.parseInt(lastMusicMenu));
				requestSongList(lastMusicMenu);

			}

			// The receiver is registered on each resume and unregistered only in onDestroy.
			bluetoothConnectUtils.registerBoradcastReceiver();
			if (isBonding) {
				bluetoothConnectUtils.rediscovery();
				isBonding = false;
			}
			// Records for other code whether user info was missing.
			Constants.isInfoNull = false;
		} else {
			Constants.isInfoNull = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs every time the activity becomes visible, not only on first creation.
		postStartImage();
	}

	/**
	 * 从服务器获取启动图片
	 */
	void postStartImage() {
		// 获取本地savedURL，如果存在就直接显示，如果不存在则不显示
		SharedPreferences preferences = getSharedPreferences("PRILABEX_CACHE",
				Context.MODE_PRIVATE);
		// A cached URL is shown at once through WHAT_SHOW_START_IMAGE; with no cache, navigation
		// is queued right away.
		String savedURL = preferences.getString("KEY_START_IMAGE", "");
		if (!TextUtils.isEmpty(savedURL)) {
			Message msg = mHandler.obtainMessage();
			msg.what = WHAT_SHOW_START_IMAGE;
			msg.obj = savedURL;
			msg.sendToTarget();
		} else
			mHandler.sendEmptyMessage(WHAT_GET_GO_LOGIN);
		// The server request is sent in both cases, with the device info as its key and mHandler
		// as the reply target.
		String IMEI = DeviceInfoHelper.getDeviceInfo(this);
		mSetServices.loadStartImage(mHandler, IMEI);
	}

	void requestRecomendMenu() {
		// Replies go to bluetoothHandler, not mHandler.
		mMusicServices.recommend_song_menu_StartActivity(bluetoothHandler);
	}

	void requestSongList(String menuId) {
		mMusicServices.request_song_list_StartActivity(bluetoothHandler, menuId);
	}

	/**
	 * 设置启动页图片
	 * 
	 * @param imgPath
	 */
	void setStartImage(String imgPath) {
		// An empty path shows the default drawable and navigates after 500 ms.
		if (TextUtils.isEmpty(imgPath)) {
			mBgLayout.setBackgroundResource(R.drawable.bg_start);
			mHandler.sendEmptyMessageDelayed(WHAT_GET_GO_LOGIN, 500);
			return;
		}
		// 判断IMGURL是否携带http://，没有补齐
		if (!imgPath.contains("http://"))
			imgPath = Constants.IP_ADDRESS + imgPath;
		bitmapTools.loadImage(mBgLayout, imgPath, new ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed load falls back to the default drawable with the same 500 ms delay.
				mBgLayout.setBackgroundResource(R.drawable.bg_start);
				mHandler.sendEmptyMessageDelayed(WHAT_GET_GO_LOGIN, 500);

			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// 没有错误但是图片未成功获取，不处理继续请求
				Bitmap bitmap = response.getBitmap();
				// The image loader can call onResponse with a null bitmap before the download
				// finishes; only a real bitmap is shown, followed by navigation after 2000 ms.
				if (bitmap != null) {
					mBgLayout.setImageBitmap(bitmap);
					mHandler.sendEmptyMessageDelayed(WHAT_GET_GO_LOGIN, 2000);
				}
			}
		}, null);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_SHOW_START_IMAGE:
				setStartImage(msg.obj.toString());
				break;

			case WHAT_GET_GO_LOGIN:
				// 进入登录或引导页面
				startLoginOrHelp();
				break;
			}
		}
	};

	public void startLoginOrHelp() {

		// getPreferences is private to this activity, so "first_open" is kept apart from the other
		// settings files.
		SharedPreferences p = getPreferences(MODE_PRIVATE);
		int first_open = p.getInt("first_open", 0);

		// 0, the default, means first run: the flag is set to 1, the defaults below are written
		// and HelpActivity opens; later runs open LoginActivity.
		if (first_open == 0) {
			SharedPreferences.Editor editor = p.edit();
			editor.putInt("first_open", 1);
			// commit writes synchronously, so the flag is stored before the next screen starts.
			editor.commit();

			// These defaults are written only on first run and are never overwritten later by this
			// activity.
			sharedPreferencesHelper.putString("dataChangeOne", "peisu");
			sharedPreferencesHelper.putString("dataChangeTwo", "time");
			sharedPreferencesHelper.putString("dataChangeThree", "kaluli");
			sharedPreferencesHelper.putString("dataChangeFour", "speed");

			sharedPreferencesHelper.putString("sportDestination", "nosetting");
			sharedPreferencesHelper.putFloat("temperature", (float) 38);
			sharedPreferencesHelper.putInt("typeDate", 1);
			sharedPreferencesHelper.putString("speakType", "juli");
			// //播放语音和提示语音
			sharedPreferencesHelper.putBoolean("speakSwitchState", true);// 语音提示灯，分时，心率同时开启或关闭
			sharedPreferencesHelper.putBoolean("speakSwitch", true);// 挥动开关
			sharedPreferencesHelper.putInt("speakMode", 1);// 播放语音，默认离线语音
			sharedPreferencesHelper.putBoolean("speakPerHour", true);// 分时语音
			sharedPreferencesHelper.putBoolean("speakHeartRate", true);// 心率语音

			// //播放语音和提示语音
			sharedPreferencesHelper.putBoolean("speakSwitch", true);// 挥动开关
			sharedPreferencesHelper.putInt("speakMode", 1);// 播放语音，默认离线语音
			sharedPreferencesHelper.putBoolean("speakPerHour", true);// 分时语音
			sharedPreferencesHelper.putBoolean("speakHeartRate", true);// 心率语音

			// //播放语音和提示语音
			sharedPreferencesHelper.putBoolean("speakSwitch", true);// 挥动开关
			sharedPreferencesHelper.putInt("speakMode", 1);// 播放语音，默认离线语音
			sharedPreferencesHelper.putBoolean("speakPerHour", true);// 分时语音
			sharedPreferencesHelper.putBoolean("speakHeartRate", true);// 心率语音
			startActivity(new Intent(this, HelpActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));// 启动登陆
																	// 活动
		}
		finish();
	}

}
