/*
 * Runs the launch screen. On creation it checks that Bluetooth is on and drives device discovery,
 * pairing and connection through BluetoothConnectUtils, whose events arrive as numbered messages
 * on bluetoothHandler and update the status text. Each resume also fetches either the saved music
 * menu's songs or the recommended menus and then the first menu's songs, storing the results on
 * the application object. HTTP callbacks pass response bodies to the same handler, so parsing and
 * view updates happen on its thread. Moving on is done by posting MSG_GO_HOME to transHandler,
 * which opens MainActivity and finishes this activity, while a background thread animates trailing
 * dots.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnTouch;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.SystemSetting;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.MusicMenuList;
import com.prilabex.app.model.SongList;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.BluetoothConnectUtils;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.SpeechUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.DbException;

public class SplashActivity extends BaseActivity {
	/**
	 * Used as the tag for the lifecycle debug logs.
	 */
	public final String CLASS_NAME = getClass().getSimpleName();
	@ViewInject(R.id.spl_run)
	Button mButton_run;
	@ViewInject(R.id.spl_tip)
	TextView mTextView_tips;
	@ViewInject(R.id.spl_tip_point)
	TextView mTextView_tips_points;
	/**
	 * Request codes are matched in onActivityResult; REQUEST_LINK_DEVICE is the one used when the
	 * Bluetooth settings screen is opened from the dialog.
	 */
	private final int REQUEST_BLUETOOTH_ENABLE = 2000;
	private final int REQUEST_LINK_DEVICE = 2001;
	private final int MSG_GO_HOME = 1000;
	private final int MSG_FIND_DEVICE = 1001;
	private static final int WHAT_TRANSHANDLER_POINT_SHOW = 1010;
	BluetoothConnectUtils bluetoothConnectUtils;
	/**
	 * Set when pairing starts and cleared in onResume after a rediscovery is triggered.
	 */
	boolean isBonding = false;

	/**
	 * These two message codes carry a raw HTTP response body in the bundle under the key "result".
	 */
	private final int MSG_RECOMMEND_MENU = 3000;
	private final int MSG_SONG_LIST = 3001;
	UserInfoBean infoBean;
	private String lastMusicMenu;
	/**
	 * Set to true once the menu or song response has been handled, whether it succeeded, failed or
	 * was empty.
	 */
	boolean menuListLoaded = false, songListLoaded = false;
	protected HttpUtils http = new HttpUtils();

	/**
	 * Created on the thread that builds the activity, so the cases below run on the main thread
	 * and may touch views; it handles both Bluetooth events from BluetoothConnectUtils and parsed
	 * HTTP results.
	 */
	Handler bluetoothHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1002: // bluetooth disabled
				bluetoothConnectUtils.setBluetoothEnable();
				break;
			case MSG_FIND_DEVICE:
				bluetoothConnectUtils.startDiscovery();
				mTextView_tips.setText("搜索设备");
				break;
			case 1008: // no paired device found
				// Allows further discovery passes while discoveryCount is below 2; after that the
				// count is reset for next time and the app goes straight to the home screen
				// without a device.
				if (bluetoothConnectUtils.discoveryCount < 2) {
					bluetoothConnectUtils.startDiscovery();
					mTextView_tips.setText("重新搜索设备");
				} else {
					bluetoothConnectUtils.discoveryCount = 0;
					transHandler.sendEmptyMessageDelayed(MSG_GO_HOME, 0);
				}
				break;
			case 1010: // pairing started
				mTextView_tips.setText("正在匹配设备");
				// Lowers the count that the no-device case compares against 2, leaving room for
				// more discovery passes after a pairing attempt.
				bluetoothConnectUtils.discoveryCount--;
				isBonding = true;
				break;
			case 1012: // pairing succeeded
				mTextView_tips.setText("设备匹配成功");
				LogUtil.error("设备匹配成功");
				// Once pairing succeeds the user is offered the audio-output dialog, and the
				// search is stopped because a device has been found.
				login_r_Dialog();
				bluetoothConnectUtils.cancleDiscovery();
				break;
			case 1014: // device connected
				SpeechUtil.getInstance(getApplicationContext()).speak("设备已连接");
				mTextView_tips.setText("蓝牙连接成功");
				mTextView_tips_points.setVisibility(View.INVISIBLE);
				transHandler.sendEmptyMessageDelayed(MSG_GO_HOME, 0);
				break;
			case 1013: // connecting
				mTextView_tips.setText("蓝牙连接中");
				break;
			case MSG_RECOMMEND_MENU:
				String respone = msg.getData().getString("result");
				MusicMenuList musicMenuList = null;
				try {
					musicMenuList = JSONObject.parseObject(respone,MusicMenuList.class);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				// A parse failure leaves musicMenuList null, so a bad body, a non-"00" code and an
				// empty list all end with an empty menu list stored.
				if (musicMenuList != null && TextUtils.equals("00", musicMenuList.getRespcode())) {
					if (musicMenuList.getObjson().size() > 0){
						prilaBexApplication.setMusicMenuList(musicMenuList.getObjson());
						// The first menu becomes both the temporary and last-played menu, and its
						// songs are requested next; for example a first menu id of 7 leads to
						// requestSongList("7", ...).
						prilaBexApplication.setTempMusicMenuId(musicMenuList.getObjson().get(0).getMusicmenuid());
						prilaBexApplication.setLastPlayMenuId(musicMenuList.getObjson().get(0).getMusicmenuid());
						requestSongList(""+musicMenuList.getObjson().get(0).getMusicmenuid(), infoBean);
					}else{
						prilaBexApplication.setMusicMenuList(new ArrayList<MusicMenu>());
					}
				}else{
					prilaBexApplication.setMusicMenuList(new ArrayList<MusicMenu>());
				}
				menuListLoaded = true;
				break;
			case MSG_SONG_LIST:
				String respone1 = msg.getData().getString("result");
				SongList songList = null;
				try {
					songList = JSONObject.parseObject(respone1,SongList.class);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				if (songList != null && TextUtils.equals("00", songList.getRespcode())) {
					if (songList.getObjson().size() > 0){
						prilaBexApplication.setInitSongList(songList.getObjson());
						// Only a non-empty "00" response is mirrored into the local collection
						// table.
						synchroServerCollectInfo(songList.getObjson());
					}else{
						prilaBexApplication.setInitSongList(new ArrayList<Song>());
					}
				}else{
					prilaBexApplication.setInitSongList(new ArrayList<Song>());
				}
				songListLoaded = true;
				break;

			}
		}
	};

	/**
	 * Only screen-level work is done here: leaving for MainActivity and showing the dot text sent
	 * by the animation thread.
	 */
	Handler transHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GO_HOME:
				Intent homeintent = new Intent();
				trans2Activity(homeintent, MainActivity.class);
				break;
			case WHAT_TRANSHANDLER_POINT_SHOW:
				mTextView_tips_points.setText(String.valueOf(msg.obj));
				break;
			}
		};
	};

	/**
	 * Shown after pairing succeeds. The dialog is not cancelable, so it closes only through its
	 * two buttons: one opens the Bluetooth settings for a result, the other acts like releasing
	 * the run button.
	 */
	final void login_r_Dialog() {
		final Dialog dialog = new Dialog(SplashActivity.this);
		dialog.setCancelable(false);
		// 去掉Dialog顶部的Title栏
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		LayoutInflater li = LayoutInflater.from(this);
		View myview_condition = li.inflate(R.layout.dialog_device_instructions, null);
		// 描述view
		TextView txt_device = (TextView) myview_condition.findViewById(R.id.dialog_tip_message);
		((TextView) myview_condition.findViewById(R.id.dialog_progressBarLine)).setVisibility(View.GONE);
		txt_device.setSingleLine(false);
		txt_device.setGravity(Gravity.LEFT);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins((int) 20, (int) 40, (int) 20, (int) 40);
		txt_device.setLayoutParams(lp);
		txt_device.setText("如果需要耳机作为音频输出，您需要打开设置点击连接。已连接请忽略!");
		dialog.setContentView(myview_condition);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.alpha = 1.0f;
		dialogWindow.setAttributes(params);
		Button but_left = (Button) dialog.findViewById(R.id.drag_timedialogbtn);
		Button but_right = (Button) dialog.findViewById(R.id.dialog_timedialogbtn_cancelvisible);
		but_left.setText("忽略");
		but_right.setText("设置");
		// 按钮单击响应
		but_right.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
				startActivityForResult(intent, REQUEST_LINK_DEVICE);
				dialog.cancel();
			}
		});
		// 按钮单击响应
		but_left.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A synthetic ACTION_UP is fed to the touch handler so that ignoring the dialog
				// follows the same path as tapping the run button: stop discovery and go home.
				onTouchFunction(mButton_run, MotionEvent.obtain(100, 100, MotionEvent.ACTION_UP, 0, 0, 0, 0, 0, 0, 0, 0, 0));
				dialog.cancel();
			}
		});
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.show();
	}
	@OnTouch(R.id.spl_run)
	final boolean onTouchFunction(View v, MotionEvent event) {
		boolean flag = true;
		switch (v.getId()) {
		case R.id.spl_run:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mButton_run.setTextColor(getResources().getColor(R.color.white));
				mButton_run.setSelected(false);
				bluetoothConnectUtils.cancleDiscovery();
				transHandler.sendEmptyMessageDelayed(MSG_GO_HOME, 0);
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mButton_run.setTextColor(getResources().getColor(R.color.login_button_nomal_bg));
				mButton_run.setSelected(true);
			}
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}

	/**
	 * Finishing after the start keeps this screen out of the back stack.
	 */
	final void trans2Activity(Intent intent, Class<? extends Activity> activity) {
		intent.setClass(this, activity);
		startActivity(intent);
		finish();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultcode, Intent data) {
		if (requestCode == REQUEST_BLUETOOTH_ENABLE) {
			switch (resultcode) {
			case Activity.RESULT_CANCELED:
				// If the user refuses to turn Bluetooth on, the app still moves on, after a
				// three-second delay.
				transHandler.sendEmptyMessageDelayed(MSG_GO_HOME, 3000);
				break;
			case Activity.RESULT_OK:
				mTextView_tips.setText("搜索设备");
				if (!bluetoothConnectUtils.isDiscovering()) {
					bluetoothConnectUtils.startDiscovery();
				}
				break;
			}
		} else if (requestCode == REQUEST_LINK_DEVICE) {
			// Returning from the settings screen saves the current device only when an A2DP audio
			// connection is reported as connected.
			if (bluetoothConnectUtils.getBluetoothAdapter().getProfileConnectionState(
					BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED) {
				bluetoothConnectUtils.saveBluetoothDeviceInfo(bluetoothConnectUtils.getCurrentDevice());
			}
		}
		super.onActivityResult(requestCode, resultcode, data);
	}

	/**
	 * User info is loaded only on the first call; the saved menu id is read as a string, and
	 * onResume decides from it which request to make.
	 */
	void initInfo() {
		if (infoBean == null) {
			infoBean = AppUtil.getUserInfo(this);
		}
		SystemSetting systemSetting = new SystemSetting(this, false);
		lastMusicMenu = systemSetting.getValue("music_menu_id");
		LogUtils.d("===savedmenuid==="+lastMusicMenu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Views must be injected before any handler message or animation update writes to them.
		ViewUtils.inject(this);
		getPreferences(MODE_PRIVATE);
		initInfo();
		// Must exist before onResume runs, since onResume registers its receiver and may call
		// rediscovery on it.
		bluetoothConnectUtils = new BluetoothConnectUtils(this, bluetoothHandler);
		bluetoothConnectUtils.checkBluetoothEnable();
		createShortcut();
		mPointShow.start();
	}

	private void createShortcut(){
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Makes the dot animation loop end after its current pass.
		mPointIsResume = false;
		bluetoothConnectUtils.unregisterBoradcastReceiver();
		bluetoothConnectUtils.cancleDiscovery();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.debugAt(CLASS_NAME, "onPause", "onPause");
		if (isBonding) {
			LogUtil.debugAt(CLASS_NAME, "onPause", "bonding");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A saved id other than empty or "-1" skips the recommendation call; for example "12" sets
		// the last-played menu to 12 and requests that menu's songs directly. Otherwise the
		// recommended menus are fetched, and their handler requests the first menu's songs. This
		// runs on every resume.
		if (!TextUtils.isEmpty(lastMusicMenu) && Integer.parseInt(lastMusicMenu) !=-1) {
			LogUtils.d("=====menuid==="+lastMusicMenu);
			prilaBexApplication.setLastPlayMenuId(Integer.parseInt(lastMusicMenu));
			requestSongList(lastMusicMenu, infoBean);
		} else {
			requestRecomendMenu(infoBean);
		}
		bluetoothConnectUtils.registerBoradcastReceiver();
		LogUtil.debugAt(CLASS_NAME, "onResume", "onResume");
		// A pending pairing is treated as finished on return, and discovery is restarted.
		if (isBonding) {
			LogUtil.debugAt(CLASS_NAME, "onPause", "bonding operation end");
			bluetoothConnectUtils.rediscovery();
			isBonding = false;
		}
	}

	void requestRecomendMenu(final UserInfoBean infos) {
		RequestParams user_info_open_params = new RequestParams();
		user_info_open_params.addQueryStringParameter("userid",infos.getUserid());
		RequestCallBack<String> user_info_open_callback = new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				prilaBexApplication.setMusicMenuList(new ArrayList<MusicMenu>());
				menuListLoaded = true;
			}
			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("++recommendMenu++++++++"+responseInfo.result);
				Message msg = new Message();
				msg.what = MSG_RECOMMEND_MENU;
				Bundle bundle = new Bundle();
				bundle.putString("result", responseInfo.result);
				msg.setData(bundle);
				bluetoothHandler.sendMessage(msg);
			}
		};
		
		http.send(HttpMethod.POST,Constants.POST_RECOMMEND_MENU_REQUST,user_info_open_params,user_info_open_callback);
	}
	void requestSongList(final String menuId,final UserInfoBean infos) {
		RequestParams user_info_open_params = new RequestParams();
		user_info_open_params.addQueryStringParameter("musicmenuid",menuId);
		user_info_open_params.addQueryStringParameter("userid",infos.getUserid());
		RequestCallBack<String> user_info_open_callback = new RequestCallBack<String>() {
			@Override
			public void onStart() {
				System.out.println("++requestSongList+++start++");
				super.onStart();
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				prilaBexApplication.setInitSongList(new ArrayList<Song>());
				songListLoaded = true;
			}
			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("++requestSongList++++++++"+responseInfo.result);
				Message msg = new Message();
				msg.what = MSG_SONG_LIST;
				Bundle bundle = new Bundle();
				bundle.putString("result", responseInfo.result);
				msg.setData(bundle);
				bluetoothHandler.sendMessage(msg);
			}
		};
		http.send(HttpMethod.POST,Constants.POST_MENU_MUSICLIST_REQUST,user_info_open_params,user_info_open_callback);
	}

	/**
	 * 点动画
	 */
	private Thread mPointShow = new Thread(new Runnable() {
		// Cycles 0, 1, 2, 3, then back to 0, so the shown text goes "", ".", "..", "..." with a
		// new value every 500 ms.
		private int mCount = 0;

		@Override
		public void run() {
			while (mPointIsResume) {
				String pointStr = "";
				for (int i = 0; i < mCount; i++) {
					pointStr += ".";
				}
				Message message = transHandler.obtainMessage();
				message.obj = pointStr;
				message.what = WHAT_TRANSHANDLER_POINT_SHOW;
				// The string is sent through transHandler because the text view may only be
				// changed on the main thread.
				transHandler.sendMessage(message);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (mCount > 2) {
					mCount = 0;
				} else {
					mCount++;
				}
			}
		}
	});

	/**
	 * 点动画控制 关闭
	 */
	boolean mPointIsResume = true;
	/**
	 * Records locally each song whose type is 1 and that is not yet stored for the current user.
	 * For example, types "1", "0", "1" with the third song already stored lead to saving only the
	 * first. A DbException is printed and the loop goes on with the next song.
	 */
	void synchroServerCollectInfo(List<Song> songs){
		for(int i=0; i<songs.size();i++){
			if(Integer.parseInt(songs.get(i).getType()) == 1 && !CollectedSongDao.getInstance(this).exists(infoBean.getUserid(),songs.get(i).getId()+"")){
				LogUtils.d("===="+"kkk=="+"id=="+songs.get(i).getId()+"===name=="+songs.get(i).getName());
				try {
					CollectedSongDao.getInstance(this).save(infoBean.getUserid(),songs.get(i).getId()+"");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
