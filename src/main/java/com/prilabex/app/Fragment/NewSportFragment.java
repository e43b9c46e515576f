/*
 * Drives the sport home tab: a two-page ViewPager shows summary totals read from preferences and a
 * device status page, and buttons launch the settings, start, history, result and accessory
 * screens. onCreate registers two broadcast receivers on the host activity and checks SportDataDao
 * for stored sport records, and onDestroy unregisters both receivers. onCreateView builds the
 * pager pages, onActivityCreated loads user info, wires buttons from stored settings and starts a
 * SportDataLoader thread, and onStart refills the counters. Every click listener set here is this
 * fragment, and onClick routes by view id; service calls pass mHandler, a NewSportHandler bound to
 * this fragment, to receive their results.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.AnimActivity;
import com.prilabex.app.activity.ComponentsActivity;
import com.prilabex.app.activity.DeviceFindActivity;
import com.prilabex.app.activity.HardwareGuideActivity;
import com.prilabex.app.activity.HelperSetActivity;
import com.prilabex.app.activity.HomeSportResultActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.SportHistoryActivity;
import com.prilabex.app.adapter.ListViewPagerAdapter;
import com.prilabex.app.basebean.SportDataBean;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.bluetooth.AnalyseAndSendData;
import com.prilabex.app.bluetooth.BluetoothMsg;
import com.prilabex.app.db.SportDataDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.service.SportDataCallback;
import com.prilabex.app.service.SportService;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.CustomDialogBuilder;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ThemedDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class NewSportFragment extends ParentFragment implements
        View.OnClickListener, SportDataCallback {
    /**
     * Latest sport result: a top_layout click passes its id, and startResultD hands the whole
     * object to the application's srb field.
     */
    SportResultBean baseSportResultBean = new SportResultBean();
    private final int WHAT_START_SPORT = 1001;
    private final int WHAT_SPORT_DATA_HEART = 1002;
    private final int WHAT_SPORT_DATA_BT = 1003;
    @ViewInject(R.id.main_tab_sport_time)
    TextView main_tab_sport_time;

    /**
     * Host activity, cast from getActivity() in onCreate and used as the intent context for
     * several launches and for receiver registration, so the host must be a MainActivity.
     */
    MainActivity instance;

    @ViewInject(R.id.iv_setting)
    private ImageView iv_setting;
    @ViewInject(R.id.start_sport)
    private Button start_sport;

    @ViewInject(R.id.sport_helper)
    private Button sport_helper;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.headset_img)
    private ImageView headset_img;

    /**
     * These views live in the pager's two inflated pages, not in the fragment layout, so
     * initViewPagerView looks them up instead of injecting them.
     */
    TextView heartRate;
    TextView currentBattery;
    ImageView blutoothState;
    TextView bluetoothStateTipe;
    TextView maxDistance;
    TextView totalDistance;
    TextView sportTimes;

    FragmentActivity context;

    @ViewInject(R.id.radio_button1)
    RadioButton radio_button1;
    @ViewInject(R.id.radio_button2)
    RadioButton radio_button2;

    String sportType;
    int play_date;
    SharedPreferencesHelper sharedPreferencesHelper;
    String paly_type;
    /*
     *提示界面
	 */
    private TextView tv_konw_details;
    private LayoutInflater inflater;

    private LinearLayout ll_sport_peijian;
    private LinearLayout toplayout;
    UserInfoBean infoBean;
    public SharedPreferencesHelper sp;
    /**
     * Chooses the isOutRun value before a result screen opens: 1 means in, and any other value,
     * including the default 0, means out.
     */
    private int inorout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are injected right after inflation; sharedPreferencesHelper and the pager pages
        // must exist before onActivityCreated and onStart read them.
        View view = inflater.inflate(R.layout.fragment_new_sport, container,
                false);
        ViewInjector.inject(this, view);
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        initViewPagerView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // User info is loaded before any click can reach top_layout, which reads the user id from
        // infoBean.
        initUserInfo();
        /**
         * 控件初始化
         */
        initView();
        // Starts background loading of sport data on a new thread; onStart may start another when
        // Constants.new_sport_onstart is set.
        newRequestThread();
    }

    void initUserInfo() {
        // Loads only once; later calls keep the cached bean.
        if (infoBean == null) {
            infoBean = AppUtil.getUserInfo(getActivity());
        }
    }

    private void initView() {
        /**
         * 功能按钮初始化
         */
        start_sport.setOnClickListener(this);

        // 运动设置初始化
        play_date = sharedPreferencesHelper.getInt("typeDate");
        paly_type = sharedPreferencesHelper
                .getString("speakType");
        // Only the time and juli modes change the label: typeDate 30 shows 30min or 30km, and any
        // other mode keeps the layout's text.
        if (!paly_type.isEmpty()){
            if (paly_type.equals("time")) {
                main_tab_sport_time.setText(play_date+"min");
            }
            if (paly_type.equals("juli")) {
                main_tab_sport_time.setText(play_date+"km");
            }
        }
        iv_setting.setOnClickListener(this);
        headset_img.setOnClickListener(this);
    }

    void newRequestThread() {
        new Thread(new SportDataLoader(this)).start();
    }

    /**
     * Reads only the enabled flag of the GPS provider from the context's LocationManager; whether
     * a position fix exists is not checked.
     */
    public boolean isGpsOPen(Context context) {
        // LocationManager 负责控制位置更新的服务。通过这个类，可以定期的获取经纬度，还可以注册侦听器（一个位置Intent ），这样，当设备进入一个预定义的区域就可以执行侦听器的 onLocationChanged() 方法。
        // 从系统服务中获得定位管理器。根据提供器位置。更新条件，设置监听器。
        boolean isOpen = false;
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        isOpen = manager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_setting:// 设置
                Intent Sport_Set = new Intent();
                // Tells HelperSetActivity where the launch came from.
                Sport_Set.putExtra("from", "AA");
                Sport_Set.setClass(instance, HelperSetActivity.class);
                startActivity(Sport_Set);

                break;
            case R.id.start_sport:
                // 开始运动
                if (start_sport.isClickable()) {// 如果按钮可以点击
                    Intent intent = new Intent();
                    intent.setClass(instance, AnimActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_sport_peijian:// 硬件设置

                Intent intent = new Intent();
                // A connected device whose firmwareVersion is anything but 0001 goes to
                // ComponentsActivity, reusing an existing instance through REORDER_TO_FRONT;
                // otherwise the device search screen opens. Because the constant is on the left of
                // equals, a null version also leads to ComponentsActivity while isOpen is true.
                if (BluetoothMsg.isOpen && !"0001".equals(AnalyseAndSendData.getInstance().firmwareVersion)){
                    intent = new Intent(getActivity(), ComponentsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }else{
                    // 配件管理界面
                    intent = new Intent(getActivity(), DeviceFindActivity.class);
                    startActivity(intent);
                }
                //　点击后表示用户 第一次使用   进入   配件管理界面
                sharedPreferencesHelper.putInt("sport_detail", true ? 1 : 0);
                break;
            case R.id.total_sport_distance:
            case R.id.distancecount:
                //事件统计
                mUserServices.statistics(mHandler,"see_history");
                Intent hisIntent = new Intent();
                hisIntent.setClass(instance,
                        SportHistoryActivity.class);
                startActivity(hisIntent);

                break;
            case R.id.top_layout:
                Intent detailIntent = new Intent(getActivity(), HomeSportResultActivity.class);
                // The result screen gets the id of baseSportResultBean and the user id from
                // infoBean, which onActivityCreated fills.
                detailIntent.putExtra("itemId", baseSportResultBean.getId());
                detailIntent.putExtra("userid", infoBean.getUserid());
                detailIntent.putExtra("IS_FROM_HISTORY", true);
                if (inorout == 1) {
                    MyApplication.isOutRun = "in";
                } else {
                    MyApplication.isOutRun = "out";
                }
                startActivity(detailIntent);
                break;
        }
    }

    /**
     * 获取运动数据
     */
    void getSportData(String lastSportStartId,//上一条运动Id
                      String lastSportStartTime,//上一条运动的时间
                      String sportType //运动类型
    ) {


        // Delegates to the sport service; results come back through mHandler, not as a return
        // value.
        mSportServices.sport_history_record_NewSportFragment(mHandler,
                lastSportStartId,
                lastSportStartTime,
                sportType);
    }

    /**
     * Set as a field initialiser, so the handler exists before any lifecycle method makes a
     * service call.
     */
    Handler mHandler = new NewSportHandler(this);

    /**
     * Opens the result screen with the bean handed over through the application's srb field
     * instead of intent extras; only IS_FROM_HISTORY goes in the intent.
     */
    public void startResultD() {
        {
            Intent detailIntent = new Intent(instance, HomeSportResultActivity.class);
            if (inorout == 1) {
                MyApplication.isOutRun = "in";
            } else {
                MyApplication.isOutRun = "out";
            }
            prilaBexApplication.srb = baseSportResultBean;
            detailIntent.putExtra("IS_FROM_HISTORY", true);
            startActivity(detailIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //初始化三个控件的值
        String totalDistancestr = sharedPreferencesHelper
                .getString("totalDistance");
        // Missing or empty values fall back to 0.00 for the total and maximum distances and to 0
        // for the count.
        if (TextUtils.isEmpty(totalDistancestr))
            totalDistancestr = "0.00";

        String distancecountstr = sharedPreferencesHelper
                .getString("distanceCount");
        if (TextUtils.isEmpty(distancecountstr))
            distancecountstr = "0";

        String maxDistancestr = sharedPreferencesHelper
                .getString("maxDistance");
        if (TextUtils.isEmpty(maxDistancestr))
            maxDistancestr = "0.00";
        totalDistance.setText(totalDistancestr);
        sportTimes.setText(distancecountstr);
        maxDistance.setText(maxDistancestr);

        // Reloads the data on each start only while this global flag is set.
        if(Constants.new_sport_onstart){
            newRequestThread();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 第0页的界面
     */
    private void initViewPagerView() {
        context = getActivity();
        // The pager gets half the screen height: a 1920 px display gives a 960 px pager.
        int height = context.getWindowManager().getDefaultDisplay()
                .getHeight();

        //拿到一页的高度防止出现空格
        viewPager.getLayoutParams().height = (int) (height * 0.5);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //将布局转化成view
        View viewTop = inflater.inflate(R.layout.equpment_sport_topview, null);
        View viewBluetooth = inflater.inflate(R.layout.equpment_sport_3top_view_line, null);
        totalDistance = (TextView) viewTop
                .findViewById(R.id.total_sport_distance);
        sportTimes = (TextView) viewTop
                .findViewById(R.id.distancecount);
        maxDistance = (TextView) viewTop
                .findViewById(R.id.max_sport_distance);
        toplayout = (LinearLayout) viewTop
                .findViewById(R.id.top_layout);


        tv_konw_details = (TextView) viewBluetooth
                .findViewById(R.id.tv_konw_details);
        heartRate = (TextView) viewBluetooth
                .findViewById(R.id.tv_heart_new);

        currentBattery = (TextView) viewBluetooth
                .findViewById(R.id.battery_tv);

        blutoothState = (ImageView) viewBluetooth
                .findViewById(R.id.blutooth_state);

        bluetoothStateTipe = (TextView) viewBluetooth.findViewById(R.id.connect_state);

        ll_sport_peijian = (LinearLayout) viewBluetooth.findViewById(R.id.ll_sport_peijian);
        //运动公里数
        totalDistance.setOnClickListener(this);

        //点击进入界面
        toplayout.setOnClickListener(this);
        //运动次数点击事件
        sportTimes.setOnClickListener(this);

        ll_sport_peijian.setOnClickListener(this);

        //将两个页面加到ViewPager里面
        ArrayList<View> listViews = new ArrayList<View>();
        listViews.add(viewTop);
        listViews.add(viewBluetooth);
        viewPager.setAdapter(new ListViewPagerAdapter(listViews));

        //监听设置页数改变的监听器
        viewPager.setOnPageChangeListener(new SportPageChangeListener(this));
    }

    /**
     * 设备连接断开广播
     */
    private IdleSportReceiver mBroadcastReceiverDevice;
    //接收到后 会调用 onReceive();  并执行操作
    //广播接收器
    private BroadcastReceiver myBroadcastReceiver = new SportTypeReceiver(this);


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        try {
            // Both receivers were registered on the host activity in onCreate; unregisterReceiver
            // throws for a receiver that is not registered, and the catch only prints the trace so
            // onDestroy still completes.
            instance.unregisterReceiver(myBroadcastReceiver);
            instance.unregisterReceiver(mBroadcastReceiverDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        // super.onCreate runs first because ParentFragment.onCreate sets mActivity and the service
        // fields used here and later.
        super.onCreate(savedInstanceState);
        /*
		 * 接收其他Activity 传递数据 接收到后 会调用 onReceive();
		 */
        instance = (MainActivity) getActivity();
        SportService mSportService = new SportService();
        IntentFilter intentFilter = new IntentFilter(
                "SportTarget");
        // Receives SportTarget broadcasts; this registration pairs with the unregister in
        // onDestroy.
        instance.registerReceiver(myBroadcastReceiver, intentFilter);

        IntentFilter filter = new IntentFilter();
        // Device disconnect broadcasts go to an IdleSportReceiver registered on mActivity, which
        // is the same host activity.
        filter.addAction("com.prilabex.action.device.disconnected");
        mBroadcastReceiverDevice = new IdleSportReceiver(this);
        mActivity.registerReceiver(mBroadcastReceiverDevice, filter);
        // Runs on each creation of the fragment, before its view exists.
        haveUnfinishedASport();
        // Points the host activity's mDataRecevier field at a SportBluetoothReceiver bound to this
        // fragment.
        mActivity.mDataRecevier = new SportBluetoothReceiver(this);
    }

    @Override
    protected void onVisible(boolean isFirst) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //统计fragment
        MobclickAgent.onPageStart("sportfragment");

        // Re-enables the start button each time the tab resumes.
        start_sport.setClickable(true);

        // When sport_level reads -1, 1 is stored and the hardware guide opens, so the guide
        // appears only on that first resume.
        if (sharedPreferencesHelper.getInt("sport_level") == -1) {
            sharedPreferencesHelper.putInt("sport_level", true ? 1 : 0);
            //跳转到硬件知识界面
            startActivity(new Intent(getActivity(), HardwareGuideActivity.class));
        }
        if (sharedPreferencesHelper.getInt("sport_detail") == -1) {
            tv_konw_details.setVisibility(View.VISIBLE);

        } else {
            tv_konw_details.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计fragment
        MobclickAgent.onPageEnd("sportfragment");
    }


    /**
     * The SportDataCallback methods are empty here: temperature, battery, heart rate, step and key
     * events change nothing in this fragment.
     */
    @Override
    public void onTemperatureChange(double temper) {
    }


    @Override
    public void onOutTemperatureChange(double temper) {
    }

    @Override
    public void onBatteryChange(double batteryparam) {
    }


    @Override
    public void onHeartRateChange(boolean isBand, int heartRateValue) {
    }

    @Override
    public void onStepRateChange(int stepRate) {

    }

    @Override
    public void onStepChange(int stepCount) {

    }

    @Override
    public void onSpecialLongKey() {

    }

    @Override
    public void onSpecialShortKey() {
    }

    //判断是否由未完成运动
    private void haveUnfinishedASport() {
        SportDataDao sportDao = SportDataDao
                .getInstance(getActivity());
        List<SportDataBean> sportDatas = sportDao.findAll();
        // A null or empty table shows nothing; any stored record brings up the dialog built below.
        if (sportDatas != null && sportDatas.size() > 0) {
            // 初始化
            final ThemedDialog pDialog = new CustomDialogBuilder(
                    getActivity())
                    .setMessage(
                            getResources().getString(
                                    R.string.switch_sport_type_help_tatil)).setNegativeButton(getResources().getString(R.string.exercise_complete)
                            , new ResumeSportListener(this, sportDatas, sportDao)).setPositiveButton
                            (getResources().getString(R.string.exercise_cancel), new ClearSportDataListener(this, sportDao)).create();
            // Not cancelable, so the user must press one of the two buttons: exercise_complete
            // goes to ResumeSportListener with the records and the dao, and exercise_cancel goes
            // to ClearSportDataListener.
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }
}
