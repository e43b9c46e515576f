/*
 * Drives the live running screen. A map at the top shows the position and the recorded track, and
 * a two-page pager below shows distance, average speed, calories and heart rate on the first page
 * and music controls on the second. It binds SportDataService and SportService and receives
 * heart-rate and battery callbacks and media-player broadcasts; most results reach the UI as a
 * what code plus an obj payload posted to mHandler. Pause, resume and finish are sent to a service
 * as numeric codes through serviceMesenger, and spoken prompts go through ttsSpeaking. Many
 * session values are static fields that onDestroy resets to zero or empty.
 */
package com.prilabex.app.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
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
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.adapter.ViewListPagerAdapter;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.basebean.SportDataBean;
import com.prilabex.app.db.MusicMenuListDao;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.service.AlarmService;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.SportDataService;
import com.prilabex.app.service.SportService;
import com.prilabex.app.service.ServiceConnectionCallback;
import com.prilabex.app.service.SportDataCallback;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.utils.CustomDialogBuilder;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.SongListLoader;
import com.prilabex.app.utils.ResultCallback;
import com.prilabex.app.utils.UserSessionUtil;
import com.prilabex.app.view.DHealthyProgressView;
import com.prilabex.app.view.MoveView;
import com.prilabex.app.view.NoScrollViewPager;
import com.prilabex.app.view.SpeakSettingsPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class NewSportActivity extends BaseActivity implements View.OnClickListener, SportDataCallback, ResultCallback {
    @ViewInject(R.id.mv_map_view)
    MapView mvMapView;
    @ViewInject(R.id.vp_new_sport)
    NoScrollViewPager vp_new_sport;
    @ViewInject(R.id.rl_all)
    RelativeLayout rl_all;
    @ViewInject(R.id.iv_close_map)
    ImageView iv_close_map;
    @ViewInject(R.id.rl_new_sport_lockscreen)
    RelativeLayout rl_new_sport_lockscreen;
    @ViewInject(R.id.rl_new_sport_finish)
    RelativeLayout rl_new_sport_finish;
    @ViewInject(R.id.rl_new_sport_stop)
    RelativeLayout rl_new_sport_stop;
    @ViewInject(R.id.tv_new_sport_stop)
    TextView tv_new_sport_stop;
    @ViewInject(R.id.iv_new_sport_xiala)
    MoveView iv_new_sport_xiala;
    @ViewInject(R.id.iv_new_sport_lock_open)
    ImageView iv_new_sport_lock_open;
    @ViewInject(R.id.iv_new_sport_setting)
    ImageView iv_new_sport_setting;
    @ViewInject(R.id.iv_new_sport_change)
    ImageView iv_new_sport_change;

    /**
     * Found in the first pager page by initFindViewById, not injected, because that page is
     * inflated separately from the activity layout.
     */
    private RelativeLayout rl_new_sport_one;
    ImageView iv_new_sport_gps, iv_new_sport_map;

    private TextView tv_new_sport_gongli;
    TextView tv_new_sport_peisu, tv_new_sport_shichang, tv_new_sport_xinlv;

    DHealthyProgressView new_sport_Dh;

    ImageView iv_new_sport_up, iv_new_sport_start, iv_new_sport_next,iv_content_turn;
    TextView tv_new_sport_zhuangtai, tv_new_sport_xinlv_two, tv_new_sport_xinlv_danwei_two;
    TextView tv_new_sport_musicname;
    ImageView iv_new_sport_musicname;

    private List<View> viewList;

    ViewListPagerAdapter adapter;

    /**
     * Toggle for the stop button. A press while true sends code 10008, clears this flag and
     * ispuse, and slides the finish button out. A press while false sets both back, may send
     * 10002, and slides the finish button in again.
     */
    boolean stop = true;
    /**
     * Distance covered in metres; calculateSportData converts it with 0.001, so 2500 here shows as
     * 2.5 kilometres.
     */
    double mDistance = 0.0;
    /**
     * The what codes from here down to BLUETOOTH_DISCONNECTED must stay distinct, because mHandler
     * tells messages apart only by this number. The decimal codes run from 1001 to 1022, and the
     * hexadecimal ones continue at 1023.
     */
    public static final int MOVE_LOCATION_POINT = 1009;
    public static final int DRAW_MAP_START = 1005;
    public static final int DRAW_MAP_TRACK = 1010;
    public static final int CALCULATE_SPORT_DATA = 1007;
    public static final int TEXT_TO_SPEECH = 1008;
    public static final int SHOW_CACHE_DATA = 1006;
    public static final int PROCESS_SPORT_DATA = 1021;
    /**
     * Restored from the incoming SportDataBean and set back to 0 in onDestroy. Being static, it
     * outlives the activity instance until then.
     */
    public static long sportedTime;
    /**
     * Set true in onPause and false in onResume and onDestroy. While true, calculateSportData
     * skips posting its display messages but still updates speedAverage and mCalories.
     */
    public static boolean isInBackground = false;
    private long timeinteger;
    /**
     * Parsed from the height string of the userinfo extra in initData; it keeps its previous value
     * when that string is null or empty.
     */
    public static int heightpople;
    /**
     * Parsed from the userinfo extra. It feeds mCalories = kilometres × weight × 1.036, so 5 km at
     * 60 gives 5 × 62.16 = 310.8.
     */
    private int weight;  //体重
    public static UserInfoBean infoBean = null;
    /**
     * Created in registerFmRecever. It is static, so the inner broadcast receiver and other code
     * reach it through the class name.
     */
    public static MediaPlayerManager mediaPlayerManager;
    public static double mCalories = 0;
    public static final int MSG_CAlORIE_CHANGE = 1015;
    public static final int MSG_PP_CHANGE = 1018;
    /**
     * Average speed in km/h, computed in calculateSportData from metres and whole seconds.
     */
    public static double speedAverage;
    public static final int MSG_DISTANCE_CHANGE = 1011;
    public static final int MSG_STEP_RATE_CHANGE = 1022;
    public static final int MSG_DISTANCE_CHANGE_index = 1012;
    public static final int MSG_PEISU_CHANGE = 1020;
    public static final int MSG_TIME_CHANGE = 1019;
    public static int onLineFmId;//网络电台id
    /**
     * Loaded from the "maxDistance" preference in initData, with 0 when that preference is empty,
     * and reset to 0 in onDestroy.
     */
    public static double farthestDistance = 0;
    /**
     * Taken first from the "inOrOut" extra and then overwritten by the SportDataBean's sport type
     * when a bean is present.
     */
    public static String sportMode = "";//out表示室外跑步模式 in表示室内跑步模式
    /**
     * Colour of the track polyline drawn by drawTrack; the per-segment colours come from
     * SportDataService.map_line_color_list.
     */
    public static int sport_line_color = Color.rgb(230, 78, 57);
    public static int unsport_line_color = Color.rgb(0, 230, 0);
    /**
     * Intent for AlarmService. It is created in onResume only when the "speakPerHour" preference
     * is on, and onDestroy checks it before stopping services.
     */
    private Intent service;

    SportDataBean sportDataBean;
    /**
     * Both are read from preferences ("heartRate" and "heartRateArea") in initData.
     */
    int heartRateLimit, heartRateAreaSetting;

    boolean isZh;
    public static final int run_MSG_ONE = 1016;
    /**
     * At 0, initMusicData delays autoplay by 3000 ms through WHAT_AUTOPLAY; any other value makes
     * it call networkStateOperate at once.
     */
    int isFirstRun = 0;
    /**
     * Progress value that calculateSportData expects within 0..100. A value outside that range is
     * reset to 0 instead of posting run_MSG_THREE.
     */
    int pro = 0;
    /**
     * Set true on creation and when the stop button resumes, false when it pauses and in
     * onDestroy.
     */
    public static boolean ispuse = true;

    public static final int BLUETOOTH_CONNECTED = 0x03FF;
    public static final int BLUETOOTH_SAOMIAO = 0x0400;
    public static final int BLUETOOTH_DISABLE = 0x0401;
    public static final int BLUETOOTH_DISCONNECTED = 0x0402;
    private final int run_MSG_TWO = 1017;
    private Intent sportDataService;
    LocationManager locationManager;
    private GpsStatus.Listener gpsStatusListener;
    public static double calorie;

    private BluetoothAdapter mDefaultAdapter;

    /* handler msg */
    private final int WHAT_SPORT_DATA_HEART = 1001;
    private final int WHAT_SPORT_DATA_BT = 1002;
    private final int WHAT_AUTOPLAY = 1003;
    private final int PLAY_ONLINE = 1004;
    private final int run_MSG_FOUR = 1013;
    private final int run_MSG_THREE = 1014;

    String content;
    String musicId;
    int times;

    MyApplication myApplication;
    List<Song> songlist = new ArrayList<>();
    List<MusicMenu> fmlist = new ArrayList<>();
    /**
     * From the "sportoutMusicMenu" extra. When true, songs and menus come from downloaded-song
     * storage instead of the application's cached lists.
     */
    public static boolean isOnline = false;
    SharedPreferencesHelper sharedPreferencesHelper;
    private MediaPlayerBroadcastReceiver mediaPlayerBroadcastReceiver;
    Messenger activityMessenger;
    Messenger serviceMesenger;
    /**
     * Id of the song to play or playing. It is set from broadcasts, from the restored
     * SportDataBean, or picked at random from songlist by networkStateOperate.
     */
    public static Long musicIdCurrent;
    public SportService mSportService;
    /**
     * Holds the single track polyline on the map, so that drawTrack can remove it before adding a
     * redrawn one.
     */
    private Overlay mTrackOverlay;
    private String networkType;
    private PhoneStateListener psl;
    private TelephonyManager tm;
    boolean hasIncommingCall;
    /**
     * Code of the last announced heart-rate band (11, 13 or 15). heraAreaReport returns early when
     * the new band equals it, so one band is never spoken twice in a row.
     */
    private int areaTag;
    /**
     * Text of the last announced band. heraAreaReport matches it against resource strings to
     * decide whether the rate has left that band.
     */
    private String currenHeart;
    private String heartContentVb;
    /**
     * Value of the call counter timeinteger when the last announcement was made; 0 means none yet.
     */
    private long heartTimeVB;
    /**
     * Set by broadcast flag 7 when music was playing and had to be paused, so that flag 8 resumes
     * it only in that case.
     */
    boolean preHourReportMusic = false;
    private long tempTimelong = 0;
    boolean beforeCallisPlaying = false;
    /**
     * Recorded positions in order. drawTrack needs at least two, and onResume re-centres on the
     * last one.
     */
    List<BDLocation> locationList = new ArrayList<>();
    int musicPlayStatus = 3;

    /**
     * The connections, the handler and the player callback are created at field initialisation, so
     * mHandler exists before initData or any callback posts to it.
     */
    private ServiceConnection mServiceConnection = new NewSportActivitySportServiceConnection(this);

    Handler mHandler = new NewSportActivityMessageHandler(this);

    ServiceConnection serviceConnection = new NewSportActivitySportDataConnection(this);

    private ServiceConnectionCallback mConnectionListener = new NewSportActivityPlayerConnectionCallback(this);

    @Override
    public void onTemperatureChange(double st) {
    }

    @Override
    public void onOutTemperatureChange(double sot) {

    }

    @Override
    public void onHeartRateChange(boolean isContact, int currentHr) {
        // The reading is passed as a String through mHandler, so the view update runs on the
        // handler's thread; isContact is not forwarded.
        Message message = mHandler.obtainMessage();
        message.what = WHAT_SPORT_DATA_HEART;
        message.obj = String.valueOf(currentHr);
        mHandler.sendMessage(message);
    }

    @Override
    public void onBatteryChange(double battery) {
        // The battery value is posted the same way, converted to a String, under
        // WHAT_SPORT_DATA_BT.
        Message message = mHandler.obtainMessage();
        message.what = WHAT_SPORT_DATA_BT;
        message.obj = String.valueOf(battery);
        mHandler.sendMessage(message);
    }

    @Override
    public void onStepChange(int currentStep) {

    }

    @Override
    public void onStepRateChange(int srValue) {

    }

    @Override
    public void onSpecialShortKey() {

    }

    @Override
    public void onSpecialLongKey() {

    }

    @Override
    public void isSuccess(boolean success) {
        // Result of SongListLoader, started from the play button when no song is loaded. On
        // success the player service is initialised and play is toggled with a null view, so
        // PlayerOrPause may show its no-file toast.
        if (success) {
            mediaPlayerManager.initService();
            PlayerOrPause(null);
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives broadcasts from the player service on the action registered in registerFmRecever
     * and branches on the int extra "flag". The default of -1 matches no branch, so intents
     * without a flag change nothing.
     */
    class MediaPlayerBroadcastReceiver extends BroadcastReceiver {
        final NewSportActivity activity = NewSportActivity.this;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final int flag = intent.getIntExtra("flag", -1);
            // Flag 1 carries a new track: its title, its id (parsed as a long into musicIdCurrent)
            // and its album picture. It also forces player mode 2.
            if (flag == 1) {
                LogUtil.debug("===FLAG_PREPARE==1");
                this.activity.tv_new_sport_musicname.setText(intent.getStringExtra("title"));
                try {
                    if (NewSportActivity.mediaPlayerManager.getPlayerMode() != 2) {
                        NewSportActivity.mediaPlayerManager.setPlayerMode(2);
                    }
                }
                catch (Exception ex) {}
                this.activity.musicId = intent.getStringExtra("musicId");
                NewSportActivity.musicIdCurrent = Long.parseLong(this.activity.musicId);
                this.activity.updateSongItemList();
                this.activity.setTouBg(this.activity.iv_new_sport_musicname, intent.getStringExtra("albumPic"));
            }
            else if (flag == 2) {
                LogUtil.debug("===FLAG_INIT==2");
                intent.getIntExtra("currentPosition", 0);
                intent.getIntExtra("duration", 0);
                final int playerState = intent.getIntExtra("playerState", 0);
                this.activity.tv_new_sport_musicname.setText(intent.getStringExtra("title"));
                if (NewSportActivity.mediaPlayerManager.getPlayerMode() != 2) {
                    NewSportActivity.mediaPlayerManager.setPlayerMode(2);
                }
                // Player states 3 and 4 show the startmusic icon, and any other state shows
                // stopmusic. Flag 1210 below treats state 1 the same as 3 and 4.
                if (playerState == 3 || playerState == 4) {
                    this.activity.iv_new_sport_start.setImageResource(R.drawable.startmusic);
                }
                else {
                    this.activity.iv_new_sport_start.setImageResource(R.drawable.stopmusic);
                }
            }
            else if (flag == 1210) {
                final int playerState = intent.getIntExtra("playerState", 0);
                if (playerState == 3 || playerState == 4 || playerState == 1) {
                    this.activity.iv_new_sport_start.setImageResource(R.drawable.startmusic);
                }
                else {
                    this.activity.iv_new_sport_start.setImageResource(R.drawable.stopmusic);
                }
            }
            else if (flag == 3) {
                LogUtil.debug("===FLAG_LIST==3");
                this.activity.updateSongItemList();
            }
            else if (flag == 6) {
                this.activity.tv_new_sport_musicname.setText(intent.getStringExtra("title"));
                this.activity.updateSongItemList();
            }
            else if (flag == 7) {
                // pause the music for the hourly report and remember to resume it
                if (NewSportActivity.mediaPlayerManager.hasPlaying()) {
                    // The pause goes through the same toggle call that flag 8 uses to resume.
                    this.activity.preHourReportMusic = true;
                    NewSportActivity.mediaPlayerManager.pauseOrPlayer();
                }
                else {
                    this.activity.preHourReportMusic = false;
                }
            }
            else if (flag == 8) {
                // Toggles playback back on only if flag 7 paused it. If music was already stopped
                // before the report, it stays stopped.
                if (this.activity.preHourReportMusic) {
                    NewSportActivity.mediaPlayerManager.pauseOrPlayer();
                }
            }
            else if (flag == 0) {
                // Sets the album art only when the image view has no drawable yet, so a picture
                // already shown is not replaced.
                if (this.activity.iv_new_sport_musicname.getDrawable() == null) {
                    final String albumPic = intent.getStringExtra("albumPic");
                    String albumUrl = albumPic;
                    // relative picture paths are resolved against the server address
                    if (!TextUtils.isEmpty(albumPic)) {
                        if (!albumPic.contains("http://")) {
                            albumUrl = Constants.IP_ADDRESS + albumPic;
                        }
                    }
                    this.activity.setTouBg(this.activity.iv_new_sport_musicname, albumUrl);
                }
            }
        }
    }

    /**
     * Puts the start marker at the given fix. The returned overlay is not kept, so this marker
     * stays on the map for the whole screen's lifetime.
     */
    final void drawStart(BDLocation location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.new_sport_start_marker);
        MarkerOptions markerOptions = new MarkerOptions().position(point).icon(startIcon);
        mvMapView.getMap().addOverlay(markerOptions);
    }

    final void drawTrack() {
        // A polyline needs at least two points, so one recorded fix draws nothing.
        if (locationList.size() > 1) {
            List<LatLng> linePoints = transLocation2LatLng(locationList);
            PolylineOptions polylineOptions = new PolylineOptions().width(8).color(sport_line_color).points(linePoints)
                    .colorsValues(SportDataService.map_line_color_list);
            // 只保留最新的一条轨迹
            if (mTrackOverlay != null) {
                mTrackOverlay.remove();
            }
            mTrackOverlay = mvMapView.getMap().addOverlay(polylineOptions);
        }
    }

    private List<LatLng> transLocation2LatLng(List<BDLocation> locations) {
        List<LatLng> points = new ArrayList<>();
        for (BDLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        return points;
    }

    /**
     * Centres instantly on the fix and then animates the zoom to level 17. Setting the position
     * first keeps the zoom animation from panning from the old centre.
     */
    final void move2LocationPoint(BDLocation location) {
        MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                location.getLongitude()));
        mvMapView.getMap().setMapStatus(centerUpdate);
        MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17.0F).build());
        mvMapView.getMap().animateMapStatus(zoomUpdate);
    }

    private void initFindViewById() {
        ispuse = true;

        // The map takes the full screen width and half the height; a 1080 × 1920 display gives a
        // 1080 × 960 map. The iv_close_map case in onClick restores this same size.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(this.getWindowManager().getDefaultDisplay()
                .getWidth(), this.getWindowManager().getDefaultDisplay().getHeight() / 2);
        mvMapView.setLayoutParams(linearParams);
        View view1 = View.inflate(this, R.layout.viewpager1, null);
        rl_new_sport_one = (RelativeLayout) view1.findViewById(R.id.rl_new_sport_one);
        //信号 地图按钮
        iv_new_sport_gps = (ImageView) view1.findViewById(R.id.iv_new_sport_gps);
        iv_new_sport_map = (ImageView) view1.findViewById(R.id.iv_new_sport_map);
        tv_new_sport_gongli = (TextView) view1.findViewById(R.id.tv_new_sport_gongli);
        tv_new_sport_peisu = (TextView) view1.findViewById(R.id.tv_new_sport_peisu);
        tv_new_sport_shichang = (TextView) view1.findViewById(R.id.tv_new_sport_shichang);
        tv_new_sport_xinlv = (TextView) view1.findViewById(R.id.tv_new_sport_xinlv);


        View view2 = View.inflate(this, R.layout.viewpager2, null);
        new_sport_Dh = (DHealthyProgressView) view2.findViewById(R.id.new_sport_Dh);

        iv_new_sport_musicname= (ImageView) view2.findViewById(R.id.iv_new_sport_musicname);

        iv_new_sport_up = (ImageView) view2.findViewById(R.id.iv_new_sport_up);
        iv_new_sport_start = (ImageView) view2.findViewById(R.id.iv_new_sport_start);
        iv_new_sport_next = (ImageView) view2.findViewById(R.id.iv_new_sport_next);

        iv_content_turn = (ImageView) view2.findViewById(R.id.iv_new_sport_turn);

        tv_new_sport_xinlv_two = (TextView) view2.findViewById(R.id.tv_new_sport_xinlv_two);
        tv_new_sport_zhuangtai = (TextView) view2.findViewById(R.id.tv_new_sport_zhuangtai);

        tv_new_sport_musicname= (TextView) view2.findViewById(R.id.tv_new_sport_musicname);

        tv_new_sport_xinlv_danwei_two = (TextView) view2.findViewById(R.id.tv_new_sport_xinlv_danwei_two);



        // Page order matters: index 0 is the statistics page and index 1 is the music page, and
        // initView opens on index 0.
        viewList = new ArrayList<View>();
        viewList.add(view1);
        viewList.add(view2);

        adapter = new ViewListPagerAdapter(viewList);
        vp_new_sport.setAdapter(adapter);  //给面板配置适配器

    }

    /**
     * Must run after initFindViewById, because it attaches listeners to views found there and uses
     * viewList's size.
     */
    private void initView() {

        iv_new_sport_setting.setOnClickListener(this);
        iv_new_sport_lock_open.setOnClickListener(this);
        rl_new_sport_stop.setOnClickListener(this);
        rl_new_sport_finish.setOnClickListener(this);

        iv_close_map.setOnClickListener(this);
        iv_new_sport_map.setOnClickListener(this);

        iv_new_sport_up.setOnClickListener(this);
        iv_new_sport_start.setOnClickListener(this);
        iv_new_sport_next.setOnClickListener(this);
        //设置缓存的页面数量
        vp_new_sport.setOffscreenPageLimit(viewList.size());
        //viewpager切换监听
        vp_new_sport.setOnPageChangeListener(new NewSportActivityPageChangeListener(this));
        vp_new_sport.setCurrentItem(0);

        //滑动锁屏
        iv_new_sport_xiala.setOnLockListener(new NewSportActivityUnlockListener(this));

    }
    /**
     * Loads the session settings and restores any earlier session values, starts the music setup,
     * binds SportDataService and reads the user's body data. It depends on the views from
     * initFindViewById, so onCreate calls it second.
     */
    private void initData() {
        myApplication = (MyApplication) getApplication();
        sharedPreferencesHelper = new SharedPreferencesHelper(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if(!TextUtils.isEmpty(sharedPreferencesHelper.getString("maxDistance"))){
            farthestDistance = Double.parseDouble(sharedPreferencesHelper.getString("maxDistance"));
        }else{
            farthestDistance=0;
        }
        Intent intent = getIntent();
        if (intent != null) {
            sportMode = intent.getStringExtra("inOrOut");
            isOnline = intent.getBooleanExtra("sportoutMusicMenu", false);
            onLineFmId = intent.getIntExtra("sportoutMusicMenuId", -1);
        }
        //开启广播
        registerFmRecever();
        initFmData();
        initMusicData();
        //监听来电
        setIncommingCallListener();

        // A SportDataBean extra resumes an earlier session: distance, duration, energy, average
        // speed, current song and sport type replace the fresh values.
        sportDataBean = (SportDataBean) intent.getExtras().getSerializable("sportData");
        if(sportDataBean != null){
            mDistance = sportDataBean.getCurrentDistance();
            sportedTime = sportDataBean.getSportDuration();
            calorie = sportDataBean.getDissipateEnergy();
            speedAverage = sportDataBean.getAverageSpeed();
            musicIdCurrent = sportDataBean.getCurrentMusicId();
            sportMode = sportDataBean.getSportType();
        }
        // Indoor mode hides the signal and map buttons and uses a plain background. Outdoor mode
        // asks for fine location, and only then is GPS status listened to.
        if (sportMode.equals("in")) {
            iv_new_sport_gps.setVisibility(View.GONE);
            iv_new_sport_map.setVisibility(View.GONE);
            rl_new_sport_one.setBackgroundResource(R.mipmap.sport_bg1);
        }

        if (sportMode.equals("out")) {
            gpspermissionCheck(); //gps 权限 按需申请
        }
        // Shows the location layer in normal mode without compass or custom icon; the position
        // itself is pushed in by setMyLocationData in onResume.
        mvMapView.getMap().setMyLocationEnabled(true);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
        mvMapView.getMap().setMyLocationConfigeration(config);

        mvMapView.showScaleControl(false);
        mvMapView.showZoomControls(false);

        heartRateAreaSetting = sharedPreferencesHelper.getInt("heartRateArea");
        heartRateLimit = sharedPreferencesHelper.getInt("heartRate");

        sportDataService = new Intent(this, SportDataService.class);
        // Bound with BIND_AUTO_CREATE, so binding also starts the service; onDestroy unbinds
        // serviceConnection.
        bindService(sportDataService, serviceConnection, Context.BIND_AUTO_CREATE);

        infoBean = (UserInfoBean) NewSportActivity.this.getIntent().getSerializableExtra("userinfo");
        if (infoBean.getHeight() != null &&
                infoBean.getHeight().length() > 0) {
            heightpople = Integer.parseInt(infoBean.getHeight());
        }
        if (infoBean.getWeight() != null &&
                infoBean.getWeight().length() > 0) {
            weight = Integer.parseInt(infoBean.getWeight());
        }
        // The opening prompt is spoken before the storage permission check runs.
        ttsSpeaking(getResources().getString(R.string.new_sport_open_remind));
        //读写手机文件权限
        sdcardPermissionCheck();
    }

    /**
     * A relative picture path is prefixed with Constants.IP_ADDRESS before bitmapTools is asked to
     * load it. The loaded image is applied through a listener bound to the given view. An empty or
     * null path does nothing.
     */
    final void setTouBg(ImageView iv_backgroupic, String phototest) {

        if (!TextUtils.isEmpty(phototest)) {
            if (!phototest.contains("http://")) {
                phototest = Constants.IP_ADDRESS + phototest;
            }
            bitmapTools.loadBitmap(phototest, new NewSportActivityHeadImageListener(this, iv_backgroupic), null);
        }
    }
    /**
     * Offline, fmlist falls back to the menus stored by MusicMenuListDao, or to an empty list, and
     * a toast is shown. Online, the request is handed to mMusicServices, which reports back
     * through mHandler.
     */
    void requestRecomendMenu() {
        if (!AppUtil.isNetAvaliable(this)) {
            MusicMenuListDao musicMenuListDao = MusicMenuListDao.getInstance(this);
            if (musicMenuListDao.findAll() != null && musicMenuListDao.findAll().size() > 0) {
                fmlist = musicMenuListDao.findAll();
            } else {
                fmlist = new ArrayList<>();
            }
            ToastUtil.showSingle(this, getResources().getString(R.string.no_network));
        } else {
            mMusicServices.recommend_song_menu_SportActivity(mHandler);
        }
    }

    /**
     * Request code 2 identifies this request in the base class's permission handling. When the
     * permission is already held, the GPS listener is added at once.
     */
    private void gpspermissionCheck() {
        // 如果该权限被禁用
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermission(2,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            getGpsPermissionSuccess();
        }
    }

    /**
     * Asks for both storage permissions together under request code 4, and only when hasPermission
     * reports that they are not both held.
     */
    private void sdcardPermissionCheck() {
        // 如果该权限被禁用
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermission(4,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void getGpsPermissionFail() {
        // Even on this failure path, the current permission state is checked again, and the
        // storage-permission success handler runs when fine location turns out to be held.
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            getSDCardOperatonPermissionSuccess();
        }
    }

    @Override
    public void getGpsPermissionSuccess() {
        // The listener is kept in a field so that onDestroy can remove it from the
        // LocationManager.
        gpsStatusListener = new NewSportActivityGpsStatusListener(this);
        locationManager.addGpsStatusListener(gpsStatusListener);
    }

    /**
     * Scales and centre-crops the bitmap to exactly w by h via ThumbnailUtils.extractThumbnail.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        return ThumbnailUtils.extractThumbnail(BitmapOrg, w, h);
    }

    /**
     * Toggles the player and then maps the new state to the button icon: state 2 shows stopmusic;
     * states 1, 3 and 4 show startmusic; other states leave the icon as it was. Called with null
     * and state 5, it only shows a toast.
     */
    public void PlayerOrPause(View iv) {
        if (iv == null && mediaPlayerManager.getPlayerState() == 5) {
            Toast.makeText(this, getResources().getString(R.string.no_play_file), Toast.LENGTH_SHORT).show();
        } else {
            mediaPlayerManager.pauseOrPlayer();
            switch (mediaPlayerManager.getPlayerState()) {
                case 2:
                    iv_new_sport_start.setImageResource(R.mipmap.stopmusic);
                    break;
                case 3:
                case 4:
                case 1:
                    iv_new_sport_start.setImageResource(R.mipmap.startmusic);
                    break;
                default:
                    break;
            }
        }
    }

    public void calculateSportData(double distance) {
        if (this != null) {
            // 米换算成公里
            double kilometers = mDistance * 0.001;
            if (!(kilometers < 0.01)) {
                String kilometersText = DataFormatUtils.getInstance().formatDoubleToString(kilometers);
                if (kilometersText.equals("0.00")) {
                    tv_new_sport_gongli.setText("--");
                } else {
                    tv_new_sport_gongli.setText(kilometersText);
                }
                if (!isInBackground) {
                    onDistanceChange(DataFormatUtils.getInstance().formatDouble(kilometers));
                }
                // The progress message is posted only when the "sportDestination" preference
                // equals "nosetting", the screen is in the foreground and some distance exists.
                // The message carries metres, not kilometres.
                if (sharedPreferencesHelper.getString("sportDestination") != null
                        && sharedPreferencesHelper.getString("sportDestination").equals("nosetting") && !isInBackground
                        && kilometers > 0.0) {
                    if (pro >= 0 && pro <= 100) {
                        Message msg = mHandler.obtainMessage(run_MSG_THREE);
                        msg.obj = mDistance;
                        mHandler.sendMessage(msg);
                    } else {
                        pro = 0;
                    }
                }
                // 平均速度，单位 km/h
                speedAverage = DataFormatUtils.getInstance().formatDouble(mDistance / (SportDataService.tempTimelong / 1000L) * 3.6);
                if (!isInBackground) {
                    onPingjunspeed(speedAverage);
                }
                if (!isInBackground) {
                    onDistanceChange1(DataFormatUtils.getInstance().formatDouble(kilometers));
                }
                mCalories = kilometers * (weight * 1.036);
                if (!isInBackground) {
                    onCalorie(DataFormatUtils.getInstance().formatDouble(mCalories));
                }
            }
        }
    }

    /**
     * timeinteger counts calls and serves as the clock for the 60-call gap between announcements.
     * A band is spoken when nothing was spoken yet, when more than 60 calls passed, or when the
     * flag below is set. Bands are 100–120 (tag 11), 121–160 (tag 13) and 161–200 (tag 15). The
     * currentHr argument is not used.
     */
    void heraAreaReport(int currentHr, int maxHr) {
        timeinteger += 1;
        boolean semen = false;
        if (currenHeart != null) {
            // The flag uses wider limits than the bands themselves: after the heart_health band it
            // is set only below 110 or above 170, after heart_movedown only above 130, and after
            // heart_xianjie only below 150.
            if (currenHeart.contains(getResources().getString(R.string.heart_health))) {
                if (maxHr < 110 || maxHr > 170) {
                    semen = true;

                }
            } else if (currenHeart.contains(getResources().getString(R.string.heart_movedown))) {
                if (maxHr > 130) {
                    semen = true;
                }

            } else if (currenHeart.contains(getResources().getString(R.string.heart_xianjie))) {
                if (maxHr < 150) {
                    semen = true;
                }
            }
        }

        // A rate outside 100–200 speaks nothing, but it still updates currenHeart and heartTimeVB,
        // which restarts the 60-call wait.
        if (heartTimeVB == 0 || ((timeinteger - heartTimeVB) > 60) || semen) {
            if (100 <= maxHr && maxHr <= 120) {
                // Returning on a repeated tag skips updating heartTimeVB. For example, after 135
                // was announced, a later 125 in the same band returns here and says nothing.
                if (areaTag == 11) {
                    return;
                } else {
                    areaTag = 11;
                }
                ttsSpeaking(getResources().getString(R.string.runing_heart_level) + maxHr + getResources().getString(R.string.runing_move_down));
                heartContentVb = getResources().getString(R.string.heart_movedown);
            } else if (121 <= maxHr && maxHr <= 160) {
                if (areaTag == 13) {
                    return;
                } else {
                    areaTag = 13;
                }
                ttsSpeaking(getResources().getString(R.string.runing_heart_level) + maxHr + getResources().getString(R.string.runing_heart_health));
                heartContentVb = getResources().getString(R.string.heart_health);
            } else if (161 <= maxHr && maxHr <= 200) {
                if (areaTag == 15) {
                    return;
                } else {
                    areaTag = 15;
                }
                ttsSpeaking(getResources().getString(R.string.runing_heart_level) + maxHr + getResources().getString(R.string.runing_heart_xianjie));
                heartContentVb = getResources().getString(R.string.heart_xianjie);
            }
            currenHeart = heartContentVb;
            heartTimeVB = timeinteger;
        }

    }

    /**
     * When the "listenMusicInMobileNetworkSwitch" preference is on, playback starts on any
     * network, picking a random song if none is current. Otherwise no network gives a toast, Wi-Fi
     * with songs plays, and a mobile network asks through a dialog whose buttons decide.
     */
    final void networkStateOperate() {
        boolean canAutoPlay = sharedPreferencesHelper.getBoolean("listenMusicInMobileNetworkSwitch");
        if (canAutoPlay) {
            if (musicIdCurrent == null && songlist != null) {
                musicIdCurrent = songlist.get(new Random().nextInt(songlist.size())).getId();
            }
            mediaPlayerManager.player(musicIdCurrent, 0, null);
        } else {  //不让听
            networkType = UserSessionUtil.getNetworkType(this);
            if (TextUtils.isEmpty(networkType)) {
                ToastUtil.showSingle(NewSportActivity.this, getResources().getString(R.string.new_sport_wangluo_unconnect));
            } else if (networkType.equalsIgnoreCase("wifi") && songlist.size() > 0) {
                if (musicIdCurrent == null) {
                    musicIdCurrent = songlist.get(new Random().nextInt(songlist.size())).getId();
                }
                mediaPlayerManager.player(musicIdCurrent, 0, null);
            } else if (networkType.equalsIgnoreCase("mobile") && !sharedPreferencesHelper.getBoolean("listenMusicInMobileNetworkSwitch")) {
                new CustomDialogBuilder(this).setMessage(getResources().getString(R.string.no_network_listen_music))
                        .setPositiveButton(getResources().getString(R.string.open), new NewSportActivityMobileMusicAllowListener(this))
                        .setNegativeButton(getResources().getString(R.string.cancel), new NewSportActivityMobileMusicCancelListener(this))
                        .create().show();
            }
        }
    }

    /**
     * Each call builds a new manager. It is stored in the application only when none is stored
     * yet, so a manager from an earlier screen remains the application's last one. The receiver
     * registered here is unregistered in onDestroy.
     */
    void registerFmRecever() {
        mediaPlayerManager = new MediaPlayerManager(this);
        if (((MyApplication) getApplication()).getLastPlayerManager() == null) {
            myApplication.setLastPlayerManager(mediaPlayerManager);
        }
        mediaPlayerManager.setConnectionListener(mConnectionListener);
        mediaPlayerBroadcastReceiver = new MediaPlayerBroadcastReceiver();
        registerReceiver(mediaPlayerBroadcastReceiver, new IntentFilter("com.prilabex.app.service.player.brocast"));
        mediaPlayerManager.startAndBindService();
    }

    void initFmData() {
        isZh = AppUtil.isZh(this);
        // A downloaded menu is used only when isOnline is set and the menu id is at least 0; the
        // default extra value -1 falls through to the application's cached list.
        if (isOnline && onLineFmId >= 0) {
            songlist = DownloadedSongDao.getInstance(this).findByFmid(onLineFmId);
        } else {
            if (myApplication.getInitSongList() != null && myApplication.getInitSongList().size() > 0) {
                songlist = myApplication.getInitSongList();
            } else {
                // With no cached songs, PLAY_ONLINE is posted to mHandler, and songlist stays as
                // it was.
                mHandler.sendEmptyMessage(PLAY_ONLINE);
            }
        }
        if (isOnline) {
            MusicMenuListDao musicMenuListDao = MusicMenuListDao.getInstance(this);
            List<MusicMenu> menuList = null;
            if (musicMenuListDao.findAll() != null && musicMenuListDao.findAll().size() > 0) {
                menuList = musicMenuListDao.findAll();
            } else {
                menuList = new ArrayList<>();
            }
            fmlist = new ArrayList<MusicMenu>();
            // Only menus whose downloaded-song query returns a non-null list are kept, even if
            // that list is empty.
            for (int i = 0; i < menuList.size(); i++) {
                List<Song> list = DownloadedSongDao.getInstance(this).findByFmid(menuList.get(i).getMusicmenuid());

                if (list != null) {
                    fmlist.add(menuList.get(i));
                }
            }
        } else {
            if (myApplication.getMusicMenuList() != null) {
                fmlist = myApplication.getMusicMenuList();
            } else {
                requestRecomendMenu();
            }
        }
    }

    void initMusicData() {

        // Publishes songlist as the shared network list before the player list is reset, so the
        // reset sees the new songs.
        Constants.mNetMusicList = songlist;
        mediaPlayerManager.resetPlayerList();
        iv_new_sport_start.setImageResource(R.mipmap.stopmusic);
        if (mediaPlayerManager.getPlayerMode() != 2) {
            mediaPlayerManager.setPlayerMode(2);
        }
        if (songlist != null && songlist.size() > 0) {
            if (isFirstRun == 0) {
                mHandler.sendEmptyMessageDelayed(WHAT_AUTOPLAY, 3000L);
            } else {
                networkStateOperate();
            }
        }
    }

    /**
     * The listener is kept in psl so that onDestroy can unregister it with LISTEN_NONE.
     */
    private void setIncommingCallListener() {
        psl = new NewSportActivityCallStateListener(this);

        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        //注册listener,监听PhoneStateChanged
        tm.listen(psl, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_new_sport_lock_open:
                stop = true;
                // stop is set true before the unlock animation, so the next press on the stop
                // button takes the resume branch. The animation listener performs the rest of the
                // unlock.
                Animation operatingAnim = AnimationUtils.loadAnimation(NewSportActivity.this, R.anim.my_alpha_action_one);
                //打开锁屏的动画
                iv_new_sport_lock_open.startAnimation(operatingAnim);
                operatingAnim.setAnimationListener(new NewSportActivityLockAnimationListener(this));
                break;
            case R.id.iv_new_sport_setting:
                new SpeakSettingsPopup(this).showAtLocation(iv_new_sport_setting, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_new_sport_stop:
                if (stop) {
                    Message message = Message.obtain();
                    // The service behind serviceMesenger tells actions apart by these codes: 10008
                    // here, 10002 on resume, 10006 on finish and 10009 in onResume.
                    message.what = 10008;
                    try {
                        serviceMesenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    stop = false;
                    ispuse = false;
                    mHandler.removeMessages(TEXT_TO_SPEECH);
                    MessageUtils.postMessage(mHandler, TEXT_TO_SPEECH, getResources().getString(R.string.new_sport_pause_play_muisc));
                    MyApplication.getInstance().isPause = false;

                    rl_new_sport_finish.setVisibility(View.VISIBLE);
                    tv_new_sport_stop.setText(getResources().getString(R.string.finish));
                    // The finish button slides from 0 to the absolute_one dimension over 500 ms;
                    // the else branch animates the same distance back to 0.
                    ObjectAnimator obja = ObjectAnimator.ofFloat(rl_new_sport_finish, "translationX", 0, (int) getResources().getDimension(R.dimen.absolute_one));
                    obja.setDuration(500);
                    obja.start();
                } else {
                    stop = true;
                    ispuse = true;
                    MyApplication.getInstance().isPause = true;
                    mHandler.removeMessages(TEXT_TO_SPEECH);
                    MessageUtils.postMessage(mHandler, TEXT_TO_SPEECH, getResources().getString(R.string.new_sport_start_play_muisc));
                    // The resume code is sent only once a position has been recorded or in indoor
                    // mode, so an outdoor session without a fix does not resume the service.
                    if (locationList.size() > 0 || sportMode.equals("in")) {

                        Message message = Message.obtain();
                        message.what = 10002;
                        try {
                            serviceMesenger.send(message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    tv_new_sport_stop.setText(getResources().getString(R.string.resume));
                    ObjectAnimator obja = ObjectAnimator.ofFloat(rl_new_sport_finish, "translationX", (int) getResources().getDimension(R.dimen.absolute_one), 0);
                    obja.setDuration(500);
                    obja.start();
                }

                break;
            case R.id.rl_new_sport_finish:

                // Finishing stops the turning animation, shows the static cover, sends code 10006
                // and switches the player to mode 1.
                iv_content_turn.clearAnimation();
                iv_content_turn.setImageResource(R.mipmap.sport_above_play_bg);
                Message message = Message.obtain();
                message.what = 10006;
                try {
                    serviceMesenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (mediaPlayerManager.getPlayerMode() != 1) {
                    mediaPlayerManager.setPlayerMode(1);
                }
                break;
            case R.id.iv_close_map:
                // Restores the split layout: it shows the lower panel, hides the close button,
                // allows paging again and returns the map to half height.
                rl_all.setVisibility(View.VISIBLE);
                iv_close_map.setVisibility(View.GONE);
                vp_new_sport.setNoScroll(false);
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(this.getWindowManager().getDefaultDisplay()
                        .getWidth(), this.getWindowManager().getDefaultDisplay().getHeight() / 2);
                mvMapView.setLayoutParams(linearParams);
                break;
            case R.id.iv_new_sport_map:
                Animation animm = AnimationUtils.loadAnimation(NewSportActivity.this, R.anim.my_alpha_action);
                iv_new_sport_map.startAnimation(animm);
                // The map is expanded by NewSportActivityMapOpenAnimationListener when the fade
                // animation ends.
                animm.setAnimationListener(new NewSportActivityMapOpenAnimationListener(this));
                break;
            case R.id.iv_new_sport_up:
            case R.id.iv_new_sport_next:
                // Both the previous and the next buttons call nextPlayer. They act only when
                // DataFormatUtils.IsDoubClick() returns true and a current song exists.
                if (DataFormatUtils.IsDoubClick()) {
                    if (mediaPlayerManager.isCurPlaySongNull()) {
                        Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    } else {
                        if (mediaPlayerManager.getPlayerMode() != 1) {
                            mediaPlayerManager.setPlayerMode(1);
                        }
                        prilaBexApplication.setFroceNext(true);
                        iv_new_sport_start.setImageResource(R.mipmap.startmusic);
                        mediaPlayerManager.nextPlayer();
                    }

                }
                break;
            case R.id.iv_new_sport_start:
                // Forces mode 2 first. With a loaded song play is toggled; otherwise, when online,
                // a SongListLoader is started that reports to isSuccess.
                if (mediaPlayerManager.getPlayerMode() != 2) {
                    mediaPlayerManager.setPlayerMode(2);
                }
                if (!mediaPlayerManager.isCurPlaySongNull()) {
                    PlayerOrPause(null);

                } else {
                    if (AppUtil.isNetAvaliable(this)) {
                        new SongListLoader(this).start(this);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are injected, then the pages are inflated, then data code uses
        // both, and only then are listeners attached and the device service bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsport);
        ViewInjector.inject(this);
        initFindViewById();
        initData();
        initView();

        bindSportServices();

    }

    /**
     * The first call binds SportService. Once the connection has set mSportService, later calls
     * ask it to reconnect the device instead, and any exception from that is printed.
     */
    public void bindSportServices() {
        //蓝牙操作服务

        if (mSportService == null || mServiceConnection == null) {
            Intent service = new Intent(this, SportService.class);
            bindService(service, mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            try {
                mSportService.isReConnectDevice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The call and GPS listeners are removed before the try block, so a teardown failure below
        // cannot leave them registered.
        if (tm != null && psl != null) {
            tm.listen(psl, PhoneStateListener.LISTEN_NONE);
        }
        if (gpsStatusListener != null) {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
        // One exception ends the remaining steps in this block but is caught, so the static reset
        // below still runs.
        try {
            mvMapView.onDestroy();
            iv_content_turn.clearAnimation();
            if (null != mediaPlayerManager) {
                mediaPlayerManager.unbindService();
            }
            unregisterReceiver(mediaPlayerBroadcastReceiver);
            unbindService(mServiceConnection);
            unbindService(serviceConnection);
            // The data service is stopped and MyApplication.isSporting cleared only when onResume
            // created the alarm intent.
            if (service != null) {
                stopService(sportDataService);
                MyApplication.isSporting = false;
                stopService(service);
            }

        } catch (Exception e) {

        }
        // The static session values are cleared so that a new screen instance starts from zero.
        farthestDistance = 0;
        ispuse = false;
        isInBackground = false;

        sportedTime = 0;
        calorie = 0;
        mCalories = 0;
        speedAverage = 0;
        sportMode = "";

        super.onDestroy();

    }

    /**
     * These forwarders box the value as a Double in msg.obj under their own what code; the handler
     * must unbox it with the same type.
     */
    public void onCalorie(double caloris) {
        Message msg = mHandler
                .obtainMessage(MSG_CAlORIE_CHANGE);
        msg.obj = caloris;
        mHandler.sendMessage(msg);
    }

    public void onpeisuspeed(double peisuspeed) {

    }

    public void onPingjunspeed(double pingjunspeed) {
        Message msg = mHandler
                .obtainMessage(MSG_PP_CHANGE);
        msg.obj = pingjunspeed;
        mHandler.sendMessage(msg);
    }

    public void onDistancePerKilometer() {

    }

    public void onDistanceChange(double newDistance) {
        Message msg = mHandler
                .obtainMessage(MSG_DISTANCE_CHANGE);

        msg.obj = newDistance;
        mHandler.sendMessage(msg);


    }

    public void onDistanceChange1(double newDistance) {
        Message msg = mHandler
                .obtainMessage(MSG_DISTANCE_CHANGE_index);

        msg.obj = newDistance;
        mHandler.sendMessage(msg);
    }

    public void onSpeedValueChange(double speedValue) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause, so calculateSportData stops posting display messages while the
        // screen is hidden.
        isInBackground = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // serviceMesenger is null until the data service connection sets it, so on the first
        // resume code 10009 may not be sent.
        if (serviceMesenger != null) {
            try {
                Message message = Message.obtain();
                message.what = 10009;
                serviceMesenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // The hourly alarm service follows the "speakPerHour" preference each time the screen
        // resumes: it is started when the preference is on and stopped when it is off.
        if (sharedPreferencesHelper.getBoolean("speakPerHour")) {
            service = new Intent(this, AlarmService.class);
            startService(service);
        } else {
            if (service != null) {
                stopService(service);
            }
        }

        if (locationList != null && locationList.size() > 1) {
            // Takes the newest fix, the last in the list, even though the variable is named first,
            // and redraws the position and track that may have changed while hidden.
            BDLocation first = locationList.get(locationList.size() - 1);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(first.getRadius())
                    .latitude(first.getLatitude())
                    .longitude(first.getLongitude()).build();
            mvMapView.getMap().setMyLocationData(locData);
            this.move2LocationPoint(first);
            this.drawTrack();
        }
        isInBackground = false;
        // The media button receiver is registered again on every resume.
        mediaPlayerManager.registerMediaButtonReceiver();

    }

    /**
     * Uses the same state-to-icon mapping as PlayerOrPause, without toggling playback.
     */
    void updateSongItemList() {
        int state = mediaPlayerManager.getPlayerState();

        switch (state) {
            case 3:
            case 4:
            case 1:
                iv_new_sport_start.setImageResource(R.mipmap.startmusic);
                break;

            case 2:
                iv_new_sport_start.setImageResource(R.mipmap.stopmusic);
                break;
            default:
                break;
        }
    }

    /**
     * Returns obj[0] × 100 / obj[1], cut to an int. For Double, 2.5 and 10 give 25. For Long and
     * Integer the division is whole-number, so 7 and 3 give 700 / 3 = 233. Any other type gives 0.
     */
    public int setPress(Object... obj) {
        double pro = 0;
        if (obj[0] instanceof Double) {
            pro = Double.valueOf(obj[0].toString()) * 100 / Double.valueOf(obj[1].toString());
        } else if (obj[0] instanceof Long) {
            pro = Long.valueOf(obj[0].toString()) * 100 / Long.valueOf(obj[1].toString());
        } else if (obj[0] instanceof Integer) {
            pro = Integer.valueOf(obj[0].toString()) * 100 / Integer.valueOf(obj[1].toString());
        }
        return Double.valueOf(pro).intValue();
    }

    public void ttsSpeaking(String content) {
        // mTTSTool speaks the text and reports to a listener bound to this activity.
        mTTSTool.speak(content, new NewSportActivityTtsSpeakListener(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back presses are consumed and return true, so the back key does not leave this screen.
        // The hint toast appears only for the first three presses, since the counter is only
        // increased here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mKeycode_back_count++;
            if(mKeycode_back_count<=3){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.back_double_click),Toast.LENGTH_SHORT).show();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);

            }
        return  ret;
    }

    private int mKeycode_back_count = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so the GPS prompt reappears each time the screen returns while
        // GPS is still off.
        if (!AppUtil.isOPen(this)) {
            gps_r_Dialog();
        }
    }

    //gps  如果没开就提醒开启
    private void gps_r_Dialog() {
        // The dialog cannot be dismissed with back or an outside tap; only its two buttons, each
        // given a listener that holds the dialog, can act on it.
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        View view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.dialog_b, null);
        TextView tv_b_content = (TextView) view
                .findViewById(R.id.tv_b_content);
        TextView tv_b_title = (TextView) view.findViewById(R.id.tv_b_title);
        tv_b_title.setVisibility(View.GONE);
        tv_b_content.setSingleLine(false);// 可以换行
        tv_b_content.setGravity(Gravity.LEFT);// 居左显示
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in raw pixels, not dp, so the spacing changes with screen density.
        lp.setMargins(20, 40, 20, 40);
        tv_b_content.setLayoutParams(lp);
        tv_b_content.setText(getResources().getString(R.string.open_gps_module_show));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.round_corner_bo_dialog);
        WindowManager.LayoutParams params = window.getAttributes();

        // The assignment replaces all window flags with keep-screen-on alone; dim-behind is added
        // back by addFlags before show.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 1.0f;// 透明度

        window.setAttributes(params);
        Button bt_confirm = (Button) dialog.findViewById(R.id.bt_b_confirm);
        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_b_cancel);
        bt_confirm.setText(getResources().getString(R.string.open_now));
        bt_cancel.setText(getResources().getString(R.string.no_open_now));
        bt_cancel.setOnClickListener(new NewSportActivityGpsSettingsClickListener(this, dialog));

        bt_confirm.setOnClickListener(new NewSportActivityGpsDialogCancelListener(this, dialog));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }
}
