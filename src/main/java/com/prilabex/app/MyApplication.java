/*
 * Process-wide Application that holds shared state for the whole app: music playback, sport
 * results, the equalizer, user info and lazily created service objects. onCreate stores this
 * instance in the static mApp, then loads a saved server address, the first stored user, the saved
 * equalizer settings, the crash handler, map and push SDKs, HTTP and TTS tools. Equalizer settings
 * are kept as a string in default SharedPreferences and rewritten whenever updateEqualizerSettings
 * is called. The service getters create each implementation once and re-point it at the caller's
 * context on every call. Most other members are plain getters and setters over fields that other
 * code reads and writes.
 */
package com.prilabex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.audiofx.Equalizer;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.excption.CrashHandler;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.pushservice.PushNotificationClickHandler;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.servicesImpl.CommunityServices;
import com.prilabex.app.servicesImpl.FindServicesImpl;
import com.prilabex.app.servicesImpl.MusicServicesImpl;
import com.prilabex.app.servicesImpl.MusicService;
import com.prilabex.app.servicesImpl.SportServicesImpl;
import com.prilabex.app.servicesImpl.StartImageLoader;
import com.prilabex.app.servicesImpl.StartImageServicesImpl;
import com.prilabex.app.servicesImpl.SportServices;
import com.prilabex.app.servicesImpl.UserServices;
import com.prilabex.app.servicesImpl.UserServicesImpl;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SPUtils;
import com.umeng.message.PushAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.image.BitmapTools;
import yohyow.andrIoLib.network.HttpTools;
import yohyow.com.ttslib.TtsTool;

/**
 * @des 对全局数据进行操作
 */
public class MyApplication extends Application {

	public List<Integer> list;
	public List<Integer> best_list;
	private int stepRate;
	public double pinjunPeisu;
	/**
	 * Static flags, so they are shared by all code in the process but reset when the process
	 * restarts.
	 */
	public static boolean isDeviceConnected = false;

	public static boolean isSporting = false;
	public boolean isPause = true;
	/**
	 * Starts at -1 before any menu id is stored.
	 */
	public static int playingMusicMenuId = -1;

	/**
	 * Assigned in onCreate; getInstance returns null before the Application's onCreate runs.
	 */
	public static MyApplication mApp;
	public static final HttpTools mHttpTools = new HttpTools();
	public static final TtsTool mTTSTool = new TtsTool();
	public static UserInfoBean userInfo;
	public String resultDistance;
	public String peisuStr;
	public String peisuStr_min;
	public String peisuStr_max;
	public String historyId;
	public String historyId1;
	public String best_peisuStr;
	public static final String MUSIC_MENU_TYPE_KEY = "MusicType";
	public static final String MUSIC_MENU_INFO_KEY = "MusicMenu";
	public static final String MUSIC_FmOnline_INFO_KEY = "OnLineMusicMenu";
	public static final String RP_ACT_INFO_KEY = "rpact";
	public static final String SPort_FmOnline_INFO_KEY = "sportMusicMenu";
	public static final String SPortIn_FmOnline_INFO_KEY = "sportinMusicMenu";
	public static final String SPortOut_FmOnline_INFO_KEY = "sportoutMusicMenu";
	public static final String SPort_FmOnline_ID = "sportMusicMenuId";// 存放运动的歌单id
	public static final String SPortIn_FmOnline_ID = "sportinMusicMenuId";// 存放室内的歌单id
	public static final String SPortOut_FmOnline_ID = "sportoutMusicMenuId";// 存放室外的歌单id
	/**
	 * Static list, so the activities in it stay referenced until something removes them.
	 */
	public static final List<Activity> activeActivityList = new ArrayList<Activity>();// 存放程序中所有的Activity的引用
	public static String isOutRun="";
	public SportResultBean srb = new SportResultBean();
	public SportResultBean best_srb = new SportResultBean();
	private List<Song> playingList, initSongList;
	public List<BDLocation> locationList;
	private boolean mathAutoChangeSong, froceNext;
	private int playingPosition, musicMenuType;
	private List<MusicMenu> musicMenuList;
	private MediaPlayerManager lastPlayerManager;
	private MusicMenu lastFmMenu;
	private int lastPlayMenuId = -1;
	/**
	 * Starts at -1 until setTempMusicMenuId is called.
	 */
	private int tempMusicMenuId = -1;// 临时选择的
	public Handler handler;
	private MusicService musicServices;
	private UserServices userServices;
	private SportServices sportServices;
	private CommunityServices findServices;
	private StartImageLoader setServices;
	private int prePlayingMusicId = -1;
	private Equalizer equalizer;
	private Equalizer.Settings equalizerSettings;
	private PushAgent pushAgent;
	/**
	 * Starts at -2 until setEqualizerPreset stores another value.
	 */
	private short equalizerPreset = -2;
	public static BitmapTools bitmapTools;

	public static Bitmap resultMapBitmap;

	public static MyApplication getInstance() {
		return mApp;
	}

	private String wxAppId = "YOUR_WECHAT_APP_ID";

	@Override
	public void onCreate() {
		super.onCreate();
		// A stored address replaces the one in Constants only when it is non-empty; "" leaves
		// Constants unchanged.
		String ip = SPUtils.defaultSP(this).getValue(SPUtils.DEFAULT_IP_ADDRESS, "");
		if (ip.length() > 0) Constants.setIpAddress(ip);
		// Runs before mApp is set, which works because getUserInfo uses only the context it is
		// given.
		userInfo = getUserInfo(this);
		mApp = this;
		bitmapTools = new BitmapTools(mApp);
		// Reads only the saved settings; no Equalizer object exists at this point.
		loadEqualizer();
		BitmapTools.init(mApp);
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());
		initSdk();
		mHttpTools.init(getApplicationContext());
		mTTSTool.init(getApplicationContext());
		SoftReference<SportResultBean> sbr = new SoftReference<SportResultBean>(srb);
	}

	private void loadEqualizer() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A missing or empty string leaves equalizerSettings null, so getEqualizerSettigns returns
		// null until settings are saved.
		String equalizerSettingsStr = settings.getString("equalizer", null);
		if (equalizerSettingsStr != null && equalizerSettingsStr.length() > 0)
			equalizerSettings = new Equalizer.Settings(equalizerSettingsStr);
	}
	private void saveEqualizer(Equalizer.Settings eqSettings) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Settings.toString produces the string form that the Settings(String) constructor in
		// loadEqualizer parses back; apply writes in the background.
		settings.edit().putString("equalizer", eqSettings.toString()).apply();
	}
	private void initSdk() {
		// 初始化百度地图sdk
		SDKInitializer.initialize(this);
		Constants.initFloder();
		// Installs the custom message handler and notification click handler on the push agent.
		initPush();

		DataFormatUtils.saveTimePlay(this);
	}

	private void initPush() {
		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode(false);
		CustomMessageHandler customMessageHandler = new CustomMessageHandler(this);
		pushAgent.setMessageHandler(customMessageHandler);
		PushNotificationClickHandler pushNotificationClickHandler = new PushNotificationClickHandler();
		pushAgent.setNotificationClickHandler(pushNotificationClickHandler);
	}

	public void setMathAutoChangeSong(boolean mathAutoChangeSong) {
		this.mathAutoChangeSong = mathAutoChangeSong;
	}

	public boolean isMathAutoChangeSong() {
		return mathAutoChangeSong;
	}

	public void setPlayingPosition(int agv) {
		this.playingPosition = agv;
	}

	public int getPlayingPosition() {
		return playingPosition;
	}

	public void setTempMusicMenuId(int id) {
		this.tempMusicMenuId = id;
	}

	public int getTempMusicMenuId() {
		return tempMusicMenuId;
	}

	public void setMusicMenuType(int type) {
		this.musicMenuType = type;
	}

	public int getMusicMenuType() {
		return musicMenuType;
	}

	public void setMusicMenuList(List<MusicMenu> list) {
		this.musicMenuList = list;
	}

	public List<MusicMenu> getMusicMenuList() {
		return musicMenuList;
	}

	public void setPrePlayingMusicId(int id) {
		this.prePlayingMusicId = id;
	}

	public int getPrePlayingMusicId() {
		return prePlayingMusicId;
	}

	public void setLastPlayerManager(MediaPlayerManager mediaPlayerManager) {
		this.lastPlayerManager = mediaPlayerManager;
	}

	public MediaPlayerManager getLastPlayerManager() {
		return lastPlayerManager;
	}

	public void setLastFmMenu(MusicMenu menu) {
		this.lastFmMenu = menu;
	}

	public MusicMenu getLastFmMenu() {
		return lastFmMenu;
	}

	public void setLastPlayMenuId(int id) {
		this.lastPlayMenuId = id;
	}

	public int getLastPlayMenuId() {
		return lastPlayMenuId;
	}

	public void setFroceNext(boolean froceNext) {
		this.froceNext = froceNext;
	}

	public boolean isFroceNext() {
		return froceNext;
	}

	public void setPlayingList(List<Song> playingList) {
		this.playingList = playingList;
	}

	public List<Song> getPlayingList() {
		return playingList;
	}

	public void setInitSongList(List<Song> initSongList) {
		this.initSongList = initSongList;
	}

	public List<Song> getInitSongList() {
		return initSongList;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setMyEqualizer(Equalizer myEqualizer) {
		this.equalizer = myEqualizer;
	}

	public Equalizer getMyEqualizer() {
		return equalizer;
	}

	public void setEqualizerPreset(short presetNo) {
		this.equalizerPreset = presetNo;
	}

	public short getEqualizerPreset() {
		return this.equalizerPreset;
	}

	/**
	 * Probes the equalizer by reading its properties; a null equalizer or a RuntimeException from
	 * the read counts as not running.
	 */
	public boolean isEqualizerRunning() {
        if (equalizer!= null) {
            try {
                equalizer.getProperties();
                return true;
            } catch (RuntimeException e) {
            }
        }
        return false;
    }
	public void setStepRate(int stepRate) {
		this.stepRate = stepRate;
	}

	public int getStepRate() {
		return stepRate;
	}

	public void setLocationList(List<BDLocation> locationList) {
		this.locationList = locationList;
	}

	public List<BDLocation> getLocationList() {
		return locationList;
	}

	/**
	 * Created once, but each call replaces the context, so the service keeps whichever context was
	 * passed last.
	 */
	public MusicService getMusicServices(Context context) {
		if (musicServices == null) {
			musicServices = new MusicServicesImpl();
		}
		musicServices.setContext(context);
		return musicServices;
	}

	/**
	 * Same pattern: one instance, context replaced on every call.
	 */
	public UserServices getUserServices(Context context) {
		if (userServices == null) {
			userServices = new UserServicesImpl();
		}
		userServices.setContext(context);
		return userServices;
	}

	/**
	 * Same lazy single instance with its context replaced on every call.
	 */
	public SportServices getSportServices(Context context) {
		if (sportServices == null) {
			sportServices = new SportServicesImpl();
		}
		sportServices.setContext(context);
		return sportServices;
	}
/**
 * Returns a FindServicesImpl behind the CommunityServices type, created on first use.
 */
public CommunityServices getFindServices(Context context) {
	if (findServices == null) {
		findServices = new FindServicesImpl();
		}
		findServices.setContext(context);
		return findServices;
	}
	/**
	 * Lazily creates one StartImageServicesImpl and re-points its context on each call.
	 */
	public StartImageLoader getSetServices(Context context) {
		if (setServices == null) {
			setServices = new StartImageServicesImpl();
		}
		setServices.setContext(context);
		return setServices;
	}

	/**
	 * Returns the first stored row, or null when the DAO returns null or an empty list.
	 */
	public UserInfoBean getUserInfo(Context context) {
		UserInfoBean nfo = null;
		List<UserInfoBean> infos = UserInfoDao.getInstance(context).findAll();
		if (infos != null && infos.size() > 0) {
			nfo = infos.get(0);
		}
		return nfo;
	}

public void updateEqualizerSettings(Equalizer.Settings eqSettings) {
        // The live equalizer is updated only if the probe succeeds; an
        // UnsupportedOperationException from setProperties is ignored.
        if (isEqualizerRunning()) {
            try {
            	equalizer.setProperties(eqSettings);
            } catch (UnsupportedOperationException e) {

            }
        }
        // Stored and saved even when no equalizer is running, so the settings survive until
        // loadEqualizer reads them on the next start.
        equalizerSettings = eqSettings;
        saveEqualizer(equalizerSettings);
    }
/**
 * Returns the last loaded or updated settings, or null if none were ever saved.
 */
public Equalizer.Settings getEqualizerSettigns(){
	return equalizerSettings;
}
}
