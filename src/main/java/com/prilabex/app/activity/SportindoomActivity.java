/*
 * Runs the indoor workout screen, which shows live workout figures, plays and collects music,
 * speaks progress aloud, and saves a result when the user finishes. onCreate reads the user
 * profile, settings and cached song and menu lists, registers broadcast receivers and a call-state
 * listener, and binds both the media player service and SportService. SportService reports values
 * through the SportScreenDataCallback methods, and each of these only posts a message to
 * sportHandler. Speech goes through xunFeiSpeaking, and the SpeakCallback methods pause music
 * while speaking and toggle it back afterwards. The finish button copies the accumulated series
 * and totals into srb, saves it locally when the distance is large enough, and opens the result
 * screen. onDestroy undoes the registrations and bindings.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.adapter.CopyOfSongMenuAdapter;
import com.prilabex.app.basebean.BpmRule;
import com.prilabex.app.basebean.Song;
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
import com.prilabex.app.utils.SportDataUploadUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.BarView;
import com.prilabex.app.view.CircleLoadProgress;
import com.prilabex.app.view.PaceFormatter;

import java.nio.charset.UnsupportedCharsetException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.db.DbException;

import org.apache.http.entity.StringEntity;

/**
 * One activity acts as the click listener for its buttons, the SportService data listener and the
 * speech listener, so every callback reads and writes the same instance fields.
 */
@SuppressLint("NewApi")
public class SportindoomActivity extends BaseActivity implements
        View.OnClickListener, SportScreenDataCallback, SpeakCallback {
    @ViewInject(R.id.main_tab_sport_time)
    TextView main_tab_sport_time;
    @ViewInject(R.id.long_index_lay_timetext)
    TextView long_index_lay_timetext;
    @ViewInject(R.id.text04_1)
    TextView text04_1;
    @ViewInject(R.id.text04_02)
    TextView text04_02;
    /**
     * Message codes for sportHandler, used as the "what" of messages that the sport data callbacks
     * below post.
     */
    private final int MSG_TIME_CHANGE = 1013;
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
    private final int MSG_DISTANCE_CHANGE_index = 1010;
    private final int MSG_PEISU_CHANGE = 1011;
    private final int run_MSG_ONE = 1;
    private final int run_MSG_TWO = 2;
    private final int run_MSG_THREE = 3;
    private final int run_MSG_FOUR = 4;
    /**
     * createTimetamp and startTimetamp are set to the same instant in onCreate, and endTimetamp is
     * set when the finish button is pressed.
     */
    Timestamp createTimetamp;
    Timestamp startTimetamp;
    Timestamp endTimetamp;
    @ViewInject(R.id.mCircleLoadProgress)
    CircleLoadProgress mCircleLoadProgress;
    @ViewInject(R.id.mRelativeLayout_juli)
    RelativeLayout mRelativeLayout_juli;

    @ViewInject(R.id.mRelativeLayout_mubiao)
    RelativeLayout mRelativeLayout_mubiao;
    @ViewInject(R.id.indoor_rela)
    private RelativeLayout indoor_rela;
    @ViewInject(R.id.rl1)
    private RelativeLayout rl1;
    @ViewInject(R.id.upOrDown)
    private ImageView upOrDown;

    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.image4)
    private ImageView image4;

    @ViewInject(R.id.tackpicture)
    private ImageView tackpicture;

    @ViewInject(R.id.text01)
    TextView text01;
    @ViewInject(R.id.mTextView_BT)
    TextView mTextView_BT;

    @ViewInject(R.id.text02)
    TextView text02;

    @ViewInject(R.id.text03)
    TextView text03;

    @ViewInject(R.id.text04)
    TextView text04;

    @ViewInject(R.id.tab_rate_img)
    ImageView tab_rate_img;
    boolean hasIncommingCall;// 标志变量

    @ViewInject(R.id.headset_img)
    ImageView headset_img;

    @ViewInject(R.id.headset_img_souse)
    private ImageView headset_img_souse;

    @ViewInject(R.id.tackpicture_btn)
    private ImageView tackpicture_btn;

    @ViewInject(R.id.mTextView_mubiao)
    private TextView mTextView_mubiao;

    @ViewInject(R.id.mTextView_sy_mubiao)
    TextView mTextView_sy_mubiao;

    @ViewInject(R.id.mTextView_sy_mubiao_danwei)
    TextView mTextView_sy_mubiao_danwei;

    @ViewInject(R.id.xinlv_text_tishi)
    TextView xinlv_text_tishi;

    /**
     * srb collects the result as the workout runs; the finish branch of onClick fills it, and
     * SendResult replaces it with the object parsed from the posted JSON.
     */
    SportResultBean srb = new SportResultBean();
    private static final int WHAT_SPORT_BT = 1021;
    private static final int TAKE_PICTURE = 0;
    private ArrayList<Song> musicList;
    private ArrayList<BpmRule> bpmList;
    @ViewInject(R.id.mCircleLoadProgressTextView_main)
    TextView mCircleLoadProgressTextView_main;
    @ViewInject(R.id.mCircleLoadProgressTextView_assistant)
    private TextView mCircleLoadProgressTextView_assistant;

    @ViewInject(R.id.music_rate_count)
    TextView music_rate_count;

    @ViewInject(R.id.music_barview)
    BarView music_barview;

    @ViewInject(R.id.step_rate_count)
    TextView step_rate_count;
    @ViewInject(R.id.step_barview)
    BarView step_barview;
    /**
     * These limits are loaded from SportSettings in initView. showTimeCount mentions each one in
     * its five-minute report only when it is greater than zero.
     */
    double mCalories;
    private double maxspeedLimit;
    private double peisuLimit;
    private double pingspeedLimit;
    private double tempLimit;
    private int heartRateNoticeTime;
    int heartRateLimit;

    Handler stepTimeHandler;
    private TelephonyManager tm;
    private PhoneStateListener psl;
    String musicId;
    String content;
    /**
     * first_num, max_num and num form a 15-call window that onStepRateChange uses to compare the
     * first and last step rate in the window.
     */
    private int first_num = 0;// 第一次
    private int max_num;// 最后一次
    private int num = 0;
    /**
     * isRunning is only read through isRunning().
     */
    private boolean isRunning = true;

    private int stepBeginMum = 0;
    private boolean isFirstStep = true;

    // 动画
    private int animCount = 3;
    private final int MSG_TIME_COUNT = 1;
    private final int MSG_TIME_COUNT_END = 2;
    private final int MSG_GO = 4;
    private Thread timeThread;// utime 线程
    ImageView iv_anim_sport;

    private int SavedPlayMode;
    Runnable mTicker;

    private final int WHAT_HIDDEN_WAVEDRAWBLE = 10011;
    private final int WHAT_AUTOPLAY = 10012;
    /**
     * mHandler receives the delayed hide-wave message, the delayed autoplay message and the
     * PLAY_ONLINE request that onCreate and initData post.
     */
    Handler mHandler = new SportindoomActivityProgressHandler(this);

    MyApplication myApplication;
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    UserInfoBean infoBean = null;// 用户信息

    /**
     * onStepRateChange sets this flag to true whenever it records a new rate while the workout is
     * not paused.
     */
    boolean mIsHasNewStepRate = false;

    private View.OnTouchListener mTouchListener = new SportindoomActivityPanelSwipeListener(this);

    /**
     * onResume indexes this array with the saved play mode, so the mode must be 0, 1 or 2. It
     * checks only for negative values.
     */
    private int[] MODE_DRAWABLE_ID = new int[]{R.drawable.btn_play_bg_list, R.drawable.btn_playing_bg_list,
            R.drawable.btn_playrand_bg_list};
    @ViewInject(R.id.image1_01)
    private ImageView im04_02;
    @ViewInject(R.id.setting)
    private ImageView setting;

    @ViewInject(R.id.mengban_first)
    ImageView mengban_first;

    @ViewInject(R.id.music_text)
    private TextView music_text;
    @ViewInject(R.id.open_music)
    private ImageView open_music;

    @ViewInject(R.id.push_puse)
    private RelativeLayout push_puse;

    @ViewInject(R.id.sport_in_listview)
    private ListView sport_in_listview;

    @ViewInject(R.id.mCollect)
    ImageView mCollect;

    @ViewInject(R.id.mNextMusic)
    private ImageView mNextMusic;

    @ViewInject(R.id.mSongBpm)
    TextView mSongBpm;

    @ViewInject(R.id.mPlayOrPause)
    ImageView mPlayOrPause;

    @ViewInject(R.id.mPlayModel)
    private ImageView mPlayModel;

    @ViewInject(R.id.mSeekBar)
    SeekBar mSeekBar;

    @ViewInject(R.id.mPlayingName)
    TextView mPlayingName;
    CopyOfSongMenuAdapter songMenuAdapter;
    @ViewInject(R.id.sport_finsh_btn)
    Button sport_finsh_btn;
    @ViewInject(R.id.sport_goon_btn)
    Button sport_goon_btn;
    @ViewInject(R.id.mTextView_danwei)
    private TextView mTextView_danwei;

    private List pace;

    /**
     * oneDate to fourDate hold the type key chosen for each of the four data slots, such as
     * "juli", "time" or "step". setDateType uses them to label the result.
     */
    String oneDate;
    String twoDate;
    String threeDate;
    String fourDate;
    /**
     * play_date is the spoken-report interval and paly_type is its mode: "time" counts minutes and
     * "juli" counts kilometres.
     */
    int play_date;
    String paly_type;
    View mView_Down;

    private View mView_DownTile;

    private View mView_upShow;

    private boolean isDown = false;
    /**
     * ispuse is true while the workout is active, not paused. Resuming sets it to true, step rates
     * are recorded only while it is true, and UpOrDown shows the pause control instead of the
     * finish and continue buttons when it is true.
     */
    public boolean ispuse = true;
    /**
     * Elapsed workout time in milliseconds. showTimeCount stores it, and voice_play, setDateType
     * and the finish and camera actions read it.
     */
    long tempTimelong = 0;
    private boolean isruning = true;
    private String path = "";

    private MediaPlayerBroadcastReceiver mediaPlayerBroadcastReceiver;
    private BroadcastReceiverDevice mBroadcastReceiverDevice;
    private boolean isServiceInUse;

    private BluetoothConnectUtils bluetoothConnectUtils;
    SportSettings spu;

    /**
     * While this is 0, initData delays the first autoplay by three seconds instead of playing at
     * once.
     */
    int isFirstRun = 0;

    private ServiceConnectionCallback mConnectionListener = new SportindoomActivityPlayerConnectionListener(this);
    MediaPlayerManager mediaPlayerManager;
    Handler bluetoothHandler = new SportindoomActivityMusicHandler(this);
    int heightpople;
    ServiceConnection sportConnection = new SportindoomActivitySportServiceConnection(this);
    SportService mSportService;
    private BluetoothDataRequester mRequestBluetoothData = new SportindoomActivityBluetoothDataRequester(this);

    /**
     * Parses the JSON into srb first, then POSTs the same unchanged string as an application/json
     * body. If building the entity throws, entity stays null and a null body entity is set.
     */
    public void SendResult(String msg) {

        String Url = Constants.POST_SPORT_RESULT;
        LogUtils.d("===getTrainingPlan==url===" + Url);
        srb = JSONObject.parseObject(msg, SportResultBean.class);
        StringEntity entity = null;
        try {
            entity = new StringEntity(msg, "utf-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e1) {
            e1.printStackTrace();
        }

        RequestParams parms = new RequestParams();
        parms.setHeader("Content-Type", "application/json");
        parms.setBodyEntity(entity);
        http.send(HttpRequest.HttpMethod.POST, Url, parms, new SportindoomActivityResultPostCallback(this));
    }

    /**
     * Slides v down to the bottom panel's height plus 30, or back up to 0, over 300 ms, and flips
     * isDown. It then swaps the arrow icon and the list visibility, and afterwards chooses the
     * controls from ispuse whichever way the panel moved.
     */
    public void UpOrDown(View v) {
        if (!isDown) {
            // 向下偏移距离为整个布局的高度
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(v, "y",
                    new float[]{indoor_rela.getHeight() + 30});
            AnimatorSet step1 = new AnimatorSet();
            step1.play(translateAnimator);
            step1.setDuration(300);
            step1.start();
            isDown = !isDown;// 改变状态
            // These two calls run one after the other, so the view always ends up INVISIBLE when
            // the panel slides down.
            mView_upShow.setVisibility(View.VISIBLE);
            mView_upShow.setVisibility(View.INVISIBLE);
            upOrDown.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_update_sport_datas_up_btn));
            sport_in_listview.setVisibility(View.GONE);

        } else {
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(v, "y", new float[]{0});
            AnimatorSet step1 = new AnimatorSet();
            step1.play(translateAnimator);
            step1.setDuration(300);
            step1.start();
            isDown = !isDown;// 改变状态
            sport_in_listview.setVisibility(View.VISIBLE);
            mView_upShow.setVisibility(View.VISIBLE);
            upOrDown.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_update_sport_datas_down_btn));
        }
        if (ispuse == true) {
            push_puse.setVisibility(View.VISIBLE);
            sport_finsh_btn.setVisibility(View.INVISIBLE);
            sport_goon_btn.setVisibility(View.INVISIBLE);
        } else {
            push_puse.setVisibility(View.INVISIBLE);
            sport_finsh_btn.setVisibility(View.VISIBLE);
            sport_goon_btn.setVisibility(View.VISIBLE);
        }
    }

    protected HttpUtils http = new HttpUtils();

    /**
     * The window size is fixed at 450 by 200 pixels, whatever the screen density. It is applied to
     * the dialog's window attributes before show().
     */
    @Override
    public void createExitApp() {
        AlertDialog dialog = new AlertDialog.Builder(SportindoomActivity.this).setTitle(R.string.exit_hint).setMessage(R.string.exit_desc)// 设置内容
                .setNegativeButton(R.string.exit_cancel, new SportindoomActivityExitCancelListener(this))// 设置取消按钮
                .setPositiveButton(R.string.exit_ok, new SportindoomActivityExitConfirmListener(this))// 设置确定按钮
                .create();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = 450;
        params.height = 200;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Rounds to two decimals by formatting with US symbols, so the separator is always '.' and
     * Double.valueOf can parse it back. For example 0.004 gives "0.00", which is 0.0, and any
     * value of zero or less returns 0 without formatting.
     */
    public double formatDouble(double d) {
        double re = 0;
        if (d > 0) {
            DecimalFormat fnum = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            fnum.format(d);
            re = Double.valueOf(fnum.format(d));
        }
        return re;
    }

    /**
     * Works exactly as formatDouble does; the camera action uses it for the distance text.
     */
    public double formatDouble1(double d) {
        double re = 0;
        if (d > 0) {
            DecimalFormat fnum = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            fnum.format(d);
            re = Double.valueOf(fnum.format(d));
        }
        return re;
    }

    /**
     * Multiplies the step count by 0.45, so 1000 steps gives 450.0.
     */
    public double getStempLauth(int step) {
        return 0.45 * step;
    }

    // 计算步频
    public int getStepRateAvg() {
        int result = 0;
        LinkedList<Integer> stepQueue = mStepQueue.getItems();
        if (stepQueue != null && stepQueue.size() > 0) {
            int sum = 0;
            for (Integer rateTemp : stepQueue) {
                sum += rateTemp;
            }
            result = sum / stepQueue.size();
        }
        return result;
    }

    /**
     * Fills each of the four slots with an icon and text for the type saved for that slot. The
     * values shown are whatever the fields hold at the time of the call.
     */
    private void initFourData() {

        setImageChange(image1, spu.dataSlotType("ONE"), text01);

        setImageChange(image2, spu.dataSlotType("TWO"), text02);

        setImageChange(image3, spu.dataSlotType("THREE"), text03);

        setImageChange(image4, spu.dataSlotType("FOUR"), text04);

    }

    // 设置运动结束的时候加入四个中数据给多有的类
    private void setDateType() {
        if (oneDate.equals("juli")) {
            srb.setFocusOne("1-" + formatDouble(mDistance * 0.001));
        }
        if (twoDate.equals("juli")) {
            srb.setFocusTwo("1-" + formatDouble(mDistance * 0.001));
        }
        if (threeDate.equals("juli")) {
            srb.setFocusThree("1-" + formatDouble(mDistance * 0.001));
        }
        if (fourDate.equals("juli")) {
            srb.setFocusFour("1-" + formatDouble(mDistance * 0.001));
        }

        if (oneDate.equals("time")) {
            String tempTim = String.valueOf(tempTimelong / 1000);
            srb.setFocusOne("2-" + tempTim);
        }
        if (twoDate.equals("time")) {
            String tempTim = String.valueOf(tempTimelong / 1000);
            srb.setFocusTwo("2-" + tempTim);
        }
        if (threeDate.equals("time")) {
            String tempTim = String.valueOf(tempTimelong / 1000);
            srb.setFocusThree("2-" + tempTim);
        }
        if (fourDate.equals("time")) {
            String tempTim = String.valueOf(tempTimelong / 1000);
            srb.setFocusFour("2-" + tempTim);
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
            srb.setFocusOne("6-" + calorie);
        }
        if (twoDate.equals("kaluli")) {
            srb.setFocusTwo("6-" + calorie);
        }
        if (threeDate.equals("kaluli")) {
            srb.setFocusThree("6-" + calorie);
        }
        if (fourDate.equals("kaluli")) {
            srb.setFocusFour("6-" + calorie);
        }

        if (oneDate.equals("peisu")) {
            srb.setFocusOne("7-" + pspeed);
        }
        if (twoDate.equals("peisu")) {
            srb.setFocusTwo("7-" + pspeed);
        }
        if (threeDate.equals("peisu")) {
            srb.setFocusThree("7-" + pspeed);
        }
        if (fourDate.equals("peisu")) {
            srb.setFocusFour("7-" + pspeed);
        }
        if (oneDate.equals("temp")) {
            srb.setFocusOne("8-" + temperature);
        }
        if (twoDate.equals("temp")) {
            srb.setFocusTwo("8-" + temperature);
        }
        if (threeDate.equals("temp")) {
            srb.setFocusThree("8-" + temperature);
        }
        if (fourDate.equals("temp")) {
            srb.setFocusFour("8-" + temperature);
        }

        if (oneDate.equals("step")) {
            srb.setFocusOne("9-" + step);
        }
        if (twoDate.equals("step")) {
            srb.setFocusTwo("9-" + step);
        }
        if (threeDate.equals("step")) {
            srb.setFocusThree("9-" + step);
        }
        if (fourDate.equals("step")) {
            srb.setFocusFour("9-" + step);
        }
        if (oneDate.equals("steprate")) {
            srb.setFocusOne("10-" + stepRate);
        }
        if (twoDate.equals("steprate")) {
            srb.setFocusTwo("10-" + stepRate);
        }
        if (threeDate.equals("steprate")) {
            srb.setFocusThree("10-" + stepRate);
        }
        if (fourDate.equals("steprate")) {
            srb.setFocusFour("10-" + stepRate);
        }
    }

    private void setIncommingCallListener() {

        /**
         * 监听来电
         */
        psl = new SportindoomActivityCallStateListener(this);

        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // 注册监听
        tm.listen(psl, PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * 距离播报计数
     */
    int n_2 = 0;
    /**
     * 播报时间计数
     */
    int x_2 = 0;

    /**
     * In time mode a report is spoken when the elapsed seconds exceed the last threshold by more
     * than a full interval, which is strictly greater. With a 5-minute interval the first report
     * comes at 301 s and the second after 600 s. In distance mode the comparison is greater than
     * or equal, so with a 1 km interval reports come at 1.0 km, then 2.0 km. An interval of 0
     * turns both modes off.
     */
    final void voice_play() {
        long countTime = SportSettings.speakInterval() * 60 * x_2;
        double cuantDist = SportSettings.speakInterval() * n_2;
        if (!paly_type.isEmpty()) {
            if (paly_type.equals("time")) {
                if (((tempTimelong / 1000) - countTime) > SportSettings.speakInterval() * 60 && SportSettings.speakInterval() * 60 > 0) {
                    x_2++;
                    xunFeiSpeaking("用时" + showTimeCount1(tempTimelong) + ",已运动" + formatDouble(mDistance * .001) + "公里。");
                }
            }
            if (paly_type.equals("juli")) {
                if (((mDistance * .001) - cuantDist) >= SportSettings.speakInterval() && SportSettings.speakInterval() > 0) {
                    n_2++;
                    xunFeiSpeaking("已运动" + formatDouble(mDistance * .001) + "公里，用时" + showTimeCount1(tempTimelong));

                }
            }
        }

    }

    int b1;
    int l1;
    int r1;
    int t1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sportindoom_activity);
        ViewUtils.inject(this);

        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // 运动的步频
        mStepQueue = new BoundedStack<Integer>(15);
        // The guide overlay shows only the first time; after that the stored flag is 1 and the
        // overlay is hidden at once. The flag is kept in this activity's private preferences.
        boolean isFirstOpenGuid = preferences.getInt("first_open_2", 0) == 0 ? true : false;
        if (isFirstOpenGuid) {
            // 如果第一次，开启指导页面
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("first_open_2", 1);
            editor.commit();
        } else {
            mengban_first.setVisibility(View.GONE);
        }

        mengban_first.setOnClickListener(new SportindoomActivityGuideClickListener(this));

        myApplication = (MyApplication) getApplication();

        Intent intent = getIntent();
        // The caller must pass a UserInfoBean under "userinfo", because it is read without a null
        // check. Integer.parseInt throws if the weight or height text is not a whole number.
        infoBean = (UserInfoBean) intent.getSerializableExtra("userinfo");

        if (infoBean.getWeight() != null && infoBean.getWeight().length() > 0) {
            weithe = Integer.parseInt(infoBean.getWeight());

            srb.setUserId(infoBean.getUserid());
        }
        mediaPlayerManager = new MediaPlayerManager(SportindoomActivity.this);
        // This manager is registered with the application only when no other manager is registered
        // there yet.
        if (myApplication.getLastPlayerManager() == null) {
            myApplication.setLastPlayerManager(mediaPlayerManager);
        }

        mediaPlayerManager.setConnectionListener(mConnectionListener);
        if (infoBean.getHeight() != null &&
                infoBean.getHeight().length() > 0) {
            heightpople = Integer.parseInt(infoBean.getHeight());
        }
        iv_anim_sport = (ImageView) findViewById(R.id.iv_anim_sport);
        // Reuses the wave drawable from MainActivity, runs it in reverse around the pause control,
        // and asks mHandler to hide it after 1500 ms.
        if (iv_anim_sport != null && iv_anim_sport.getVisibility() == View.VISIBLE && MainActivity.mWaveDrawable != null) {
            MainActivity.mWaveDrawable.setBounds(push_puse.getLeft(), push_puse.getTop(), push_puse.getRight(), push_puse.getBottom());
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
        // Labels the report interval with "min" in time mode or "km" in distance mode. Any other
        // mode leaves the label unchanged.
        if (!paly_type.isEmpty()) {
            if (paly_type.equals("time")) {
                main_tab_sport_time.setText(play_date + "min");
            }
            if (paly_type.equals("juli")) {
                main_tab_sport_time.setText(play_date + "km");
            }
        }
        // 是否设置锁屏
        boolean isLock = SportSettings.getBoolean("SAVE_SETTING_1", "savebutton1");
        // While the lock is held the screen stays bright; onDestroy releases it.
        if (isLock && isLock) {
            wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "myActivity");
            wakeLock.acquire();
        }

        mSongListAdapter = new MySongListAdapter(this);
        // 如果缓存列表有数据，则不进行联网请求
        if (myApplication.getInitSongList() != null && myApplication.getInitSongList().size() > 0) {
            songlist = myApplication.getInitSongList();
        } else {
            mHandler.sendEmptyMessage(PLAY_ONLINE);
        }
        // 如果缓存列表有数据，则不进行联网请求
        if (myApplication.getMusicMenuList() != null) {
            fmlist = myApplication.getMusicMenuList();
        } else {
            requestRecomendMenu(infoBean);
        }

        // Listens for the "SportTarget" broadcast; onDestroy unregisters this receiver.
        IntentFilter filter = new IntentFilter("SportTarget");
        registerReceiver(myBroadcastReceiver, filter);

        spu = new SportSettings();
        // The create and start timestamps share one instant, and srb records inOrOut as 1 for this
        // screen.
        createTimetamp = startTimetamp = TimestampUtil.timestamp(System.currentTimeMillis());
        srb.setCreate_date(createTimetamp);
        srb.setStart_time(startTimetamp);
        srb.setInOrOut(1);
        myDialog = new MyCustomDialog(this);

        // Order matters here. initView needs mSongListAdapter and the limits from spu, initData
        // needs songlist as chosen above, and initFourData runs last so every slot view is already
        // injected.
        initView();
        setIncommingCallListener();
        mediaPlayerBroadcastReceiver = new MediaPlayerBroadcastReceiver(this);
        registerReceiver(mediaPlayerBroadcastReceiver, new IntentFilter("com.prilabex.app.service.player.brocast"));
        mediaPlayerManager.startAndBindService();
        initData();
        setupSportService();
        mBroadcastReceiverDevice = new BroadcastReceiverDevice(this);
        registerReceiver(mBroadcastReceiverDevice, new IntentFilter("com.prilabex.action.device.disconnected"));
        initFourData();

    }

    @Override
    public void onDestroy() {
        // The call listener is removed before the try block, so it is removed even if a later
        // unregister throws.
        if (tm != null && psl != null) {
            tm.listen(psl, PhoneStateListener.LISTEN_NONE);
        }
        // A single try covers every release step, so if one unregister throws (for example, a
        // receiver that was never registered), the remaining steps are skipped and the exception
        // is only printed.
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
            if (ispuse) {
                ispuse = false;

            }

            unregisterReceiver(mediaPlayerBroadcastReceiver);
            unregisterReceiver(myBroadcastReceiver);
            if (mediaPlayerManager != null) {
                mediaPlayerManager.unbindService();

            }

            if (mSportService != null) {
                mSportService.removeSportListener(this);
                unbindService(sportConnection);

                mSportService = null;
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

    /************************************************************************************/
    /**
     * sport service
     */
    int heartRate;
    int stepRate;
    int step;

    /**
     * Each sport callback below only posts its value to sportHandler and never touches views
     * itself.
     */
    @Override
    public void onBatteryChange(double energyRemain) {
        Message msg = sportHandler.obtainMessage(WHAT_SPORT_BT);
        msg.obj = energyRemain;
        msg.sendToTarget();
    }

    public void onCalorie(double calorie) {
        Message msg = sportHandler.obtainMessage(MSG_CAlORIE_CHANGE);
        msg.obj = calorie;
        sportHandler.sendMessage(msg);
    }

    public void onDistanceChange(double distance) {
        Message msg = sportHandler.obtainMessage(MSG_DISTANCE_CHANGE);
        msg.obj = distance;
        sportHandler.sendMessage(msg);

    }

    /**
     * Unlike onDistanceChange, the distance is passed through MathUtils.getDouble before it is
     * posted, under its own message code.
     */
    public void onDistanceChange1(double distance) {
        Message msg = sportHandler.obtainMessage(MSG_DISTANCE_CHANGE_index);
        msg.obj = MathUtils.getInstance().getDouble(distance);
        sportHandler.sendMessage(msg);
    }

    public void onDistancePerKilometer() {

    }

    @Override
    public void onHeartRateChange(int heartRate) {
        Message msg = sportHandler.obtainMessage(MSG_HEART_RATE_CHANGE);
        msg.arg1 = heartRate;
        sportHandler.sendMessage(msg);
    }

    /**
     * Back presses are always consumed while this screen is open, so the user cannot leave with
     * Back. Only the first three show a toast, and the counter is never reset. Every other key
     * goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 运动中屏蔽返回键，前三次给出提示
            mKeycode_back_count++;
            if (mKeycode_back_count <= 3) {
                Toast.makeText(getApplicationContext(), "请完成运动后再退出", Toast.LENGTH_SHORT).show();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * The temperature is sent twice, as the exact double in obj and cut to an int in arg1, so 36.7
     * becomes 36.
     */
    @Override
    public void onOutTemperatureChange(double temperature) {
        Message msg = sportHandler.obtainMessage(MSG_OUT_TEMPERATURE_CHANGE);
        msg.obj = temperature;
        msg.arg1 = (int) temperature;
        sportHandler.sendMessage(msg);
    }

    public void onSpeedValueChange(double speed) {
        Message msg = sportHandler.obtainMessage(MSG_SPEED_CHANGE);
        msg.obj = speed;
        sportHandler.sendMessage(msg);
    }

    /**
     * Starts at 99.99, before any pace value arrives, and setImageChange and the five-minute
     * report format it through PaceFormatter.
     */
    double pspeed = 99.99;

    @Override
    public void onTemperatureChange(double temperature) {
        Message msg = sportHandler.obtainMessage(MSG_TEMPERATURE_CHANGE);
        msg.obj = temperature;
        msg.arg1 = (int) temperature;
        sportHandler.sendMessage(msg);
    }

    double mDistance = 0;

    /**
     * Shows the target in two places. A time target of 3600000 ms or more gets "h", so 1800000 ms
     * shows "m". The "nosetting" type and any unknown type leave the labels unchanged.
     */
    public void setmubiaotext() {

        if (spu.getTargetType().equals("mubiao_time")) {
            mTextView_mubiao.setText(MathUtils.getInstance().showTimeCount(spu.getTargetTimeMillis()) + "");
            mTextView_sy_mubiao.setText(MathUtils.getInstance().showTimeCount(spu.getTargetTimeMillis()) + "");
            if (spu.getTargetTimeMillis() >= 3600000) {
                mTextView_danwei.setText("h");
                mTextView_sy_mubiao_danwei.setText("h");
            } else {
                mTextView_danwei.setText("m");
                mTextView_sy_mubiao_danwei.setText("m");
            }
        }
        if (spu.getTargetType().equals("mubiao_juli")) {
            mTextView_mubiao.setText(spu.getTargetDistanceKm() + "");
            mTextView_danwei.setText("km");
            mTextView_sy_mubiao.setText(spu.getTargetDistanceKm() + "");
            mTextView_sy_mubiao_danwei.setText("km");
        }
        if (spu.getTargetType().equals("mubiao_kaluli")) {
            mTextView_mubiao.setText(spu.getTargetCalories() + "");
            mTextView_danwei.setText("大卡");
            mTextView_sy_mubiao.setText(spu.getTargetCalories() + "");
            mTextView_sy_mubiao_danwei.setText("大卡");
        }
        if (spu.getTargetType().equals("nosetting")) {
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Resuming resets startTime to now before setTime runs the ticker. mSportService must
            // already be bound, because it is used without a null check.
            case R.id.sport_goon_btn:
                ispuse = true;
                MyApplication.getInstance().isPause = true;
                push_puse.setVisibility(View.VISIBLE);
                startTime = System.currentTimeMillis();
                setTime();
                mSportService.resume();
                sport_finsh_btn.setVisibility(View.INVISIBLE);
                sport_goon_btn.setVisibility(View.INVISIBLE);
                // 继续运动
                xunFeiSpeaking("运动已继续。");
                break;

            // Builds the final result. Duration is whole seconds, so 125900 ms becomes 125, and
            // total distance is kilometres rounded to two decimals. setDateType then labels the
            // four slots.
            case R.id.sport_finsh_btn:
                // 结束运动按钮
                if (BluetoothMsg.isOpen) {
                    srb.setEarOrPhone(1);
                } else {
                    srb.setEarOrPhone(2);
                }

                endTimetamp = TimestampUtil.timestamp(System.currentTimeMillis());

                srb.setStop_time(endTimetamp);
                int deviceId = 1111;
                srb.setDeviceId(deviceId);
                int ictempTimelong = (int) (tempTimelong / 1000);
                srb.setDuration(ictempTimelong);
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

                xunFeiSpeaking("运动结束了,休息一下吧。");
                push_puse.setVisibility(View.VISIBLE);

                MyApplication.getInstance().isPause = true;

                sport_finsh_btn.setVisibility(View.INVISIBLE);
                sport_goon_btn.setVisibility(View.INVISIBLE);
                // Player mode 2 is set back to 0 when the workout ends.
                if (mediaPlayerManager.getPlayerMode() == 2) {
                    mediaPlayerManager.setPlayerMode(0);
                }

                // Only workouts of 50 or more in mDistance are saved locally, but the result
                // screen opens either way.
                if (mDistance >= 50)// 如果运动小于50米不保存结果到本地
                    SportDataUploadUtil.getInstance().uploadSportData(srb, false);// 保存到本地

                Intent bindIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", srb);
                bindIntent.putExtras(bundle);
                bindIntent.setClass(this, SportResultInroomActivity.class);
                startActivity(bindIntent);
                // finish() only schedules the close, so initStepCount still runs on the service
                // after it.
                finish();
                mSportService.initStepCount();

                break;
            case R.id.upOrDown:
                UpOrDown(mView_Down);
                break;
            case R.id.setting:

                Intent intent = new Intent();
                intent.putExtra("from", "form");
                intent.setClass(this, HelperSetActivity.class);
                startActivity(intent);
                break;
            case R.id.tackpicture:
            case R.id.tackpicture_btn:
                // 开始拍照活动

                Intent intent1 = new Intent(this, CameraActivity.class);
                // The camera screen gets srb and four ready-made display strings: distance in KM,
                // elapsed time as HH:MM:SS, calories and average speed.
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("result", srb);
                bundle1.putString("mDistance", formatDouble1(mDistance / 1000.0) + "KM");
                bundle1.putString("tempTimelong", showTimeCount1(tempTimelong));
                bundle1.putString("calorie", calorie + "大卡");
                bundle1.putString("speedAverage", speedAverage + "km/h");
                intent1.putExtras(bundle1);
                startActivity(intent1);

                break;
            case R.id.open_music:
                AppUtil.openNativePlayer(SportindoomActivity.this);
                break;
            case R.id.mNextMusic:
                // Both the next and play/pause buttons force player mode 2 first. Next only
                // advances while music is playing.
                if (mediaPlayerManager.getPlayerMode() != 2) {
                    mediaPlayerManager.setPlayerMode(2);
                }
                if (mediaPlayerManager.isPlaying()) {
                    mPlayOrPause.setImageResource(R.drawable.playering);
                    mediaPlayerManager.nextPlayer();
                }
                break;
            case R.id.mPlayOrPause:
                if (mediaPlayerManager.getPlayerMode() != 2) {
                    mediaPlayerManager.setPlayerMode(2);
                }
                if (mediaPlayerManager.isPlaying()) {
                    // Passing null makes PlayerOrPause update the whole list's state rather than
                    // one row.
                    PlayerOrPause(null);
                } else {
                    Toast.makeText(this, "请在推荐歌单中选择歌曲!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.mCollect:
                // No song, or the "-1" marker, is rejected. Otherwise action type 3 is sent for a
                // song already in the local collection and type 1 for one that is not, so the
                // button toggles.
                if (TextUtils.isEmpty(musicId) || musicId.equals("-1")) {
                    Toast.makeText(this, "歌曲不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CollectedSongDao.getInstance(SportindoomActivity.this).exists(infoBean.getUserid(), musicId)) {
                    requestCollectFm(musicId, infoBean, 3);
                } else {
                    requestCollectFm(musicId, infoBean, 1);
                }
                break;
            case R.id.headset_img:
                startActivity(new Intent(SportindoomActivity.this, Splash_1_Activity.class));
                break;
            case 2131558950:
                if (mediaPlayerManager.isPlaying()) {
                    mPlayOrPause.setImageResource(R.drawable.playering);
                    mediaPlayerManager.previousPlayer();
                }
                break;
            case 2131558951:
                myDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * These series are handed to srb as they stand when the finish button is pressed.
     */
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

    Handler sportHandler = new SportindoomActivitySportDataHandler(this);

    /**
     * Body weight in kilograms, parsed from the profile in onCreate.
     */
    int weithe;// 千克

    /**
     * Set to the current time whenever the workout resumes.
     */
    long startTime;
    private SportindoomActivity.MyCustomDialog myDialog;

    double start_lat;
    double start_lon;
    // 当前平均速度
    double speedx = 0;
    // 平均速度
    double speedAverage = 0;

    /**
     * Sets the icon and text of one slot for type key s. Each known key is compared in turn, an
     * unknown key changes nothing, and a null key throws. Most types show a fixed zero text when
     * the value is zero or less.
     */
    public void setImageChange(ImageView im, String s, TextView text) {
        if (s.equals("time")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_duration_s));
            if (content != null && !content.isEmpty()) {
                text.setText(content);
            } else {
                text.setText("00:00");
            }

        }
        // 平均速度
        if (s.equals("speed")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_speed_s));
            if (speedAverage > 0) {
                text.setText(speedAverage + "km/h");
            } else {
                text.setText("0.0 km/h");
            }

        }
        // 最大速度
        if (s.equals("maxspeed")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_speed_m));
            if (maxspeed > 0) {
                text.setText(maxspeed + "km/h");
            } else {
                text.setText("0.0 km/h");
            }

        }
        // 心率
        if (s.equals("rata")) {
            // The heart-rate and temperature icons each have two variants, chosen by whether a
            // device is connected.
            if (myApplication.isDeviceConnected) {
                im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_heart_rate_s));
            } else {
                im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_heart_rate_m));
            }
            if (heartRate > 0) {
                text.setText(heartRate + "BPM");
            } else {
                text.setText("0 BPM");
            }

        }
        if (s.equals("juli")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_distance_s));
            // The check uses mDistance, but the text shown is the separate distance field.
            if (mDistance > 0) {
                text.setText(distance + "km");
            } else {
                text.setText("0.00 km");
            }

        }
        // 温度
        if (s.equals("temp")) {

            if (myApplication.isDeviceConnected) {
                im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_temperature_s));
            } else {
                im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_temperature_m));
            }
            if (temperature > 0) {
                text.setText(temperature + "°c");
            } else {
                text.setText("0.0 °C");
            }

        }
        // 卡路里
        if (s.equals("kaluli")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_calorie_s));
            if (calorie > 0) {
                text.setText(calorie + "");
            } else {
                text.setText("0" + " 大卡");
            }

        }
        // 配速 转换

        if (s.equals("peisu")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_speed_p));

            // Pace has no zero case; the value is always formatted, starting from its initial
            // 99.99.
            text.setText(PaceFormatter.getInstance().format(pspeed, false));

        }
        // 步频
        if (s.equals("steprate")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_steprate_s));
            if (stepRate > 0) {
                text.setText(stepRate + "BPM");
            } else {
                text.setText("0" + " BPM");
            }

        }
        // 步数
        if (s.equals("step")) {
            im.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_step));
            if (step > 0) {
                text.setText(step + "步");
            } else {
                text.setText("0" + " 步");
            }
        }
    }

    /**
     * Returns os[0] as a whole-number percent of os[1], using the arithmetic of os[0]'s type. For
     * doubles, 0.5 and 2.0 give 25. For Integer or Long the division is integer first, so 7 and 3
     * give 700 / 3 = 233. Integer inputs above about 21 million overflow when multiplied by 100.
     * Any other type returns 0.
     */
    public int setPress(Object... os) {
        double p = 0;
        if (os[0] instanceof Double) {
            Double d1 = Double.valueOf(os[0].toString()) * 100;
            Double d2 = Double.valueOf(os[1].toString());
            p = d1 / d2;
        } else if (os[0] instanceof Long) {
            Long l1 = Long.valueOf(os[0].toString()) * 100;
            Long l2 = Long.valueOf(os[1].toString());
            p = l1 / l2;
        } else if (os[0] instanceof Integer) {
            Integer i1 = Integer.valueOf(os[0].toString()) * 100;
            Integer i2 = Integer.valueOf(os[1].toString());
            p = i1 / i2;
        }
        return Double.valueOf(p).intValue();

    }

    /**
     * Converts milliseconds to HH:MM:SS. Each part is padded by putting "0" in front and keeping
     * the last two characters. For example 3725000 ms gives 1 hour, a 125000 ms remainder, so 2
     * minutes, then 5 seconds: "01:02:05". Times of 100 hours (360000000 ms) or more return
     * "00:00:00".
     */
    public String showTimeCount1(long time) {

        if (time >= 360000000) {
            return "00:00:00";
        }
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        // 转换小时
        hour = time / 3600000;
        String shour = "0" + hour;
        shour = shour.substring(shour.length() - 2, shour.length());

        // 转换分钟
        minute = (time - hour * 3600000) / 60000;
        String sminute = "0" + minute;
        sminute = sminute.substring(sminute.length() - 2, sminute.length());

        // 转换秒
        second = (time - hour * 3600000 - minute * 60000) / 1000;
        String ssecond = "0" + second;
        ssecond = ssecond.substring(ssecond.length() - 2, ssecond.length());
        timeStr = shour + ":" + sminute + ":" + ssecond;
        return timeStr;
    }

    public String showTimeCount(long time) {
        // Besides formatting, this stores the elapsed time in tempTimelong, which voice_play and
        // the finish action read.
        tempTimelong = time;
        int countLong = (int) (tempTimelong / 1000);
        // Speaks on every call whose whole-second count is a positive multiple of 300, so 300999
        // ms counts as 300. The limits are added only when they are greater than zero, and the
        // text is spoken even if it ends up empty.
        if (countLong > 0 && countLong % 300 == 0) {// 计时间隔为300秒
            String strs = "";
            if (maxspeedLimit > 0) {
                strs = strs + "预设最大速度:" + maxspeedLimit + ",当前最大速度:" + maxspeed + "km/h。";
            }

            if (pingspeedLimit > 0) {
                strs = strs + "预设平均速度:" + pingspeedLimit + ",当前平均速度:" + speedAverage + "km/h。";
            }

            if (peisuLimit > 0) {

                strs = strs + "预设配速:" + peisuLimit + ",当前配速:" + PaceFormatter.getInstance().format(pspeed, true);

            }
            xunFeiSpeaking(strs);
        }
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        // Here the 100-hour check comes after the report, so the five-minute report still runs for
        // very large times.
        if (time >= 360000000) {
            return "00:00:00";
        }
        // 转换小时
        hour = time / 3600000;
        String shour = "0" + hour;
        shour = shour.substring(shour.length() - 2, shour.length());

        // 转换分钟
        minute = (time - hour * 3600000) / 60000;
        String sminute = "0" + minute;
        sminute = sminute.substring(sminute.length() - 2, sminute.length());

        // 转换秒
        second = (time - hour * 3600000 - minute * 60000) / 1000;
        String ssecond = "0" + second;
        ssecond = ssecond.substring(ssecond.length() - 2, ssecond.length());
        timeStr = shour + ":" + sminute + ":" + ssecond;
        return timeStr;
    }

    private boolean isInBackground = false;

    @Override
    public void onResume() {
        super.onResume();
        isInBackground = false;

        // The saved mode picks the play-mode icon; a stored value of -1 or less leaves the icon as
        // it is.
        SavedPlayMode = SportSettings.getInt("playmode", "mode");
        if (SavedPlayMode >= 0) {
            mPlayModel.setImageResource(MODE_DRAWABLE_ID[SavedPlayMode]);
        }
    }

    @Override
    public void onStart() {
        // Both target and distance panels share one swipe listener, set again each time the
        // activity starts.
        mRelativeLayout_mubiao.setOnTouchListener(mTouchListener);
        mRelativeLayout_juli.setOnTouchListener(mTouchListener);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        isInBackground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the stored menus with the current fmlist each time the screen pauses. A
        // DbException stops the remaining saves, and the table may then hold only part of the
        // list.
        MusicMenuDao db = MusicMenuDao.getInstance(this);
        try {
            db.clear();
            if (fmlist != null && fmlist.size() > 0) {
                for (int i = 0; i < fmlist.size(); i++) {
                    db.save(fmlist.get(i));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    double calorie;

    double maxspeed;

    public void onpeisuspeed(double pspeed) {
        Message m = sportHandler.obtainMessage(MSG_PEISU_CHANGE, pspeed);
        m.sendToTarget();
    }

    public void onPingjunspeed(double p) {
        // Average speed uses the same message code as onSpeedValueChange, so both arrive at
        // sportHandler as one kind of message.
        Message m = sportHandler.obtainMessage(MSG_SPEED_CHANGE, p);
        m.sendToTarget();
    }

    public synchronized void setStepRate(final int stepRate) {

        this.stepRate = stepRate;
    }

    BoundedStack<Integer> mStepQueue;

    public void setupSportService() {
        // Binding creates SportService if needed. The Bluetooth helper is set up only if a device
        // is connected at this moment, and onDestroy removes its receiver only when it exists.
        bindService(new Intent(this, SportService.class), sportConnection, this.BIND_AUTO_CREATE);
        if (MyApplication.isDeviceConnected) {
            bluetoothConnectUtils = new BluetoothConnectUtils(this, bluetoothHandler);
            bluetoothConnectUtils.registerBoradcastReceiver();
        }
    }

    long indexaaa = 0;

    @Override
    public void onSpecialLongKey() {
    }

    @Override
    public void onSpecialShortKey() {
        // The voice report runs on a new thread, so this callback returns at once.
        new Thread(new SportindoomActivityVoiceReportTask(this)).start();
    }

    @Override
    public void onPlayVoice() {
    }

    /**
     * 输入要播报的内容即可
     *
     * @param text 播报内容
     */
    public void xunFeiSpeaking(String text) {
        // Passes this activity as the SpeakCallback, so music pauses when speaking starts and
        // resumes when it ends.
        SpeechUtil.getInstance(SportindoomActivity.this).speak(text, this);
    }

    private boolean mIsPlaying = false;

    @Override
    public void onSpeakingStartCallBack() {
        // Remembers whether music was playing when speech began. The complete callback toggles
        // playback back only in that case, so music the user had paused stays paused.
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

    @Override
    public void onStepChange(int step) {
        Message msg = sportHandler.obtainMessage(MSG_STEP_CHANGE);
        msg.arg1 = step;
        sportHandler.sendMessage(msg);

    }

    @Override
    public void onStepRateChange(final int changeVaule) {
        // Every 15 calls, the first and last rates in the window are compared. A rise or fall of
        // more than 20 skips to the next track, unless either value is 0. For example 150 then 175
        // differ by 25, so the track changes. num then resets, so the next call starts a new
        // window.
        num++;
        if (num == 1) {
            // 第一次调用
            first_num = changeVaule;
        }
        if (num >= 15) {
            max_num = changeVaule;
            // 步频变化超过20时切换下一首
            if ((max_num - first_num) > 20 && (first_num != 0 && max_num != 0)) {
                mediaPlayerManager.nextPlayer();
            } else if ((first_num - max_num) > 20 && (first_num != 0 && max_num != 0)) {
                mediaPlayerManager.nextPlayer();
            }
            num = 0;
        }
        // Rates that arrive while paused still count toward the window above but are not stored.
        if (ispuse) {
            setStepRate(changeVaule);
            mIsHasNewStepRate = true;
            LogUtil.error("新步频changeVaule>>" + stepRate + "  mIsHasNewStepRate=" + mIsHasNewStepRate);
        }

    }

    double distance;

    public boolean isRunning() {
        return isRunning;
    }

    double temperature;
    int pro = 0;

    public void initView() {
        mView_Down = findViewById(R.id.im15);
        mView_upShow = findViewById(R.id.view_up);

        sport_goon_btn.setOnClickListener(this);
        sport_finsh_btn.setOnClickListener(this);
        headset_img.setOnClickListener(this);
        // Headset and heart-rate indicators reflect BluetoothMsg.isOpen at the time the view is
        // built. BroadcastReceiverDevice redraws them later with different drawables and colours.
        if (BluetoothMsg.isOpen) {
            // 打开
            headset_img.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_headset_ready));
            tab_rate_img.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_heart_rate_ready));
            xinlv_text_tishi.setTextColor(getResources().getColor(R.color.white));
            String ss = xinlv_text_tishi.getText().toString();
            // An existing placeholder containing "- -" is reset to the short form, and any other
            // heart-rate text is left alone.
            if (!TextUtils.isEmpty(ss) && ss.indexOf("- -") >= 0) {
                xinlv_text_tishi.setText("- -BPM");
            }
            mTextView_BT.setVisibility(View.VISIBLE);

            mTextView_BT.setTextColor(getResources().getColor(R.color.white));

        } else {
            headset_img.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_headset_init));
            tab_rate_img.setImageDrawable(getResources().getDrawable(R.drawable.sport_indoor_heart_rate_init));
            xinlv_text_tishi.setTextColor(getResources().getColor(R.color.indoom_desc));
            mTextView_BT.setVisibility(View.GONE);
            xinlv_text_tishi.setText("- -BPM 心率需要连接耳机");
        }

        if (spu.isVoiceEnabled()) {
            headset_img_souse.setImageDrawable(getResources().getDrawable(R.drawable.help_set_picture));
        } else {
            headset_img_souse.setImageDrawable(getResources().getDrawable(R.drawable.help_set_voice));
        }
        setting.setOnClickListener(this);

        open_music.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        tackpicture_btn.setOnClickListener(this);
        tackpicture.setOnClickListener(this);
        sport_in_listview.setAdapter(mSongListAdapter);
        mSongListAdapter.notifyDataSetChanged();
        sport_in_listview.setOnItemClickListener(new SportindoomActivityMenuItemClickListener(this));

        // The alert limits are read once here, so later changes in settings take effect only when
        // the activity is recreated.
        heartRateLimit = spu.heartRateLimit();
        pingspeedLimit = spu.speedLimit();
        maxspeedLimit = spu.maxSpeedLimit();
        peisuLimit = spu.paceLimit();
        tempLimit = spu.temperatureLimit();

        upOrDown.setOnClickListener(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 获取屏幕宽度
        // The usable height given to the pause slider is the full display height minus 50 pixels.
        int screenHeight = dm.heightPixels - 50;
        push_puse.setOnTouchListener(new SportindoomActivityPauseSlideListener(this, screenHeight));
        setmubiaotext();
        // 其他点击操作
        mNextMusic.setOnClickListener(this);
        mPlayOrPause.setOnClickListener(this);
        mPlayModel.setOnClickListener(this);
        stepTimeHandler = new Handler();

    }

    public void setTime() {
        mTicker = new SportindoomActivityTickTask(this);
        timeThread = new Thread(mTicker);
        // run() executes mTicker on the calling thread; no new thread is started.
        timeThread.run();
    }

    private static final int PLAY_ONLINE = 3005;
    private static final int COLLECT_FM = 3003;
    private static final int DISCOLLECT_FM = 3004;

    void initData() {

        // The current song list becomes the shared network list before the player list is reset,
        // so the reset picks it up.
        Constants.mNetMusicList = songlist;
        mediaPlayerManager.resetPlayerList();
        mPlayOrPause.setImageResource(R.drawable.playering);

        if (mediaPlayerManager.getPlayerMode() != 2) {
            mediaPlayerManager.setPlayerMode(2);
        }
        // With an empty list nothing plays. Otherwise the first run waits three seconds through
        // mHandler, and later runs play the first song at once.
        if (songlist != null && songlist.size() > 0) {
            if (isFirstRun == 0) { // 首次点击播放，延时3s播放
                mHandler.sendEmptyMessageDelayed(WHAT_AUTOPLAY, 3000);
            } else {
                mediaPlayerManager.player(songlist.get(0).getId(), 0, null);
            }
        }
    }

    public void PlayerOrPause(View v) {
        // 开始或者暂停
        if (v == null && mediaPlayerManager.getPlayerState() == 5) {
            Toast.makeText(SportindoomActivity.this, "当前列表已经播放完毕！", Toast.LENGTH_SHORT).show();
        } else {
            // Toggles first, then reads the new state. States 1, 3 and 4 show the playing icon and
            // state 2 shows the pause icon. Only player flag 0 updates the list: the whole adapter
            // when v is null, or just the tapped row's state image otherwise.
            mediaPlayerManager.pauseOrPlayer();
            int bgPaly = 0;
            int state = mediaPlayerManager.getPlayerState();
            if (state == 3 || state == 4 || state == 1) {
                mPlayOrPause.setImageResource(R.drawable.playering);
                bgPaly = R.drawable.songlist_playing_bg;
            } else if (state == 2) {
                bgPaly = R.drawable.songlist_pause_bg;
                mPlayOrPause.setImageResource(R.drawable.dc_sport_indoor_pause_btn);
            }
            if (mediaPlayerManager.getPlayerFlag() == 0) {
                if (v == null) {
                    ((MySongListAdapter) sport_in_listview.getAdapter()).setPlayerState(mediaPlayerManager.getPlayerState());
                } else {
                    //音符动画
                    ((MySongListAdapter.ViewHolder) v.getTag()).musicState
                            .setBackgroundResource(bgPaly);
                }
            }
        }

    }

    MySongListAdapter mSongListAdapter;

    // 加载歌单列表
    void requestSongList(final String musicMenu_menuid, UserInfoBean bean) {

        // The menu id is also passed to the callback, so the response can be matched to the menu
        // that was asked for.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("musicmenuid", musicMenu_menuid);
        params.addQueryStringParameter("userid", bean.getUserid());
        http.send(HttpRequest.HttpMethod.POST, Constants.POST_MENU_MUSICLIST_REQUST, params,
                new SportindoomActivitySongListCallback(this, musicMenu_menuid));

    }

    // 加载用户歌单
    void requestUserMenuList(UserInfoBean bean) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userid", bean.getUserid());
        http.send(HttpRequest.HttpMethod.POST, Constants.POST_MENULIST_REQUST, params,
                new SportindoomActivityUserMenuCallback(this));
    }

    // 加载推荐歌单
    void requestRecomendMenu(UserInfoBean bean) {

        // The user id for the request comes from AppUtil.getUserInfo. With no network, menus
        // stored by onPause are used if there are any, an empty list is used if not, and a toast
        // asks the user to connect.
        UserInfoBean mUserInfoBean = AppUtil.getUserInfo(SportindoomActivity.this);
        if (!AppUtil.isNetAvaliable(SportindoomActivity.this)) {
            MusicMenuDao sd = MusicMenuDao.getInstance(SportindoomActivity.this);
            if (sd.queryAll() != null && sd.queryAll().size() > 0) {
                fmlist = sd.queryAll();
            } else {
                fmlist = new ArrayList<MusicMenu>();
            }

            mSongListAdapter.setSongList(fmlist);
            ToastUtil.showSingle(SportindoomActivity.this, "请先连接网络！");
        } else {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("userid", mUserInfoBean.getUserid());
            http.send(HttpRequest.HttpMethod.POST, Constants.POST_RECOMMEND_MENU_REQUST,
                    params, new SportindoomActivityRecommendMenuCallback(this));
        }
    }

    List<MusicMenu> menulist = null;
    /**
     * songlist is the song list initData plays from, fmlist is the menu list the adapter shows,
     * and menulist holds menus loaded elsewhere.
     */
    List<Song> songlist = new ArrayList<Song>();

    List<MusicMenu> fmlist = new ArrayList<MusicMenu>();
    Handler myMusicHandle = new SportindoomActivityUserMenuHandler(this);
    private final int MSG_SONG_LIST = 3001;
    private final int MSG_MENU_LIST = 3002;
    private boolean isplay = true;

    void updateSongCollectState(String mSongName) {
        // No song, or the "-1" marker, leaves the collect icon unchanged. Otherwise the icon shows
        // whether the song is in the local collection for this user.
        if (TextUtils.isEmpty(mSongName) || mSongName.equals("-1")) {

        } else {
            if (CollectedSongDao.getInstance(SportindoomActivity.this).exists(
                    infoBean.getUserid(), mSongName)) {
                mCollect.setImageResource(R.drawable.music_collect_to_select_p);
            } else {
                mCollect.setImageResource(R.drawable.music_collect_to_select_n);
            }
        }
    }

    void updateSongItemList() {
        // Sends the adapter the pair {song id, player state}. If the list has no adapter yet, it
        // returns before updating the play button too.
        int[] playerInfo = {mediaPlayerManager.getSongId(), mediaPlayerManager.getPlayerState()};
        if (mediaPlayerManager.getPlayerFlag() == 0) {
            if (sport_in_listview.getAdapter() == null) {
                return;
            }
            ((MySongListAdapter) sport_in_listview.getAdapter()).setPlayerInfo(playerInfo);
        }
        int state = mediaPlayerManager.getPlayerState();
        if (state == 3 || state == 4 || state == 1) {
            mPlayOrPause.setImageResource(R.drawable.playering);
        } else if (state == 2) {
            mPlayOrPause.setImageResource(R.drawable.dc_sport_indoor_pause_btn);
        }
    }

    void synchroServerCollectInfo(List<Song> songArr) {
        for (int i = 0; i < songArr.size(); i++) {
            // Songs the server marks with type 1 are added to the local collection when they are
            // missing. A non-numeric type throws, while a DbException on one song is printed and
            // the loop goes on.
            if (Integer.parseInt(songArr.get(i).getType()) == 1) {
                if (!CollectedSongDao.getInstance(SportindoomActivity.this).exists(infoBean.getUserid(),
                        songArr.get(i).getId() + "")) {
                    // 将本地没收藏过的记录添加到本地数据库中,避免收藏混乱
                    LogUtils.d("====kkk==id==" + songArr.get(i).getId() + "===name==" + songArr.get(i).getName());
                    try {
                        CollectedSongDao.getInstance(SportindoomActivity.this).save(
                                infoBean.getUserid(), songArr.get(i).getId() + "");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private int mKeycode_back_count = 0;

    /**
     * 返回的广播接收者
     */
    private BroadcastReceiver myBroadcastReceiver = new SportindoomActivityTargetReceiver(this);

    /**
     * Holds the id of the most recent collect request; a newer request overwrites it before the
     * older one finishes.
     */
    String tempCollectOptSongId;

    /**
     * 收藏或取消收藏歌曲
     *
     * @param musicid
     * @param bean
     * @param achtiontype
     */
    void requestCollectFm(String musicid, UserInfoBean bean, int achtiontype) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("musicid", musicid);
        params.addQueryStringParameter("userid", bean.getUserid());
        params.addQueryStringParameter("actiontype", achtiontype + "");

        tempCollectOptSongId = null;
        tempCollectOptSongId = musicid;
        http.send(HttpRequest.HttpMethod.POST,
                Constants.POST_COLLECT_FM_LIST_REQUST, params,
                new SportindoomActivityCollectCallback(this, achtiontype));
    }

    /**
     * Redraws the headset and heart-rate indicators when the device-disconnected broadcast
     * arrives, choosing between two looks by BluetoothMsg.isOpen.
     */
    static class BroadcastReceiverDevice extends BroadcastReceiver {
        final SportindoomActivity activity;

        BroadcastReceiverDevice(SportindoomActivity sportindoomactivity)
        {
            this.activity = sportindoomactivity;
        }

        public void onReceive(Context context, Intent intent)
        {
            if(BluetoothMsg.isOpen)
            {
                activity.headset_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.sy_headset));
                activity.tab_rate_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_xinlv_zhongjian));
                activity.xinlv_text_tishi.setTextColor(activity.getResources().getColor(R.color.heart_text_connected));
                String s = activity.xinlv_text_tishi.getText().toString();
                if(!TextUtils.isEmpty(s) && s.indexOf("- -") >= 0)
                    activity.xinlv_text_tishi.setText("- -BPM");
                activity.mTextView_BT.setVisibility(View.VISIBLE);
                activity.mTextView_BT.setTextColor(activity.getResources().getColor(R.color.heart_text_connected));
            } else
            {
                activity.headset_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.sy_noheadset));
                activity.tab_rate_img.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_xinlv));
                activity.xinlv_text_tishi.setTextColor(activity.getResources().getColor(R.color.orange_fontcolor));
                activity.mTextView_BT.setVisibility(View.GONE);
                activity.xinlv_text_tishi.setText("- -BPM \u5FC3\u7387\u9700\u8981\u8FDE\u63A5\u8033\u673A");
            }
        }
    }

    /**
     * 推荐歌单列表
     */
    static class MySongListAdapter extends BaseAdapter {
        private int[] playerInfo = {-1, -1};
        final SportindoomActivity activity;

        MySongListAdapter(SportindoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.fmlist.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.fmlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The state image and artist text are hidden once when the row is created, and
                // reused rows keep them hidden.
                convertView = LayoutInflater.from(activity).inflate(R.xml.item_sport_song_old, null);
                ViewHolder holder = new ViewHolder();
                holder.musicId = (TextView) convertView.findViewById(R.id.music_id);
                holder.musicName = (TextView) convertView.findViewById(R.id.music_name);
                holder.musicArtist = (TextView) convertView.findViewById(R.id.music_singer);
                holder.musicState = (ImageView) convertView.findViewById(R.id.music_item_state);
                holder.musicState.setVisibility(View.GONE);
                holder.musicArtist.setVisibility(View.GONE);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.musicId.setText((position + 1) + "");
            holder.musicName.setText(activity.fmlist.get(position).getName());
            return convertView;
        }

        public void setPlayerInfo(int[] playerInfo) {
            // The array passed in is kept as it is, not copied, so setPlayerState then writes into
            // the caller's array.
            this.playerInfo = playerInfo;
            notifyDataSetChanged();
        }

        public void setPlayerState(int state) {
            this.playerInfo[1] = state;
            notifyDataSetChanged();
        }

        public void setSongList(List<MusicMenu> fmlist) {
            activity.fmlist = fmlist;
            notifyDataSetChanged();
        }

        static class ViewHolder {
            TextView musicId;
            TextView musicName;
            TextView musicArtist;
            ImageView musicState;
        }
    }

    /**
     * 播放器状态广播：歌名、BPM、进度、收藏状态
     */
    static class MediaPlayerBroadcastReceiver extends BroadcastReceiver {
        final SportindoomActivity activity;

        MediaPlayerBroadcastReceiver(SportindoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int flag = intent.getIntExtra("flag", -1);
            if (flag == 0) {
                activity.mSeekBar.setProgress(intent.getIntExtra("currentPosition", 0));
                activity.mSeekBar.setMax(intent.getIntExtra("duration", 0));
                activity.updateSongCollectState(activity.musicId);
            } else if (flag == 1 || flag == 2) {
                activity.mPlayingName.setText(intent.getStringExtra("title"));
                activity.mPlayingName.setFocusable(true);
                activity.mPlayingName.requestFocus();
                activity.mSongBpm.setText(intent.getStringExtra("bpm"));
                activity.music_rate_count.setText(intent.getStringExtra("bpm") + "BPM");
                activity.musicId = intent.getStringExtra("musicId");
                // The "bpm" extra must be a number, because Float.parseFloat throws on null or
                // non-numeric text.
                activity.music_barview.setProgress(Float.parseFloat(intent.getStringExtra("bpm")));
                if (activity.mediaPlayerManager.getPlayerMode() != 2)
                    activity.mediaPlayerManager.setPlayerMode(2);
                activity.mSeekBar.setMax(intent.getIntExtra("duration", 0));
                activity.mSeekBar.setProgress(intent.getIntExtra("currentPosition", 0));
                activity.updateSongCollectState(activity.musicId);
                if (flag == 1) {
                    activity.mSeekBar.setSecondaryProgress(0);
                    activity.updateSongItemList();
                } else {
                    int state = intent.getIntExtra("playerState", 0);
                    activity.mPlayOrPause.setImageResource(state == 3 || state == 4
                            ? R.drawable.playering : R.drawable.dc_sport_indoor_pause_btn);
                }
            } else if (flag == 3) {
                activity.updateSongItemList();
            } else if (flag == 4) {
                // The cast is applied to max / 100 before multiplying. With max 200000 and percent
                // 50 this gives 50 * 2000 = 100000, but with max 150 it gives 50 * 1 = 50.
                activity.mSeekBar.setSecondaryProgress(intent.getIntExtra("percent", 0)
                        * (int) (activity.mSeekBar.getMax() / 100.0F));
            }
        }
    }

    /**
     * 运动中弹出的对话框
     */
    static class MyCustomDialog extends Dialog {
        MyCustomDialog(Context context) {
            super(context);
            // The title bar is removed in the constructor, before any content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

}
