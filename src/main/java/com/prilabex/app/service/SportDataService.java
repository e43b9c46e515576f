/*
 * Runs as an Android service for the length of one workout. It gathers location fixes (outdoor
 * mode only), step counts and rates, heart rate and temperature through callbacks, adds up the
 * total distance, and sends updates and announcement text to the bound client through a Messenger.
 * Each per-sample series lives in an in-memory list. A Timer periodically persists them, and
 * saveSnapshot appends to a cache file only what each list gained since the last save, tracked by
 * the *SavedCount fields. On creation restoreState reloads those files so an interrupted workout
 * resumes, and getSportResultData assembles the final SportResultBean.
 */
package com.prilabex.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.basebean.SportDataBean;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.db.SportDataDao;
import com.prilabex.app.pullview.util.MathUtils;
import com.prilabex.app.receiver.ScreenActionReceiver;
import com.prilabex.app.utils.BoundedStack;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.FileCache;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportChartUtils;
import com.prilabex.app.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import yohyow.andrIoLib.db.DbException;

/**
 * Receives sensor and device callbacks through the two implemented interfaces and forwards what
 * the client needs as Message codes; the static fields below are shared with other classes and
 * outlive a single service instance until onDestroy resets them.
 */
public class SportDataService extends Service implements
        SportDataCallback, BluetoothStateCallback {

    /**
     * Public message codes for other classes; the methods shown here send literal codes (1006,
     * 1008, 1010, 1023 to 1026) instead of these constants.
     */
    public static final int SPORT_SERVICE = 10000;
    public static final int MSG_TO_ACTIVITY = 10001;
    public static final int GOON_SPORT = 10002;

    public static final int SPORT_RESULT_DATA = 10007;
    public static final int SPORT_FINISH = 10006;
    public static final int STEP_RATE_CHANGE = 10003;
    public static final int GET_NEW_DISTANCE = 10009;
    public static final int PAUSE_SPORT = 10008;

    /**
     * Suffix added to every cache file name below. Changing it renames all eleven files, so files
     * written under the old names would no longer be read by restoreState or deleted by
     * clearSportData.
     */
    private static final String FILE_TYPE = "";
    private static final String LAT_LIST = "lat_list" + FILE_TYPE;
    private static final String LON_LIST = "lon_list" + FILE_TYPE;

    private static final String SPEED_LIST = "speed_list" + FILE_TYPE;
    private static final String PACE_LIST = "pei_speed_list" + FILE_TYPE;
    private static final String HEART_LIST = "rate_list" + FILE_TYPE;
    private static final String STEP_RATE_LIST = "step_rate_list"
            + FILE_TYPE;
    private static final String DANCE_LIST = "dance_list" + FILE_TYPE;
    private static final String KCAL_LIST = "kaluri_list" + FILE_TYPE;
    private static final String STEP_LIST = "step_list" + FILE_TYPE;
    private static final String TEMPERATURE_LIST = "temperature_list" + FILE_TYPE;
    private static final String MAP_LINE_COLOR_LIST = "map_line_color_list"
            + FILE_TYPE;

    private Date startDate;  //开始运动时间
    public long startTime;
    /**
     * Running distance in metres: GPS segment lengths in outdoor mode, step-based increments in
     * indoor mode. It is multiplied by 0.001 wherever kilometres are shown or stored.
     */
    double totalDistance;
    double currentSpeed;
    /**
     * Best values loaded from preferences in initData; each is announced in the five-minute
     * summary only when it is above zero.
     */
    private float savedMaxSpeed;


    private float savedPeisu;
    private double savedSpeed;
    /**
     * Number of announcement intervals already spoken; announceProgress compares it times the
     * interval length against the covered kilometres.
     */
    private int kmCounter;

    Handler uiHandler;
    /**
     * Per-sample series. latList and lonList stay index-aligned with locationList and
     * map_line_color_list, which restoreState and updateDistance rely on.
     */
    List<Double> latList = new ArrayList<Double>();
    List<Double> lonList = new ArrayList<Double>();
    List<Double> speedList = new ArrayList<Double>();
    List<Double> paceList = new ArrayList<Double>();
    List<Integer> heartRateList = new ArrayList<Integer>();
    List<Integer> stepRateList = new ArrayList<Integer>();
    List<Double> danceList = new ArrayList<Double>();
    List<Double> kcalList = new ArrayList<Double>();
    List<Integer> stepList = new ArrayList<Integer>();
    List<Double> temperatureList = new ArrayList<Double>();
    public static List<BDLocation> locationList = new ArrayList<BDLocation>();

    String timeText;
    /**
     * One route color per location point. getSportResultData turns it into 0 (matches
     * sport_line_color) or 1 (anything else).
     */
    public static ArrayList<Integer> map_line_color_list = new ArrayList<Integer>();

    public static String addressStr;
    /**
     * Elapsed milliseconds last passed to showTimeCount; read for durations, snapshots and
     * announcements, and reset to 0 in onDestroy.
     */
    public static long tempTimelong = 0;
    long elapsedTime;
    private Thread timeThread;
    Timer saveTimer;
    SportResultBean resultBean;
    Messenger clientMessenger;
    SportService sportService;
    LocationClient locationClient;
    private LocationClientOption locationOption;
    private ScreenActionReceiver screenReceiver;
    int stepRate;
    double pendingDistance;
    boolean enabled = true;
    public boolean hasNewStepRate;
    int currentSteps;
    /**
     * Last step count restored from the cache; onStepChange ignores readings below it.
     */
    int initialSteps;
    boolean firstStep;
    int tickCount;
    long pauseStartTime;
    SharedPreferencesHelper preferences;
    private int stepDelta;
    private double stepDistance;
    private int previousSteps;
    double temperature;
    private double outTemperature;
    private boolean skipNextLocation;  //跳过第一次监听地理位置事件
    double lastSpeed;
    double pace;

    /**
     * Receives messages sent by bound clients and also serves as the reply target of the
     * best-record request.
     */
    Handler messageHandler = new SportDataHandler(this);
    ServiceConnection serviceConnection = new SportServiceConnection(this);
    SportDataService serviceContext;
    private FileCache cacheStore;
    SportDataDao sportDatabase;

    /**
     * Sliding windows of the 15 most recent samples, averaged by getStepRateAvg and getPeisuAvg.
     */
    BoundedStack<Integer> stepRateWindow;
    BoundedStack<Double> peisuWindow;

    /**
     * Divisor in the jump check of updateDistance: a segment longer than 20 times this value is
     * treated as a bad fix and dropped.
     */
    long locationInterval;
    /**
     * Sizes of each list at the last save, so saveSnapshot appends only entries added since then.
     */
    private int latSavedCount;
    private int lonSavedCount;
    private int speedSavedCount;
    private int paceSavedCount;
    private int heartRateSavedCount;
    private int stepRateSavedCount;
    private int danceSavedCount;
    private int kcalSavedCount;
    private int stepSavedCount;
    private int colorSavedCount;
    private int temperatureSavedCount;

    public int heartRate;

    SportLocationListener locationListener;

    boolean isRunning;
    Runnable timeTask;
    public long indexaaa;
    @Override
    public void onCreate() {
        super.onCreate();

        initData();
        if (NewSportActivity.sportMode.equals("out")) {
            startLocation();
        }
        screenReceiver = new ScreenActionReceiver();
        screenReceiver.register(SportDataService.this);

    }

    /**
     * Deletes all eleven cache files, so a later restoreState starts from empty lists.
     */
    public void clearSportData(Context context) {
        cacheStore = FileCache.getInstance(context);

        cacheStore.deleteFile(MAP_LINE_COLOR_LIST);
        cacheStore.deleteFile(LAT_LIST);
        cacheStore.deleteFile(LON_LIST);
        cacheStore.deleteFile(SPEED_LIST);
        cacheStore.deleteFile(PACE_LIST);
        cacheStore.deleteFile(HEART_LIST);
        cacheStore.deleteFile(STEP_RATE_LIST);
        cacheStore.deleteFile(DANCE_LIST);
        cacheStore.deleteFile(KCAL_LIST);
        cacheStore.deleteFile(STEP_LIST);
        cacheStore.deleteFile(TEMPERATURE_LIST);
    }

    private void initData() {
        // restoreState runs before the save timer is scheduled, so the first save appends only
        // data gathered after the restore.
        serviceContext = this;

        startDate = TimeUtil.getDate(System.currentTimeMillis());

        preferences = new SharedPreferencesHelper(serviceContext);

        // 步频处理相关
        stepRateWindow = new BoundedStack<Integer>(15);
        peisuWindow = new BoundedStack<Double>(15);

        resultBean = new SportResultBean();

        //////最大速度
        savedMaxSpeed = preferences.getFloat("maxSpeed");

        ///平均速度
        savedSpeed = preferences.getFloat("speed");

        //平均配速
        savedPeisu = preferences.getFloat("peisu");

        // Created on the thread that runs onCreate; onDestroy removes timeTask from it.
        uiHandler = new Handler();
        sportDatabase = SportDataDao.getInstance(serviceContext);

        cacheStore = FileCache.getInstance(this);
        // Any exception while parsing the cache files (for example NumberFormatException) discards
        // all cached data. dataLoaded is then set true so step callbacks are not blocked for the
        // rest of the session.
        try {
            restoreState();
        } catch (Exception e) {
            e.printStackTrace();
            clearSportData(this);
            dataLoaded = true;
        }
        SportTimerTask timerTask = new SportTimerTask(serviceContext);
        saveTimer = new Timer();
        // First run 5 s after creation, then every 10 s, on the Timer's own background thread.
        saveTimer.schedule(timerTask, 5000L, 10000L);

    }

    /**
     * The announcement interval in km comes from the "typeDate" preference, and nothing is spoken
     * when it is 0 or less. Example: interval 1, kmCounter 2, totalDistance 3050 m gives 3.05 − 2
     * = 1.05 ≥ 1, so kmCounter becomes 3. Only one step is counted per call, so a larger jump is
     * caught up over later calls.
     */
    final void announceProgress() {
        // 每公里播放运动数据
        int lastValue = kmCounter
                * preferences.getInt("typeDate");
        int kilometers = (int) (totalDistance * 0.001);
        // elapsedTime / 1000 is integer division, so elapsed minutes are built from whole seconds
        // before being formatted.
        Double second = (double) (elapsedTime / 1000) / 60.0;
        String str = DataFormatUtils.getInstance().peisuFormatShow(this, second, true);// 配速播放

        // 是否达到需要播放的里程
        if ((totalDistance * 0.001) - lastValue >= preferences
                .getInt("typeDate")
                && preferences.getInt("typeDate") > 0) {
            kmCounter++;

            // speakMode 1 always uses the general distance/time/pace text; speakMode 2 compares
            // against a target or record first.
            if (preferences.getInt("speakMode") == 1) {
                String mesStr = serviceContext.getResources().getString(2131231392) +
                        DataFormatUtils.getInstance().formatDoubleToString(totalDistance * 0.001)
                        + serviceContext.getResources().getString(2131231359) + "，"
                        + serviceContext.getResources().getString(2131231381) +
                        MathUtils.getInstance().showTimeCount_s(tempTimelong) + "，"
                        + serviceContext.getResources().getString(2131231105) + str;
                sendMessage(1008, mesStr);

            } else if (preferences.getInt("speakMode")  == 2) {

                int score = (int) resultBean.getAlldistance();
                // When the covered kilometres exceed resultBean's total distance,
                // Constants.isChange is set and the general text is sent instead of the
                // comparison.
                if ((totalDistance * 0.001) > resultBean.getAlldistance()) {//大于目标值改变最快的颜色
                    Constants.isChange = true;
                    String mesStr = serviceContext.getResources().getString(2131231392) +
                            DataFormatUtils.getInstance().formatDoubleToString(totalDistance * 0.001)
                            + serviceContext.getResources().getString(2131231359) + "，"
                            + serviceContext.getResources().getString(2131231381) +
                            MathUtils.getInstance().showTimeCount_s(tempTimelong) + "，"
                            + serviceContext.getResources().getString(2131231105) + str;
                    sendMessage(1008, mesStr);
                    return;
                }

                // Compares farthestDistance with elapsed whole seconds and reports the gap in
                // minutes. Example: 600 vs 540 s gives (600 − 540) / 60.0 = 1.0 on the first
                // branch; 540 vs 600 takes the second branch with the same gap.
                if (NewSportActivity.farthestDistance > elapsedTime / 1000) { // 未超越最快的配速

                    String strk = serviceContext.getResources().getString(2131230788);
                    String strp = serviceContext.getResources().getString(2131230789);
                    String strt = serviceContext.getResources().getString(2131231489);
                    String strTime = MathUtils.getInstance().showTimeCount_s(elapsedTime);
                    String stra = serviceContext.getResources().getString(2131230790);
                    String strv = DataFormatUtils.getInstance().peisuFormatShow(this,((NewSportActivity.farthestDistance - elapsedTime / 1000)/ 60.0) ,true );
                    String strs = serviceContext.getResources().getString(2131230787);
                    String mesStr = strk + kilometers +
                            strp + str + strt + strTime + "，" + stra + strv + '，' + strs;
                    sendMessage(1008,mesStr);

                } else { // 越过最快距离
                    String strk = serviceContext.getResources().getString(2131230788);
                    String strp = serviceContext.getResources().getString(2131230789);
                    String strt = serviceContext.getResources().getString(2131231489);
                    String strTime = MathUtils.getInstance().showTimeCount_s(elapsedTime);
                    String stra = serviceContext.getResources().getString(2131230791);
                    String strv = DataFormatUtils.getInstance().peisuFormatShow(this,((elapsedTime / 1000 - NewSportActivity.farthestDistance)/ 60.0),true );
                    String strs = serviceContext.getResources().getString(2131230792);
                    String mesStr = strk + kilometers +
                            strp + str + strt + strTime + "，" + stra + strv + "，" + strs;
                    sendMessage(1008,mesStr);

                }
            }
        }
    }

    @Override
    public void onSpecialShortKey() {
        // Composes current pace, distance in km, timeText and either the heart rate or an
        // alternative phrase when heartRate is 0 or less, and sends it under code 1008.
        String str_minus = DataFormatUtils.getInstance().peisuFormatShow(serviceContext, pace, true);// 配速播放

        String mesStr = serviceContext.getResources().getString(2131231390) + str_minus + "，"
                + serviceContext.getResources().getString(2131231392)
                + DataFormatUtils.getInstance().formatDoubleToString(totalDistance * 0.001)
                + serviceContext.getResources().getString(2131231359) + "，"
                + serviceContext.getResources().getString(2131231381) + timeText;
        if (heartRate <= 0) {
            mesStr += "，" + serviceContext.getResources().getString(2131231391);
        } else {
            mesStr += "，" + serviceContext.getResources().getString(2131231393)
                    + heartRate + "。";
        }
        sendMessage(1008, mesStr);

    }

    /**
     * A long press produces no action here.
     */
    @Override
    public void onSpecialLongKey() {
    }

    @Override
    public void bluetoothState(int state) {
        // Translates device states into client codes. 1001 and 1013 share one code, and any other
        // state is ignored.
        switch (state) {
            case 1001:
            case 1013:
                sendMessage(1024);
                break;
            case 1002:
                sendMessage(1025);
                break;
            case 1005:
                sendMessage(1023);
                break;
            case 1007:
                sendMessage(1026);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBatteryChange(double level) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the receiver, the save timer, pending time callbacks and location updates before
        // clearing shared state.
        screenReceiver.unregister(SportDataService.this);
        saveTimer.cancel();
        uiHandler.removeCallbacks(timeTask);
        if (locationClient != null) {
            locationClient.stop();
        }


        // The static lists outlive this instance. restoreState appends to locationList without
        // clearing it, so leftover points would be duplicated in the next session.
        locationList.clear();
        map_line_color_list.clear();
        sportService.removeSportListener(this);
        unbindService(serviceConnection);
        addressStr = "";
        tempTimelong = 0;
    }

    /**
     * These callbacks only store the latest value; readers pick it up on their next use.
     */
    @Override
    public void onHeartRateChange(boolean available, int value) {
        heartRate = value;
    }

    @Override
    public void onOutTemperatureChange(double value) {
        outTemperature = value;
    }

    @Override
    public void onTemperatureChange(double value) {
        temperature = value;
    }

    /**
     * 返回的结果
     *
     * @return
     */
    public SportResultBean getSportResultData() {
        // Builds the end-of-workout bean from the collected lists and static activity state, then
        // fires the best-record request.
        final SportResultBean bean = new SportResultBean();
        bean.setStop_time(TimeUtil.getDate(System.currentTimeMillis()));
        bean.setCreate_date(startDate);
        bean.setStart_time(startDate);

        // 户内户外 2:户外 1:室内
        if (NewSportActivity.sportMode.equals("out")) {
            bean.setInOrOut(2);
        } else {
            bean.setInOrOut(1);
        }

        //播报类型 2：手机  1：耳机
        if (BluetoothMsg.isOpen) {
            bean.setEarOrPhone(1);

        } else {
            bean.setEarOrPhone(2);
        }

        bean.setUserId(NewSportActivity.infoBean.getUserid());
        bean.setDeviceId(1111);

        // 设置运动时间
        int time = (int) (tempTimelong / 1000);
        bean.setDuration(time);

        // Side effect: marks the application as paused whenever a result is built.
        MyApplication.getInstance().isPause = true;

        bean.setHeartRate(heartRateList);
        bean.setKilocalorie(kcalList);

        bean.setStepRate(stepRateList);
        bean.setHeat(temperatureList);

        // Average pace in minutes per km. Example: 1,800,000 ms over 5000 m gives 30 / 5 = 6.0. It
        // stays 60.99 with no distance. setAvgpace receives the figure before the 60.99 / ≤0
        // clamp, and the clamped figure is appended to paceList.
        double avgPeisu = 60.99;
        if (totalDistance > 0) {
            avgPeisu = DataFormatUtils.getInstance().formatDouble((((double) tempTimelong / 1000 / 60) / (totalDistance * 0.001)));  //平均配速
            bean.setAvgpace(avgPeisu);
            if (avgPeisu >= 60.99 || avgPeisu <= 0) {
                avgPeisu = 60.99;
            }
        }
        bean.setAlldistance(DataFormatUtils.getInstance().formatDouble(totalDistance * 0.001)); //总公里

        bean.setAllkilocalorie(DataFormatUtils.getInstance().formatDouble((double) NewSportActivity.mCalories)); //总卡路里

        pace = avgPeisu;
        paceList.add(pace);
        bean.setPace(paceList);

        bean.setLat(latList);
        bean.setLon(lonList);
        bean.setStepNumber(stepList);
        bean.setDistance(danceList);
        bean.setSpeedHour(speedList);
        // These two setters run again here; the later setAllkilocalorie replaces the mCalories
        // value set earlier with NewSportActivity.calorie.
        bean.setAlldistance(DataFormatUtils.getInstance().formatDouble(totalDistance * 0.001));
        bean.setAllkilocalorie(NewSportActivity.calorie);

        // Each stored color becomes 0 when it equals sport_line_color and 1 otherwise, keeping one
        // entry per location point.
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        for (Integer integer : map_line_color_list) {
            if (integer == NewSportActivity.sport_line_color) {
                colorList.add(0);
            } else {
                colorList.add(1);
            }

        }


        bean.setLatlonType(colorList);
        // Each focus field is a prefix, a hyphen and the formatted value.
        bean.setFocusOne("7" + "-" +
                DataFormatUtils.getInstance().getPersuStr(serviceContext, bean));

        bean.setFocusTwo("1" + "-" +
                DataFormatUtils.getInstance().formatDoubleToString(totalDistance * 0.001));

        bean.setFocusThree("6" + "-" +
                NewSportActivity.calorie);

        // The total step count is the last stepList entry, or 0 when the list is empty.
        int stepC = stepList.size() == 0 ? 0 : stepList.get(stepList.size()-1);

        bean.setAllstepcount(stepC);

        // Steps per minute over the whole duration. Example: 3000 steps in 1500 s gives 3000 ×
        // 60.0 / 1500 = 120.
        double df = stepC * 60.0 / time;
        bean.setAvgsteprate(df);


        // Asynchronous; the reply arrives later on messageHandler, not in the returned bean.
        requestBestRecord();

        return bean;
    }

    private void requestBestRecord() {
        // Sends the best-record request with messageHandler as the target for its reply.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", NewSportActivity.infoBean.getUserid());
        MyApplication.getInstance().getSportServices(this)
                .best_sport_record(messageHandler);
    }

    private void startLocation() {
        // GPS-only fixes in bd09ll coordinates every 5000 ms, with address data. Options are
        // applied and the listener registered before start so the first fix is delivered under
        // these settings.
        locationClient = new LocationClient(this);
        locationOption = new LocationClientOption();

        locationOption.setOpenGps(true);
        locationOption.setLocationMode(
                LocationMode.Device_Sensors);  //gps
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(5000);
        locationOption.setIsNeedAddress(true);
        locationOption.setAddrType("all");
        locationClient.setLocOption(locationOption);

        locationListener = new SportLocationListener(serviceContext);
        locationClient.registerLocationListener(locationListener);
        locationClient.requestLocation();
        locationClient.start();
    }

    public void setTime() {

        // Each call starts a new thread running a fresh SportTickTask and replaces timeTask.
        timeTask = new SportTickTask(serviceContext);
        timeThread = new Thread(timeTask);
        timeThread.start();
    }

    /**
     * Synchronized so values set from callback threads are seen by the threads that read them.
     */
    public synchronized void setStepRate(int newRate) {
        this.stepRate = newRate;
    }

    public synchronized void setPspeed(double speed) {
        this.pace = speed;
    }

    public String showTimeCount(long timelong) {
        // Records timelong as tempTimelong and returns it as HH:MM:SS. Example: 3,725,000 ms gives
        // hour 1, minute 2, second 5, so "01:02:05". At whole seconds that are exact multiples of
        // 300 it also sends a summary comparing saved bests with current values.
        long hour = 0, minute = 0, second = 0;

        String tempTimeCount = "";
        tempTimelong = timelong;
        int tempTime = (int) (tempTimelong / 1000);
        if (tempTime > 0) {
            // 每5分钟播报一次
            if ((tempTime % 300) == 0) {
                String str = "";

                if (savedMaxSpeed > 0) {
                    str += (serviceContext.getResources().getString(2131231385) + savedMaxSpeed + "," + serviceContext.getResources().getString(2131231386) +
                            currentSpeed + "km/h。");
                }
                if (savedSpeed > 0) {
                    str += (serviceContext.getResources().getString(2131231387) + savedSpeed + ", " + serviceContext.getResources().getString(2131231388)
                            + NewSportActivity.speedAverage + "km/h。");
                }
                if (savedPeisu > 0) {
                    str += (serviceContext.getResources().getString(2131231389) + savedPeisu + ", " + serviceContext.getResources().getString(2131231390)
                            + DataFormatUtils.getInstance().peisuFormatShow(serviceContext,pace, true));
                }
                sendMessage(1008, str);
            }
        }
        // From 100 hours up the hour field would need three digits, so a fixed "00:00" is returned
        // instead.
        if (timelong >= 3600 * 1000 * 100) {
            tempTimeCount = "00:00";
        } else {
            hour = tempTimelong / (3600 * 1000);
            String temp_h = "0" + hour;
            // Prefixing "0" and keeping the last two characters pads single digits: "05" stays
            // "05", "012" becomes "12".
            temp_h = temp_h.substring(temp_h.length() - 2, temp_h.length());

            minute = (tempTimelong - hour * 3600 * 1000) / (60 * 1000);
            String temp_m = "0" + minute;
            temp_m = temp_m.substring(temp_m.length() - 2, temp_m.length());

            second = (tempTimelong - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
            String temp_s = "0" + second;
            temp_s = temp_s.substring(temp_s.length() - 2, temp_s.length());
            tempTimeCount = temp_h + ":" + temp_m + ":" + temp_s;
        }
        return tempTimeCount;
    }

    /**
     * Each overload takes a pooled Message and needs clientMessenger to be non-null. A
     * RemoteException, raised when the client process is gone, is only logged.
     */
    void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        try {
            clientMessenger.send(msg);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    final void sendMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        try {
            clientMessenger.send(msg);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    void sendMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        try {
            clientMessenger.send(msg);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The new fix must already be appended to locationList, latList and lonList, since the segment
     * starts at the second-to-last point and rejection removes the last entry of each.
     * locationList needs at least two points.
     */
    void updateDistance(BDLocation location) {
        BDLocation location_last = locationList.get(locationList.size() - 2);
        // After a restore, the segment from the last restored point to the first new fix is not
        // added to the distance.
        if (skipNextLocation) {
            skipNextLocation = false;
        } else {
            LatLng startLatLng2 = new LatLng(location_last.getLatitude(),
                    location_last.getLongitude());
            LatLng endLatLng2 = new LatLng(location.getLatitude(), location.getLongitude());
            double deltaDistance = DistanceUtil.getDistance(startLatLng2,
                    endLatLng2);

            // 位移过大认为定位点不正确，移除最末尾的点
            if (deltaDistance / locationInterval > 20 && locationList.size() > 2) {
                locationList.remove(locationList.size() - 1);
                latList.remove(latList.size() - 1);
                lonList.remove(lonList.size() - 1);
                return;
            }
            totalDistance += deltaDistance;

        }

        if (!NewSportActivity.isInBackground) {
            // The client receives "elapsedMillis-totalMetres" as one string, and nothing is sent
            // while the activity is in the background.
            sendMessage(1010, tempTimelong + "-" + totalDistance); //根据更新距离，更新数据显示
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new Messenger wrapping the same handler, so all clients reach one
        // message queue.
        return new Messenger(messageHandler).getBinder();
    }


    @Override
    public void onStepChange(int step) {
        // Steps count only while NewSportActivity.ispuse is true. Readings below the restored
        // count are ignored, nothing happens before the cache is loaded, and the first reading
        // after a restore only becomes the new baseline.
        if (NewSportActivity.ispuse) {
            if (!(initialSteps > 0 && step < initialSteps)) {
                if (!dataLoaded) {
                    return;
                }

                if (firstStep) {
                    firstStep = false;
                    previousSteps = step;
                    return;
                }

                currentSteps = step;
                Log.e("info", step + "");

                // Outdoor mode keeps currentSteps but takes its distance from GPS in
                // updateDistance.
                if (!NewSportActivity.sportMode.equals("in")) {
                    return;
                }

                // The value from calculateByLevel is multiplied by the step delta and divided by
                // 100. Example: 70 and 10 new steps add 7.0 m.
                double calorie = SportChartUtils.calculateByLevel(stepRate,
                        NewSportActivity.heightpople);
                stepDelta = currentSteps - previousSteps;
                stepDistance = (double) (calorie * stepDelta / 100.0);

                previousSteps = currentSteps;

                totalDistance += stepDistance;
                sendMessage(1006, totalDistance); //根据更新距离，更新数据显示
                Log.e("mDistance", totalDistance + "");
            }
        }
    }

    @Override
    public void onStepRateChange(int rate) {
        if (NewSportActivity.ispuse) {
            this.stepRate = rate;
            this.hasNewStepRate = true;
        }
    }

    public int getStepRateAvg() {
        // Integer mean of the window, truncated, and 0 when the window is empty. Example: 170,
        // 171, 173 give 514 / 3 = 171.
        final LinkedList<Integer> avgStepRate = stepRateWindow.getItems();
        int avg = 0;

        if (avgStepRate != null && avgStepRate.size() > 0) {
            int stepRate = 0;
            for (final int i : avgStepRate) {
                stepRate += i;
            }
            avg = (int) (stepRate / avgStepRate.size());
        }
        return avg;
    }

    public double getPeisuAvg() {
        // Divides the entry count by the sum, then by 60. Example: three entries summing to 0.05
        // give 3 / 0.05 = 60, then 1.0. A non-positive sum returns 60.99 without dividing, and
        // results are capped at 60.99.
        double avg = 60.99;
        final LinkedList<Double> avgPespeed = peisuWindow.getItems();
        if (avgPespeed != null && avgPespeed.size() > 0) {
            double ping = 0;
            for (final double i : avgPespeed) {
                ping += i;
            }
            if (ping <= 0.0)
                return 60.99;
            avg = avgPespeed.size() / ping;
            avg = avg / 60.0;
            if (avg > 60.99) {
                avg = 60.99;
            }
        }
        return avg;
    }

    /**
     * Marks everything now in the lists as already saved. restoreState calls it so restored data
     * is not appended to the files a second time.
     */
    public void getListCurrentSize() {

        latSavedCount = latList.size();
        lonSavedCount = lonList.size();
        speedSavedCount = speedList.size();
        paceSavedCount = paceList.size();
        heartRateSavedCount = heartRateList.size();
        stepRateSavedCount = stepRateList.size();
        danceSavedCount = danceList.size();
        kcalSavedCount = kcalList.size();
        stepSavedCount = stepList.size();
        colorSavedCount = map_line_color_list.size();
        temperatureSavedCount = temperatureList.size();
    }

    /**
     * Synchronized because the save timer runs it on its own thread. It writes a summary row to
     * the database first, then appends each list's unsaved tail to its cache file.
     */
    final synchronized void saveSnapshot() throws DbException {
        SportDataBean bean = new SportDataBean();
        bean.setCurrentDistance(totalDistance);
        bean.setSportDuration(tempTimelong);
        bean.setDissipateEnergy(NewSportActivity.calorie);
        bean.setAverageSpeed(NewSportActivity.speedAverage);
        // A null music id is replaced by 0 in the shared static field itself before it is stored.
        if (NewSportActivity.musicIdCurrent == null) {
            NewSportActivity.musicIdCurrent = 0L;
        }
        bean.setCurrentMusicId(NewSportActivity.musicIdCurrent);
        bean.setSportType(NewSportActivity.sportMode);

        sportDatabase.saveAll();
        sportDatabase.save(bean);

        // 只追加上次保存之后新增的数据
        int latCurrent = latList.size();
        // Example: 40 saved and 43 now produces the text of entries 40 to 42 as "[a, b, c]", and
        // the counter moves to 43. With nothing new the text is "[]".
        String latStr = latList.subList(latSavedCount, latCurrent).toString();
        latSavedCount = latCurrent;

        int lonCurrent = lonList.size();
        String lonStr = lonList.subList(lonSavedCount, lonCurrent).toString();
        lonSavedCount = lonCurrent;

        int speedCurrent = speedList.size();
        String speedStr = speedList.subList(speedSavedCount, speedCurrent).toString();
        speedSavedCount = speedCurrent;

        int paceCurrent = paceList.size();
        String paceStr = paceList.subList(paceSavedCount, paceCurrent).toString();
        paceSavedCount = paceCurrent;

        int heartCurrent = heartRateList.size();
        String heartStr = heartRateList.subList(heartRateSavedCount, heartCurrent).toString();
        heartRateSavedCount = heartCurrent;

        int stepRateCurrent = stepRateList.size();
        String stepRateStr = stepRateList.subList(stepRateSavedCount, stepRateCurrent).toString();
        stepRateSavedCount = stepRateCurrent;

        int danceCurrent = danceList.size();
        String danceStr = danceList.subList(danceSavedCount, danceCurrent).toString();
        danceSavedCount = danceCurrent;

        int kcalCurrent = kcalList.size();
        String kcalStr = kcalList.subList(kcalSavedCount, kcalCurrent).toString();
        kcalSavedCount = kcalCurrent;

        int stepCurrent = stepList.size();
        String stepStr = stepList.subList(stepSavedCount, stepCurrent).toString();
        stepSavedCount = stepCurrent;

        int temperatureCurrent = temperatureList.size();
        String temperatureStr = temperatureList.subList(temperatureSavedCount, temperatureCurrent).toString();
        temperatureSavedCount = temperatureCurrent;

        int colorCurrent = map_line_color_list.size();
        String colorStr = map_line_color_list.subList(colorSavedCount, colorCurrent).toString();
        colorSavedCount = colorCurrent;

        cacheStore.appendJsonArray(LAT_LIST, latStr);
        cacheStore.appendJsonArray(LON_LIST, lonStr);
        cacheStore.appendJsonArray(SPEED_LIST, speedStr);
        cacheStore.appendJsonArray(PACE_LIST, paceStr);
        cacheStore.appendJsonArray(HEART_LIST, heartStr);
        cacheStore.appendJsonArray(STEP_RATE_LIST, stepRateStr);
        cacheStore.appendJsonArray(DANCE_LIST, danceStr);
        cacheStore.appendJsonArray(KCAL_LIST, kcalStr);
        cacheStore.appendJsonArray(STEP_LIST, stepStr);
        cacheStore.appendJsonArray(TEMPERATURE_LIST, temperatureStr);
        cacheStore.appendJsonArray(MAP_LINE_COLOR_LIST, colorStr);
    }

    /**
     * While dataLoaded is false, onStepChange ignores readings so none are counted against
     * half-loaded lists.
     */
    private void restoreState() {

        dataLoaded = false;
        parseIntList(cacheStore.readFile(MAP_LINE_COLOR_LIST),
                map_line_color_list);
        parseDoubleList(cacheStore.readFile(LAT_LIST), latList);
        parseDoubleList(cacheStore.readFile(LON_LIST), lonList);

        // Rebuilds location objects from the restored coordinate pairs, indexing lonList with
        // latList's positions.
        for (int i = 0; i < latList.size(); i++) {
            BDLocation location = new BDLocation();
            location.setLatitude(latList.get(i));
            location.setLongitude(lonList.get(i));
            locationList.add(location);
        }

        // Recolors the last restored point with unsport_line_color and arms skipNextLocation,
        // using latList's last index in the color list.
        if (locationList.size() > 0 && map_line_color_list.size() > 0) {
            map_line_color_list.set(latList.size() - 1,
                    NewSportActivity.unsport_line_color);
            skipNextLocation = true;
        }

        // The whole color list is rewritten rather than appended, because one of its restored
        // entries was just changed.
        cacheStore.deleteFile(MAP_LINE_COLOR_LIST);
        cacheStore.writeFile(MAP_LINE_COLOR_LIST, map_line_color_list.toString());

        parseDoubleList(cacheStore.readFile(SPEED_LIST), speedList);
        parseDoubleList(cacheStore.readFile(PACE_LIST), paceList);
        parseIntList(cacheStore.readFile(HEART_LIST), heartRateList);
        parseIntList(cacheStore.readFile(STEP_RATE_LIST), stepRateList);
        parseDoubleList(cacheStore.readFile(DANCE_LIST), danceList);
        parseDoubleList(cacheStore.readFile(KCAL_LIST), kcalList);
        parseDoubleList(cacheStore.readFile(TEMPERATURE_LIST), temperatureList);
        parseIntList(cacheStore.readFile(STEP_LIST), stepList);

        // The last restored step count becomes the lower bound for new readings, and the next
        // reading only sets the baseline.
        if (stepList.size() > 0) {
            initialSteps = stepList.get(stepList.size() - 1);
            firstStep = true;
        }
        dataLoaded = true;
        getListCurrentSize();
    }

    private void parseDoubleList(String str, List container) {

        container.clear();
        if (TextUtils.isEmpty(str) || str.length() <= 5) {
            return;
        }

        String trimmedStr = str.substring(1, str.length() - 1);
        String[] items = trimmedStr.split(",");
        for (String item : items) {
            item = item.trim();
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            container.add(Double.parseDouble(item));
        }
    }

    private void parseIntList(String str, List container) {

        container.clear();
        if (TextUtils.isEmpty(str) || str.length() <= 3) {
            return;
        }

        String trimmedStr = str.substring(1, str.length() - 1);
        String[] items = trimmedStr.split(",");
        for (String item : items) {
            item = item.trim();
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            container.add(Integer.parseInt(item.trim()));
        }
    }

    /**
     * Set at construction, so it starts false before onCreate; restoreState or the failure path in
     * initData makes it true.
     */
    boolean dataLoaded = false;

}
