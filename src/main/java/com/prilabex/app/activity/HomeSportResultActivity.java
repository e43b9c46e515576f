/*
 * Shows the summary of one finished workout and lets the user share it. Once storage permission is
 * granted, the result is loaded from the history cache or the server, or from the result kept on
 * the application object. analyseData then computes total distance, average and per-kilometre
 * paces, speaks a summary for live runs, publishes the values on the application and builds a
 * four-page ViewPager. Sharing is a chain of handler messages: a pager screenshot is saved and
 * uploaded with the workout figures, and the upload response opens the share dialog with the
 * returned image URL. onDestroy clears the published values.
 */
package com.prilabex.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.Constants;
import com.prilabex.app.Fragment.BaseFragment;
import com.prilabex.app.Fragment.BaseFragmentPagerAdapter;
import com.prilabex.app.Fragment.SportResultMapFragment;
import com.prilabex.app.Fragment.SportResultMapfourFragment;
import com.prilabex.app.Fragment.SportResultMapthreeFragment;
import com.prilabex.app.Fragment.SportResultMaptwoFragment;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.HistoryItemDetailBean;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.imageload.util.UploadCallback;
import com.prilabex.app.model.SharePublicResultNetBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.FileCache;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.RouteMapController;
import com.prilabex.app.utils.ShareUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class HomeSportResultActivity extends BaseActivity implements View.OnClickListener,
        UploadCallback {
    /**
     * Path of the pager screenshot saved when sharing starts; both the upload and the share dialog
     * use it.
     */
    protected String filepath;
    /**
     * Formatted pace of the per-kilometre entry chosen through getListMin in initData;
     * peisuStr_min comes from the entry chosen through getListMax.
     */
    private String peisuStr_max;
    private String peisuStr_min;

    /**
     * Takes the map snapshot and the pager screenshot, and restores the map view once sharing
     * ends.
     */
    public RouteMapController resultUtil;

    // Server response of the shared result upload
    protected SharePublicResultNetBean findSingleResultNetBean;

    /**
     * Total calories of the result, read again from srb before each upload and each share.
     */
    protected Double kilocalorie;

    /**
     * Handler message whose only effect is to run initview.
     */
    private final static int WHAT_INIT_VIEW = 1013;
    @ViewInject(R.id.result_outroom_back)
    private TextView result_outroom_back;
    @ViewInject(R.id.result_outroom_shell)
    private ImageView result_outroom_shell;

    /**
     * navigation bar
     */
    @ViewInject(R.id.button_tab1)
    private TextView button_tab1;
    @ViewInject(R.id.button_tab2)
    private TextView button_tab2;
    @ViewInject(R.id.button_tab3)
    private TextView button_tab3;
    @ViewInject(R.id.button_tab4)
    private TextView button_tab4;

    @ViewInject(R.id.view_line1)
    View view_line1;
    @ViewInject(R.id.view_line2)
    View view_line2;
    @ViewInject(R.id.view_line3)
    View view_line3;
    @ViewInject(R.id.view_line4)
    View view_line4;

    /**
     * Result on display. It is set from the cache, from the service reply (message 40002) or from
     * the application, and it is read by initData and by the share steps.
     */
    SportResultBean srb;
    @ViewInject(R.id.data_compare)
    private ImageView data_compare;

    @ViewInject(R.id.mPager)
    ViewPager mPager;

    /**
     * Saves the screenshot and starts the upload. onClick sends it directly for runs that are not
     * outdoor, and passes it to requestSnapshot for outdoor runs.
     */
    protected static final int SHARE_INDEX = 1001;
    /**
     * Sent by onUploadDone when the upload returns, to open the share dialog.
     */
    private static final int SHARE_IMAGE = 1002;

    /**
     * Average pace computed in initData. It is stored undivided and divided by 60 wherever it is
     * formatted or uploaded.
     */
    double pinjunPeisu;
    String peisuStr;
    String resultDistance;
    FileCache diskCacheUtil;

    /**
     * Created with the activity on the main thread, so every case below runs on the UI thread in
     * the order the messages arrive.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Carries a SportResultBean from a service call made with this handler; it is
                // stored and analysed the same way as a cached result.
                case 40002:
                    srb = (SportResultBean) msg.obj;
                    analyseData();
                    break;

                case SHARE_INDEX:
                    // Screenshot of the page the pager currently shows; its path is kept for the
                    // share dialog.
                    filepath = resultUtil.saveScreenshot(mPager);
                    List<String> filepathlist = new ArrayList<String>();
                    filepathlist.add(filepath);
                    kilocalorie = srb.getAllkilocalorie();
                    // Uploads the screenshot with distance, duration, calories and pace in minutes
                    // per kilometre, all as strings. Completion comes back through onUploadDone.
                    FileUtils.upImage(HomeSportResultActivity.this, userId,
                            resultDistance, srb.getDuration() + "", kilocalorie + "",
                            pinjunPeisu / 60.0 + "", filepathlist, "", HomeSportResultActivity.this);
                    break;

                case SHARE_IMAGE:
                    // Raw upload response that onUploadDone stored just before sending this
                    // message.
                    String imageUrl = response;

                    try {
                        findSingleResultNetBean = JSONObject.parseObject(imageUrl,
                                SharePublicResultNetBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A response that fails to parse is handled like a refused one: no share
                        // dialog opens, but the cleanup below still runs.
                        findSingleResultNetBean = null;
                    }
                    if (findSingleResultNetBean != null
                            && TextUtils.equals("00", findSingleResultNetBean.getRespcode())) {
                        kilocalorie = srb.getAllkilocalorie();
                        // Duration in minutes with two decimals, labelled "min" in the text; for
                        // example, 1830 gives 30.50.
                        float time = (float) (srb.getDuration()) / (float) (60);
                        DecimalFormat df = new DecimalFormat("0.00");
                        String timeCount = df.format(time);
                        String str1 = getResources().getString(R.string.sport_type);
                        String str3 = getResources().getString(R.string.sport_pace);
                        String str4 = getResources().getString(R.string.sprort_calorie);
                        String str6 = getResources().getString(R.string.kcal);
                        String str5 = getResources().getString(R.string.sport_duration);
                        // One line each for distance, average pace, calories and duration.
                        String txt = str1 + resultDistance + "km" + '\n' + str3 + peisuStr + '\n'
                                + str4 + kilocalorie + str6 + '\n' + str5 + timeCount + "min";

                        ShareSDK.initSDK(HomeSportResultActivity.this);
                        String title = getResources().getString(R.string.result_share_title);
                        String imageurl = findSingleResultNetBean.getObjson().getUrl();
                        ShareUtils.share(HomeSportResultActivity.this, false, null, false, filepath,
                                "", txt, title, imageurl);

                    }
                    // Runs whether or not sharing went ahead, so the map view is restored and the
                    // progress dialog opened in onClick is closed.
                    resultUtil.restoreMapView();
                    DataLoadingProgressDialog.unShowProgressDialog();

                    break;

                case WHAT_INIT_VIEW:
                    initview();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Cumulative distance samples in kilometres, compared against whole-kilometre thresholds in
     * initData.
     */
    List<Double> danceList = new ArrayList<Double>();
    /**
     * One entry per kilometre holding the number of samples inside it, with the last entry scaled
     * up to a full kilometre.
     */
    private List<Integer> list = new ArrayList<Integer>();
    /**
     * Set once analyseData has built the pager; until then the tab buttons do nothing.
     */
    private boolean getSportDataIsFinish;
    /**
     * Id from the "itemId1" extra, published as historyId1 for a live result.
     */
    private int sport_historyId = 0;
    /**
     * Id from the "itemId" extra, used as the cache file name and as the server id for a history
     * result.
     */
    int historyId = 0;
    String userId = "";
    private boolean is_from_history = false;
    HistoryItemDetailBean hidb = new HistoryItemDetailBean();

    /**
     * Makes getSportData load only on the first onStart that has storage permission.
     */
    private boolean isNoStarted = true;

    // Loads the sport result once, either from the cache/server (history) or from the application
    private void getSportData() {
        // onStart runs on every return to the activity, so without this flag the data would be
        // reloaded and the pager rebuilt each time.
        if (isNoStarted) {
            isNoStarted = false;
            DataLoadingProgressDialog.showProgressDialog(HomeSportResultActivity.this);
            // Sends a request whose reply is delivered to handler.
            mSportService.user_avgsport_analyse(handler);
            if (is_from_history) {
                prilaBexApplication.historyId1 = historyId + "";
                diskCacheUtil = FileCache.getInstance(this);
                // Reads the cache off the UI thread; if no file exists, a server request is made
                // instead.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (diskCacheUtil.hasFile(historyId + "")) {
                            String string = diskCacheUtil.readFile(historyId + "");
                            try {
                                // Cached JSON can hold arrays quoted as strings. Stripping the
                                // quotes turns "distance":"[0.1,0.2]" into "distance":[0.1,0.2],
                                // so the values parse as lists.
                                String str = string.replace("\"[", "[");
                                str = str.replace("]\"", "]");
                                hidb = JSONObject.parseObject(str, HistoryItemDetailBean.class);
                                // If the cached reply has a code other than "00", an error toast
                                // is shown on the UI thread and nothing is loaded.
                                if (!hidb.getRespcode().equals("00")) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(
                                                    HomeSportResultActivity.this,
                                                    getResources().getString(
                                                            R.string.error_no_more_data),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    return;
                                }

                                srb = hidb.getObjson();
                                if (srb != null) {
                                    analyseData();
                                }

                            } catch (Exception e1) {

                                e1.printStackTrace();
                                // Fall back to the cached content as a plain result bean
                                try {
                                    srb = JSONObject.parseObject(
                                            diskCacheUtil.readFile(historyId + ""),
                                            SportResultBean.class);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    srb = null;
                                }
                                if (srb != null) {
                                    analyseData();
                                }
                            }
                        } else {
                            // With no cached file, the detail is requested from the server and the
                            // reply comes back through handler.
                            getHistoryItemDetail(historyId + "");
                        }
                    }
                }).start();

            } else {
                prilaBexApplication.historyId1 = sport_historyId + "";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A live result is read from the application object rather than loaded.
                        srb = prilaBexApplication.srb;
                        analyseData();
                    }
                }).start();
            }
        }

    }

    /**
     * Asks the sport service for one history item; the reply goes to handler.
     */
    final void getHistoryItemDetail(String sportid) {
        mSportService.sport_history_item_detail_SportHistoryActivity(handler, sportid);
    }

    /**
     * Derives every displayed figure from srb and does nothing when srb is null. Results go into
     * fields and, at the end, onto the application.
     */
    private void initData() {

        if (srb != null) {
            // Keeps the result on the application.
            prilaBexApplication.srb = srb;
            resultDistance = DataFormatUtils.formatDouble2(srb.getAlldistance());
            danceList = srb.getDistance();
            // All figures below need at least one distance sample; with none, nothing is computed
            // or published.
            if (danceList != null && danceList.size() >= 1) {

                StringBuffer tts = new StringBuffer();
                tts.append(getResources().getString(
                        R.string.sport_send_message_endsport_txt1));
                // The spoken text starts with the last cumulative distance.
                tts.append(DataFormatUtils.formatDouble(danceList.get(danceList.size() - 1))
                        + getResources().getString(R.string.metric) + ",");
                List<Double> pace = srb.getPace();
                if (pace != null && pace.size() > 0) {
                    // Double.valueOf only accepts a dot, so "5,00" becomes "5.00" before parsing.
                    if (resultDistance.contains(",")) {
                        resultDistance = resultDistance.replace(",", ".");
                    }
                    // For example, a duration of 1800 over "5.00" gives 360, shown as 6.0 after
                    // the division by 60 below. A distance of 0 yields Infinity rather than an
                    // exception, because this is double division.
                    pinjunPeisu = Double.valueOf(srb.getDuration()) / Double.valueOf(resultDistance);

                    DataFormatUtils.getInstance();
                    peisuStr = DataFormatUtils.peisuFormatShow(HomeSportResultActivity.this,
                            pinjunPeisu / (double) 60, false);
                    tts.append(getResources().getString(R.string.sport_send_message_endsport_txt2) +
                            DataFormatUtils.getInstance().peisuFormatShow(HomeSportResultActivity.this,
                                            (pinjunPeisu / (double) 60), true)
                    );

                }
                tts.append("," + getResources().getString(R.string.sport_send_message_endsport_txt3)
                        + DataFormatUtils.showTimeCount(srb.getDuration())
                        + "\u3002");
                // The summary is spoken only for a live result, not when a result is reopened from
                // history.
                if (!is_from_history) {
                    mTTSTool.speak(tts.toString());
                }
                if (danceList != null && danceList.size() > 0) {
                    // Count the samples that fall into each kilometre
                    if (danceList.get(danceList.size() - 1) <= 1) {
                        // A run of at most one kilometre gets a single split holding every sample.
                        list.add(danceList.size());
                    } else {
                        double distance = 1.0;
                        int count = 0;
                        // Trace with samples 0.4, 0.9, 1.2, 1.8, 2.1, 2.5: index 2 passes 1 km and
                        // adds 2, index 4 passes 2 km and adds 2, and the last index adds 6 - 4 =
                        // 2, giving [2, 2, 2].
                        for (int i = 0; i < danceList.size(); i++) {
                            if (danceList.get(i) > distance * 1.0) {
                                // Each crossing raises the threshold by one kilometre, and count
                                // marks where the new split starts.
                                distance += 1.0;
                                list.add(i - count);
                                count = i;
                            } else if (i == danceList.size() - 1) {
                                list.add(danceList.size() - count);
                            }
                        }
                    }
                    // Extrapolate the last, partial kilometre to a full one
                    int pace2 = 0;
                    // Distance covered in the last, partial kilometre: 2.5 - 2 = 0.5 in the
                    // example above.
                    double distance1 =
                            danceList.get(danceList.size() - 1) - (list.size() - 1);
                    if (distance1 > 0) {
                        // Scales the last split's sample count to a full kilometre: 1000 / (500 /
                        // 2) = 4. If there is no partial distance, the last entry becomes 0.
                        pace2 = (int) DataFormatUtils.formatDouble(1000
                                / (distance1 * 1000 / list.get(list.size() - 1)));
                    }
                    // Replaces the raw last count with the scaled one, so the example list becomes
                    // [2, 2, 4].
                    list.remove(list.size() - 1);
                    list.add(pace2);
                    // The entry chosen through getListMin becomes peisuStr_max and the one chosen
                    // through getListMax becomes peisuStr_min. Both are divided by 60, the same
                    // scale as pinjunPeisu.
                    int listItem = DataFormatUtils.getListItem(list,
                            DataFormatUtils.getListMin(list));
                    int peisu_2 = list.get(listItem);

                    DataFormatUtils.getInstance();
                    peisuStr_max = DataFormatUtils.peisuFormatShow(HomeSportResultActivity.this,
                            peisu_2 / (double) 60, false);
                    int listItem1 = DataFormatUtils.getListItem(list,
                            DataFormatUtils.getListMax(list));
                    int peisu_3 = list.get(listItem1);

                    DataFormatUtils.getInstance();
                    peisuStr_min = DataFormatUtils.peisuFormatShow(HomeSportResultActivity.this,
                            peisu_3 / (double) 60, false);

                }
                // Share the computed values with the fragments through the application
                prilaBexApplication.peisuStr = peisuStr;
                prilaBexApplication.pinjunPeisu = pinjunPeisu;
                prilaBexApplication.peisuStr_max = peisuStr_max;
                prilaBexApplication.peisuStr_min = peisuStr_min;
                prilaBexApplication.resultDistance = resultDistance;
                prilaBexApplication.list = list;
            }
        }

    }

    /**
     * Wires the click listeners and builds the pager after 100 ms. It runs each time analyseData
     * runs and when the WHAT_INIT_VIEW message arrives.
     */
    final void initview() {
        result_outroom_back.setOnClickListener(HomeSportResultActivity.this);
        result_outroom_shell.setOnClickListener(HomeSportResultActivity.this);
        data_compare.setOnClickListener(HomeSportResultActivity.this);
        button_tab1.setOnClickListener(this);
        button_tab2.setOnClickListener(this);
        button_tab3.setOnClickListener(this);
        button_tab4.setOnClickListener(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {// sets up the ViewPager with the result fragments
                // onDestroy sets mPager to null, so a setup that fires after the activity is gone
                // only closes the progress dialog.
                if (mPager == null) {
                    DataLoadingProgressDialog.unShowProgressDialog();
                    return;
                }
                ArrayList<BaseFragment> fragmentList = new ArrayList<>();
                BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(
                        getSupportFragmentManager());
                // mTab is always false here, so the titles are always set: map, pace, map, pace
                // for the four pages.
                boolean mTab = false;
                String[] mTitles = null;
                fragmentList.add(new SportResultMapFragment());
                fragmentList.add(new SportResultMaptwoFragment());
                fragmentList.add(new SportResultMapthreeFragment());
                fragmentList.add(new SportResultMapfourFragment());
                if (!mTab) {
                    mTitles = new String[]{getResources().getString(R.string.sport_map),
                            getResources().getString(R.string.pace),
                            getResources().getString(R.string.sport_map),
                            getResources().getString(R.string.pace)};
                }
                fragmentPagerAdapter.setData(mTitles, fragmentList);
                mPager.setAdapter(fragmentPagerAdapter);
                // The limit equals the number of pages, so no fragment is destroyed when switching
                // tabs.
                mPager.setOffscreenPageLimit(fragmentList.size());

                // Move the tab indicator line with the selected page
                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageSelected(int arg0) {
                        // Exactly one indicator line is visible at a time; any index above 2 shows
                        // the fourth.
                        if (arg0 == 0) {
                            view_line1.setVisibility(View.VISIBLE);
                            view_line2.setVisibility(View.INVISIBLE);
                            view_line3.setVisibility(View.INVISIBLE);
                            view_line4.setVisibility(View.INVISIBLE);
                        } else if (arg0 == 1) {
                            view_line2.setVisibility(View.VISIBLE);
                            view_line1.setVisibility(View.INVISIBLE);
                            view_line3.setVisibility(View.INVISIBLE);
                            view_line4.setVisibility(View.INVISIBLE);
                        } else if (arg0 == 2) {
                            view_line3.setVisibility(View.VISIBLE);
                            view_line1.setVisibility(View.INVISIBLE);
                            view_line2.setVisibility(View.INVISIBLE);
                            view_line4.setVisibility(View.INVISIBLE);
                        } else {
                            view_line4.setVisibility(View.VISIBLE);
                            view_line1.setVisibility(View.INVISIBLE);
                            view_line2.setVisibility(View.INVISIBLE);
                            view_line3.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                mPager.setCurrentItem(0);
                // Closes the progress dialog opened in getSportData.
                DataLoadingProgressDialog.unShowProgressDialog();
            }
        }, 100);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result_outroom_back:
                finish();
                break;

            // Starts the share chain; the progress dialog stays open until the SHARE_IMAGE step
            // closes it.
            case R.id.result_outroom_shell:
                DataLoadingProgressDialog.showProgressDialog(HomeSportResultActivity.this);
                // Hands the pager to resultUtil before the SHARE_INDEX step saves its screenshot.
                resultUtil.setViewPager(mPager);
                // Outdoor runs need a map snapshot before the screenshot is taken
                if (TextUtils.equals("out", MyApplication.isOutRun)) {
                    // Passes handler and SHARE_INDEX to requestSnapshot instead of sending the
                    // message here.
                    resultUtil.requestSnapshot(handler, SHARE_INDEX);
                } else {
                    handler.obtainMessage(SHARE_INDEX).sendToTarget();
                }

                break;

            case R.id.data_compare:
                Intent intent = new Intent(this, SportDataCompareActivity.class);
                intent.putExtra("userid", userId);
                // The compare screen is always opened in history mode with the current user id.
                intent.putExtra("IS_FROM_HISTORY", true);
                startActivity(intent);
                break;

            case R.id.button_tab1:
                // Tab clicks are ignored until analyseData has finished, since the pager may have
                // no adapter before then.
                if (getSportDataIsFinish) {
                    mPager.setCurrentItem(0);
                }

                break;

            case R.id.button_tab2:
                if (getSportDataIsFinish) {
                    mPager.setCurrentItem(1);
                }

                break;

            case R.id.button_tab3:
                if (getSportDataIsFinish) {
                    mPager.setCurrentItem(2);
                }

                break;

            case R.id.button_tab4:
                if (getSportDataIsFinish) {
                    mPager.setCurrentItem(3);
                }

                break;

        }
    }

    /**
     * Upload progress is ignored; only onUploadDone moves the share forward.
     */
    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {

    }

    /**
     * Runs initData, then initview, and only afterwards enables tab clicks. It is called from the
     * handler, from the cache thread or from the live-result thread.
     */
    public void analyseData() {
        initData();
        initview();
        getSportDataIsFinish = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ViewInjector.inject(this);

        resultUtil = new RouteMapController();
        getSportDataIsFinish = false;
        // itemId selects a history result and itemId1 a live one; both default to 0 when the extra
        // is missing.
        historyId = getIntent().getIntExtra("itemId", 0);
        sport_historyId = getIntent().getIntExtra("itemId1", 0);
        userId = getIntent().getStringExtra("userid");
        // Chooses between the cache-or-server path and the application path in getSportData.
        is_from_history = getIntent().getBooleanExtra("IS_FROM_HISTORY", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the values published by initData so a later result screen does not show this
        // run's figures.
        prilaBexApplication.peisuStr = null;
        prilaBexApplication.pinjunPeisu = 0;
        prilaBexApplication.peisuStr_max = null;
        prilaBexApplication.peisuStr_min = null;
        prilaBexApplication.resultDistance = null;
        prilaBexApplication.list = null;
        // Resets the outdoor flag that onClick checks before sharing.
        MyApplication.isOutRun = "";
        setContentView(R.layout.activity_sport_result);
        mPager.removeAllViews();
        mPager.destroyDrawingCache();
        mPager = null;
        srb = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Permission is checked on every start; getSportData itself ensures the data loads only
        // once.
        permissionCheck();
    }

    @Override
    public void getSDCardOperatonPermissionFail() {
        // Even after a reported failure, loading goes ahead if both storage permissions are in
        // fact held; otherwise nothing is loaded.
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getSDCardOperatonPermissionSuccess();
        }
    }



    private void permissionCheck() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getSDCardOperatonPermissionSuccess();
        } else {
            // Requests both storage permissions with code 4; the result arrives through the
            // success or the fail callback.
            requestPermission(4,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void getSDCardOperatonPermissionSuccess() {
        getSportData();
    }

    /**
     * Upload response passed from onUploadDone to the SHARE_IMAGE case.
     */
    String response;

    @Override
    public void onUploadDone(int responseCode, String response) {
        this.response = response;
        handler.sendEmptyMessage(SHARE_IMAGE);
    }
}
