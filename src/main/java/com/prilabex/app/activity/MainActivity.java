/*
 * Runs the app's main screen: a four-tab bottom bar that swaps fragments by hiding and showing
 * them, plus the start-of-workout countdown that opens NewSportActivity. It binds SportService and
 * passes the service's Bluetooth, battery and heart-rate callbacks on to one registered
 * IDataRecevier. At startup it picks an initial song list, uploads local sport data for a
 * logged-in user, caches a sample image and starts GPS when permission is held. startAnimHandler
 * is the shared message hub for countdown ticks, the delayed download check and song-menu ids sent
 * back by the music service. showDialog must run before startAnim, because the countdown writes to
 * views that only the dialog assigns.
 */
package com.prilabex.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.Fragment.HomeFragment;
import com.prilabex.app.Fragment.MeFragment;
import com.prilabex.app.Fragment.NewSportFragment;
import com.prilabex.app.Fragment.RadioFragment;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.db.SystemSetting;
import com.prilabex.app.download.DownloadManager;
import com.prilabex.app.download.DownloadService;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.receiver.NetStateReceiver.NetState;
import com.prilabex.app.service.BluetoothStateCallback;
import com.prilabex.app.service.SportDataCallback;
import com.prilabex.app.service.SportService;
import com.prilabex.app.service.SportServiceBinder;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportDataUploadUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.utils.WaveDrawable;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;
import yohyow.andrIoLib.db.DbException;

/**
 * The activity implements both service callback interfaces, so the bound SportService reports
 * straight into it once onServiceConnected registers it.
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements OnClickListener,
		BluetoothStateCallback, SportDataCallback {

	// 主页标签栏的4个部分的布局
	@ViewInject(R.id.ll_bottom_tab)
	private LinearLayout ll_bottom_tab;
	@ViewInject(R.id.rl_sport)
	private RelativeLayout rl_sport;
	@ViewInject(R.id.rl_content)
	private RelativeLayout rl_content;
	@ViewInject(R.id.rl_findout)
	private RelativeLayout rl_findout;
	@ViewInject(R.id.rl_me)
	private RelativeLayout rl_me;

	// 主页标签栏的图标
	@ViewInject(R.id.iv_sport)
	private ImageView iv_sport;
	@ViewInject(R.id.iv_content)
	private ImageView iv_content;
	@ViewInject(R.id.iv_findout)
	private ImageView iv_findout;
	@ViewInject(R.id.iv_me)
	private ImageView iv_me;

	// 主页标签栏的字体
	@ViewInject(R.id.tv_sport)
	private TextView tv_sport;
	@ViewInject(R.id.tv_content)
	private TextView tv_content;
	@ViewInject(R.id.tv_findout)
	private TextView tv_findout;
	@ViewInject(R.id.tv_me)
	private TextView tv_me;

	// 主fragment
	private Fragment sportFragment; // 运动
	private Fragment contentFragment; // 内容
	private Fragment HomeFragment; // 发现
	private Fragment meFragment; // 我的

	/**
	 * Fragment now on screen; addOrShowFragment hides it before showing another, so initTab must
	 * set it before any tab click.
	 */
	private Fragment currentFragment; // 当前fragment
	private MainActivity context;
	private UserInfoBean infoBean;
	private boolean isRequesting;
	private SharedPreferencesHelper sharedPreferencesHelper;
	// 开始运动倒计时动画
	Dialog dialog_select;
	RelativeLayout rlStartAnim;
	TextView tvAnimText;
	Animation animTimeBig;
	Animation animAlphaDismiss;
	/**
	 * The two choice buttons are looked up inside the dialog; the countdown hides them while it
	 * runs and shows them again when it ends.
	 */
	Button sport_in_btn;// 室内
	Button sport_out_btn;// 户外
	/**
	 * First-run overlay, hidden in onCreate on later launches or when tapped.
	 */
	@ViewInject(R.id.mengban_first)
	ImageView mengban_first;

	public SportService mSportService;
	/**
	 * Connecting registers this activity for sport data and Bluetooth state, then queries the
	 * current Bluetooth state from the service.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clearing the reference makes the next bindSportServices call bind again instead of
			// asking for a device reconnect.
			mSportService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mSportService = ((SportServiceBinder) service).getService();
			mSportService.setSportListener(MainActivity.this);
			mSportService.addBluetoothStateListener(MainActivity.this);

			mSportService.getBluetoothState();
		}
	};
	private LocationManager locationManager;
	private LocationListener gpsListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status,
				Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(Location location) {
		}
	};
	/**
	 * Single consumer of forwarded sensor events; while it is null, battery, Bluetooth and
	 * heart-rate callbacks are dropped.
	 */
	public IDataRecevier mDataRecevier;
	/**
	 * Static, shared drawable rebuilt on each initView from the header color and the display
	 * height truncated to an int.
	 */
	public static WaveDrawable mWaveDrawable = null;
	
	/**
	 * Path of a JPEG copy of a drawable in the cache directory, or an empty string when writing it
	 * failed.
	 */
	public static String TEST_IMAGE;
	private static final String FILE_NAME = "pic_lovely_cats1.jpg";
	/**
	 * 获得文件路径
	 */
	private void initImagePath() {
		// The image is written only when the file does not exist yet; an existing file is reused
		// as is.
		try {
			TEST_IMAGE = getCacheDir() + File.separator + FILE_NAME;
			File file = new File(TEST_IMAGE);
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.pic_lovely_cats1);
		        FileOutputStream fos = new FileOutputStream(file);
		        // Quality 100 is the highest JPEG quality setting.
		        pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		        fos.flush();
		        fos.close();
			}

		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure, including decode or stream errors, leaves the path empty so readers can
			// test for that.
			TEST_IMAGE = "";
		}
	}

	/**
	 * Logs whether the measurement succeeded, then passes the flag and value through unchanged.
	 */
	@Override
	public void onHeartRateChange(final boolean pressureSensorState, final int data) {
		if (mDataRecevier != null) {
			if(pressureSensorState){
				LogUtil.error("心率测量成功收到了。。。");
			}else {
				LogUtil.error("心率测量失败收到了。。。");
			}
			mDataRecevier.onHeartRateChange(pressureSensorState, data);
		}
	}

	/**
	 * Temperature, key and step callbacks from the service are accepted but not acted on here.
	 */
	@Override
	public void onTemperatureChange(final double data) {

	}

	@Override
	public void onOutTemperatureChange(double data) {

	}

	@Override
	public void onBatteryChange(final double data) {
		if (mDataRecevier != null) {
			mDataRecevier.onBatteryChange(data);
		}
	}

	@Override
	public void onSpecialShortKey() {

	}

	@Override
	public void onSpecialLongKey() {

	}

	@Override
	public void onStepChange(final int data) {

	}

	@Override
	public void onStepRateChange(final int data) {

	}

	/**
	 * The raw state integer goes to the receiver unchanged.
	 */
	@Override
	public void bluetoothState(final int state) {
		if (mDataRecevier != null) {
			mDataRecevier.onBluetoothStateChange(state);
		}
	}

	/**
	 * Depends on locationManager, which only getGpsPermissionSuccess assigns.
	 */
	final void stopGps() {
		locationManager.removeUpdates(gpsListener);
	}

	/**
	 * Called from onCreate when location permission is already held, and as the base-class hook
	 * for a granted request; devices without a GPS provider return before any listener is
	 * registered.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void getGpsPermissionSuccess() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (locationManager.getProvider(LocationManager.GPS_PROVIDER) == null) {
			return;
		}
		// 获取GPS提供者
		String providerName = locationManager.getProvider(
				LocationManager.GPS_PROVIDER).getName();
		// 开始定位
		locationManager.requestLocationUpdates(providerName, 3 * 1000, 10,
				gpsListener);

		new Thread(new Runnable() {
			@Override
			public void run() {
				stopGps();
			}
		}).start();
	}

	/**
	 * Builds an app-indexing view action that marks the main page as completed, using schema.org
	 * action and status types.
	 */
	public Action getIndexApiAction() {
		Thing indexableNoteMetadata = new Thing.Builder()
				.setName("Main Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder(
				"http://schema.org/ViewAction")
				.setObject(indexableNoteMetadata)
				.setActionStatus("http://schema.org/CompletedActionStatus")
				.build();
	}

	/**
	 * rlStartAnim is assigned only in showDialog, so this must follow a showDialog call.
	 */
	public void getVi() {
		rlStartAnim.setVisibility(View.VISIBLE);
	}

	/**
	 * Exposes the bottom tab bar so other code can work with it.
	 */
	public View getView() {
		return ll_bottom_tab;
	}

	/**
	 * Binds with BIND_AUTO_CREATE when no service is held; otherwise asks the existing service to
	 * reconnect its device and prints any exception.
	 */
	public void bindSportServices() {
		if (mSportService == null || mServiceConnection == null) {
			bindService(new Intent(this, SportService.class),
					mServiceConnection, Context.BIND_AUTO_CREATE);
		} else {
			try {
				mSportService.isReConnectDevice();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Needs ViewInjector.inject to have run, because it attaches click listeners to the injected
	 * tab layouts.
	 */
	public void initView() {
		context = this;
		mWaveDrawable = new WaveDrawable(getResources().getColor(R.color.real_head_beij), (Float.valueOf(AppUtil.displayInforH(this)).intValue()));
		// 页面标签初始化监听事件
		animTimeBig = AnimationUtils.loadAnimation(this, R.anim.anim_scale_big);
		animAlphaDismiss = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha_dimiss);
		// When the fade-out ends, the countdown overlay is set to GONE so it no longer covers the
		// dialog.
		animAlphaDismiss.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				rlStartAnim.setVisibility(View.GONE);
			}
		});

		rl_content.setOnClickListener(this);
		rl_findout.setOnClickListener(this);
		rl_me.setOnClickListener(this);
		rl_sport.setOnClickListener(this);
	}

	private List<MusicMenu> musicMenuList;
	/**
	 * Menu id of the last played song list, read as a string from SystemSetting.
	 */
	private String lastMusicMenu;

	/**
	 * The result is delivered to startAnimHandler; a message with what 10002 carrying a menu id
	 * leads on to requestSongList.
	 */
	public void requestRecomendMenu() {
		mMusicServices.recommend_song_menu_MainActivity(startAnimHandler);
	}

	/**
	 * 初始化歌单歌曲列表
	 */
	void initInfo() {
		if (infoBean == null) {
			infoBean = AppUtil.getUserInfo(this);
		}
		lastMusicMenu = new SystemSetting(this, false).getValue("music_menu_id");
		musicMenuList = prilaBexApplication.getMusicMenuList();
		if (prilaBexApplication.getInitSongList() == null) {
			if (!TextUtils.isEmpty(lastMusicMenu)
					&& Integer.parseInt(lastMusicMenu) != -1) {
				// 记录最后播放的歌单id
				prilaBexApplication.setLastPlayMenuId(Integer
						.parseInt(lastMusicMenu));
				requestSongList(lastMusicMenu);
			} else if (musicMenuList != null && musicMenuList.size() > 0) {
				// 记录最后播放的歌单id
				prilaBexApplication.setLastPlayMenuId(musicMenuList.get(0)
						.getMusicmenuid());
				requestSongList(musicMenuList.get(0).getMusicmenuid() + "");
			} else {
				// 应该在这个位置进行推荐歌单的数据请求
				requestRecomendMenu();
			}
		}
	}

	/**
	 * Song-list results are posted to startAnimHandler.
	 */
	public void requestSongList(String musicMenuId) {
		mMusicServices.request_song_list_MainActivity(startAnimHandler, musicMenuId);
	}

	/**
	 * Steps are ordered: the layout is set and views injected before anything touches them; user
	 * info is loaded before the upload check; the tabs are built after initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XiaomiUpdateAgent.update(MainActivity.this);
		setContentView(R.layout.activity_main);
		sharedPreferencesHelper = new SharedPreferencesHelper(this);
		ViewInjector.inject(this);
		// The download check runs 6000 ms after creation, through the MSG_DOWN case.
		startAnimHandler.sendEmptyMessageDelayed(MSG_DOWN, 6000);
		// getPreferences(0) gives this activity's private preferences. A stored 0 (or missing key)
		// means first launch: the flag is set to 1 and the overlay stays visible.
		SharedPreferences settings = getPreferences(0);
		if (settings.getInt("first_open_3", 0) == 0) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("first_open_3", 1);
			editor.commit();
		} else {
			mengban_first.setVisibility(View.GONE);
		}

		mengban_first.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mengban_first.setVisibility(View.GONE);
			}
		});

		initInfo();

		// The local sport data upload runs only for a user with a non-empty id.
		if (infoBean != null && !TextUtils.isEmpty(infoBean.getUserid())) {
            // 上传本地跑步数据到远程服务器
            SportDataUploadUtil.getInstance()
                                .setContext(getApplicationContext())
                                .setUserId(infoBean.getUserid())
                                .initData()
                                .uploadLocalSportData();
        }

		initView();
		initTab();
		// 获得图片的路径
		initImagePath();
		bindSportServices();
		if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
			// Request code 2 identifies the location permission request.
			requestPermission(2,
					Manifest.permission.ACCESS_FINE_LOCATION);
		} else {
			getGpsPermissionSuccess();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Does nothing when the fragment is already current. Otherwise it hides the current fragment
	 * and either adds the new one, tagged by class name, on first use or shows it again.
	 * commitAllowingStateLoss keeps a tab tap after state saving from throwing.
	 */
	private void addOrShowFragment(
			FragmentTransaction transaction,
			Fragment fragment) {
		if (currentFragment == fragment)
			return;

		if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
			transaction.hide(currentFragment)
					.add(R.id.fragment_contianer, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
		} else {
			transaction.hide(currentFragment)
					.show(fragment).commitAllowingStateLoss();
		}

		// Updated after both the add and the show path, so the next switch hides the right
		// fragment.
		currentFragment = fragment;
	}

	// 标签页面点击事件
	@Override
	public void onClick(View v) {
		// 点击的过程中需要每次都把当前布局隐藏，然后用hide和show的方式设置当前页面要显示的布局。
		switch (v.getId()) {
		case R.id.rl_sport:
			clickTab1Layout();
			break;
		case R.id.rl_content:
			// Only the content and find tabs also send a statistics call before switching.
			mUserServices.statistics(handler,"see_radio");
			clickTab2Layout();
			break;
		case R.id.rl_findout:
			mUserServices.statistics(handler,"see_find");
			clickTab3Layout();
			break;
		case R.id.rl_me:
			clickTab4Layout();
			break;
		// Dialog choice: both buttons are hidden, then the countdown starts with 0 for indoor or 1
		// for outdoor.
		case R.id.btn_sport_in:
			sport_in_btn.setVisibility(View.GONE);
			sport_out_btn.setVisibility(View.GONE);
			startAnim(0);
			break;
		case R.id.btn_sport_out:
			sport_in_btn.setVisibility(View.GONE);
			sport_out_btn.setVisibility(View.GONE);
			startAnim(1);
			break;
		}
	}

	// 标签页面初始化监听事件
	private void clickTab1Layout() {
		// 判断TabLayout1的Fragment是否已经存在
		if (sportFragment == null) {
			// Created lazily on first click and kept afterwards, so the tab's state survives
			// switching.
			sportFragment = new NewSportFragment();
		}
		// Each tab click sends a module_action analytics event whose type value names the tab.
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "sport");
		MobclickAgent.onEvent(this, "module_action", map);
		addOrShowFragment(getSupportFragmentManager().beginTransaction(), sportFragment);
		// tab图标设置
		iv_sport.setImageResource(R.drawable.footbar_sports_press);
		// All four icons and labels are repainted so only the chosen tab shows the pressed image
		// and selected color.
		tv_sport.setTextColor(getResources().getColor(R.color.tab_select));
		iv_content.setImageResource(R.drawable.footbar_choose_normal);
		tv_content.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_findout.setImageResource(R.drawable.footbar_find_normal);
		tv_findout.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_me.setImageResource(R.drawable.footbar_me_normal);
		tv_me.setTextColor(getResources().getColor(R.color.tab_normal));
	}

	/**
	 * Same flow as the sport tab; when not selected, the sport icon uses the indoor image.
	 */
	private void clickTab2Layout() {
		// 判断TabLayout2的Fragment是否已经存在
		if (contentFragment == null) {
			contentFragment = new RadioFragment();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "content");
		MobclickAgent.onEvent(this, "module_action", map);
		addOrShowFragment(getSupportFragmentManager().beginTransaction(), contentFragment);
		iv_sport.setImageResource(R.drawable.footbar_intodoor_normal);
		tv_sport.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_content.setImageResource(R.drawable.footbar_choose_press);
		tv_content.setTextColor(getResources().getColor(R.color.tab_select));
		iv_findout.setImageResource(R.drawable.footbar_find_normal);
		tv_findout.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_me.setImageResource(R.drawable.footbar_me_normal);
		tv_me.setTextColor(getResources().getColor(R.color.tab_normal));
	}

	/**
	 * The field named HomeFragment shadows the class name, so the class is written fully qualified
	 * in initTab.
	 */
	private void clickTab3Layout() {
		// 判断TabLayout3的Fragment是否已经存在
		if (HomeFragment == null) {
			HomeFragment = new HomeFragment();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "findout");
		MobclickAgent.onEvent(this, "module_action", map);
		addOrShowFragment(getSupportFragmentManager().beginTransaction(), HomeFragment);
		iv_sport.setImageResource(R.drawable.footbar_intodoor_normal);
		tv_sport.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_content.setImageResource(R.drawable.footbar_choose_normal);
		tv_content.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_findout.setImageResource(R.drawable.footbar_find_press);
		tv_findout.setTextColor(getResources().getColor(R.color.tab_select));
		iv_me.setImageResource(R.drawable.footbar_me_normal);
		tv_me.setTextColor(getResources().getColor(R.color.tab_normal));
	}

	/**
	 * Same flow for the personal tab, with the find icon reset last.
	 */
	private void clickTab4Layout() {
		// 判断TabLayout4的Fragment是否已经存在
		if (meFragment == null) {
			meFragment = new MeFragment();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "mesetting");
		MobclickAgent.onEvent(this, "module_action", map);
		addOrShowFragment(getSupportFragmentManager().beginTransaction(), meFragment);
		iv_sport.setImageResource(R.drawable.footbar_intodoor_normal);
		tv_sport.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_content.setImageResource(R.drawable.footbar_choose_normal);
		tv_content.setTextColor(getResources().getColor(R.color.tab_normal));
		iv_me.setImageResource(R.drawable.footbar_me_press);
		tv_me.setTextColor(getResources().getColor(R.color.tab_select));
		iv_findout.setImageResource(R.drawable.footbar_find_normal);
		tv_findout.setTextColor(getResources().getColor(R.color.tab_normal));
	}

	/**
	 * Passes the four tab fragment classes to removeRestoredFragments, then adds the sport tab
	 * with a plain commit and makes it currentFragment. The tab colors are set only when that add
	 * happens.
	 */
	private void initTab() {
		removeRestoredFragments(NewSportFragment.class, RadioFragment.class, com.prilabex.app.Fragment.HomeFragment.class, MeFragment.class);

		// 判断TabLayout1的Fragment是否已经存在
		if (sportFragment == null) {
			sportFragment = new NewSportFragment();
		}
		if (!sportFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_contianer, sportFragment, NewSportFragment.class.getName()).commit();
			currentFragment = sportFragment;
			iv_sport.setImageResource(R.drawable.footbar_sports_press);
			tv_sport.setTextColor(getResources().getColor(R.color.tab_select));
			iv_content.setImageResource(R.drawable.footbar_choose_normal);
			tv_content.setTextColor(getResources().getColor(R.color.tab_normal));
			iv_findout.setImageResource(R.drawable.footbar_find_normal);
			tv_findout.setTextColor(getResources().getColor(R.color.tab_normal));
			iv_me.setImageResource(R.drawable.footbar_me_normal);
			tv_me.setTextColor(getResources().getColor(R.color.tab_normal));
		}
	}

	/**
	 * Stores the indoor or outdoor choice and sends the first tick at once.
	 */
	public void startAnim(int go2Sport) {
		this.go2Sport = go2Sport;
		startAnimHandler.sendEmptyMessage(MSG_TIME_COUNT);
	}

	/**
	 * Counts the displayed numbers down; it is reset to 3 at GO so the next countdown starts over.
	 */
	int animCount = 3;
	private int go2Sport = 0;
	/**
	 * Message codes must stay distinct from each other and from 10002, which the handler also
	 * handles.
	 */
	private final int MSG_TIME_COUNT = 1;
	private final int MSG_TIME_COUNT_END = 2;
	private final int MSG_GO = 4;
	private final int MSG_DOWN = 7;
	private DownloadManager downloadManager;
	private final int GPS_PERMISSIONS_REQUEST = 11;
	private final int SENSOR_PERMISSIONS_REQUEST = 12;
	/**
	 * Trace: a tick shows 3 and leaves 2, then after 1 s shows 2 and leaves 1, then shows 1 and
	 * leaves 0. That schedules GO 1 s later, and the end step 1 s after GO. From the tap to
	 * NewSportActivity takes about four seconds.
	 */
	Handler startAnimHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_TIME_COUNT:
				tvAnimText.setText(animCount + "");
				animCount--;
				if (animCount > 0) {
					startAnimHandler.sendEmptyMessageDelayed(MSG_TIME_COUNT,
							1000);
				} else {
					startAnimHandler.sendEmptyMessageDelayed(MSG_GO, 1000);
				}
				// Resetting lets the scale animation play again on every tick.
				animTimeBig.reset();
				tvAnimText.startAnimation(animTimeBig);
				break;
			case MSG_GO:
				tvAnimText.setText("GO");
				startAnimHandler.sendEmptyMessageDelayed(MSG_TIME_COUNT_END,
						1000);
				animTimeBig.reset();
				animCount = 3;
				tvAnimText.startAnimation(animTimeBig);
				break;
			case MSG_TIME_COUNT_END:
				// The overlay fades out while NewSportActivity starts; the buttons are shown again
				// for the next use of the dialog.
				animAlphaDismiss.reset();
				rlStartAnim.startAnimation(animAlphaDismiss);
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, NewSportActivity.class);
				startActivity(intent);
				sport_in_btn.setVisibility(View.VISIBLE);
				sport_out_btn.setVisibility(View.VISIBLE);
				dialog_select.dismiss();
				break;
			// Sent once, with a delay, from onCreate.
			case MSG_DOWN:
				startDownTask();
				break;
			// The message object is turned into a string menu id and used to request that menu's
			// songs.
			case 10002:
				// 收到歌单id后请求歌曲列表
				String musicMenuId = msg.obj + "";
				requestSongList(musicMenuId);
				break;
			}
		}
	};
	protected SportResultBean srb;

	/**
	 * Resumes downloads only on Wi-Fi, only when a manager exists, and only when it holds at least
	 * one entry. A centered toast is shown first. pauseAll is set to 0 only if resumeDownload does
	 * not throw.
	 */
	void startDownTask() {
		NetState netState = NetStateReceiver.getNetworkState(this);
		if (netState == NetState.NETWORN_WIFI) {
			downloadManager = DownloadService.getDownloadManager(this);
			if (downloadManager != null) {
				if (downloadManager.getDownloadInfoListCount() > 0) {
					ToastUtil.showCentered(this, getResources().getString(R.string.curstartdowntaskstr));
					try {
						downloadManager.resumeDownload();
						sharedPreferencesHelper.putInt("pauseAll", 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Builds a title-less dialog as wide as the screen and binds the countdown views and buttons
	 * to fields used by the handler.
	 */
	public void showDialog() {
		dialog_select = new Dialog(this, R.style.dialogstyle);
		dialog_select.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_select.requestWindowFeature(0);
		dialog_select.setContentView(R.layout.dialog_start_anim_select);
		Window dialogWindow = dialog_select.getWindow();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		LayoutParams lp = dialog_select.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Only the width is changed; the other window attributes keep the values the dialog
		// already had.
		lp.width = d.getWidth(); // 宽度设置为全屏
		dialog_select.getWindow().setAttributes(lp);
		tvAnimText = (TextView) dialogWindow.findViewById(R.id.tv_start_anim);
		rlStartAnim = (RelativeLayout) dialogWindow
				.findViewById(R.id.rl_start_anim);
		sport_in_btn = (Button) dialogWindow.findViewById(R.id.btn_sport_in);
		sport_out_btn = (Button) dialogWindow.findViewById(R.id.btn_sport_out);
		sport_in_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sport_in_btn.setVisibility(View.GONE);
				sport_out_btn.setVisibility(View.GONE);
				startAnim(0);
			}
		});
		sport_out_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sport_in_btn.setVisibility(View.GONE);
				sport_out_btn.setVisibility(View.GONE);
				startAnim(1);
			}
		});

		dialog_select.show();

	}

	/**
	 * Time of the last back press that showed the exit hint; 0 means none yet.
	 */
	private long exitTime = 0;

	/**
	 * Back presses are always consumed. A press more than 2000 ms after the last hint shows the
	 * hint again; a press within that window sends the task back and finishes. Example: press at 0
	 * s shows the hint, press at 1.5 s exits, press at 2.5 s would only show the hint again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if ((System.currentTimeMillis() - exitTime) > 2 * 1000) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.experience), Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				moveTaskToBack(false);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Unbinding errors are ignored. After stopping the last player, clearing playState and the
	 * fragment references, it kills its own process, so nothing outlives this activity.
	 */
	@Override
	protected void onDestroy() {
		try {
			unbindService(mServiceConnection);
		} catch (Exception e) {
		}
		super.onDestroy();	
		try {
			if(prilaBexApplication.getLastPlayerManager() != null){
				prilaBexApplication.getLastPlayerManager().stop();
			}
			sharedPreferencesHelper.putBoolean("playState", false);
			sportFragment = null;
			contentFragment = null;
			HomeFragment = null;
			meFragment = null;
			currentFragment = null;
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * For each song whose type parses to 1, saves a collected record for the current user unless
	 * one already exists. A DbException on one song is printed and the loop goes on. infoBean must
	 * be set and each type must be numeric.
	 */
	void synchroServerCollectInfo(List<Song> songListP) {
		for (int i = 0; i < songListP.size(); i++) {
			if (Integer.parseInt(songListP.get(i).getType()) == 1) {
				if (!CollectedSongDao.getInstance(this).exists(
						infoBean.getUserid(), songListP.get(i).getId() + "")) {
					LogUtil.debug("====kkk==id==" + songListP.get(i).getId()
							+ "===name==" + songListP.get(i).getName());
					try {
						CollectedSongDao.getInstance(this).save(
								infoBean.getUserid(), songListP.get(i).getId()
										+ "");
					} catch (DbException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	/**
	 * The best-record refresh runs only when Constants.isChange is set, and the flag is cleared
	 * afterwards.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 数据变化后，刷新最佳记录
		if(Constants.isChange){
			initBestHistory();
			Constants.isChange = false;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * super refers to the base class's mSportService field, not the SportService field of the same
	 * name that this class binds.
	 */
	private void initBestHistory() {
		super.mSportService.best_sport_record(startAnimHandler);
	}

	// 传感器数据回调
	public interface IDataRecevier {
		void onBluetoothStateChange(int state);

		void onBatteryChange(double data);

		void onHeartRateChange(boolean success, int data);
	}
}
