/*
 * Shows one saved workout from the history: the route on a Baidu map, a per-kilometre list of pace
 * bars, and line-chart series, with a popup to switch between them. onCreate starts the location
 * client and requests the record by id. HistoryItemDetailHandler receives the SportResultBean,
 * splits cumulative distances into per-kilometre point counts in list, calls analysisResult to
 * build chart entries and refreshes MyBaseAdapter. On each location fix, MyLocationListener
 * redraws the start marker, end marker and track from locationList and recentres the map.
 * formatDouble and setPress are shared with the handler and adapter for rounding and bar ratios.
 */
package com.prilabex.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.prilabex.app.R;
import com.prilabex.app.basebean.HistoryItemDetailBean;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 历史记录中的单项详情界面
 */
public class HistoryItemDetail extends BaseActivity implements View.OnClickListener {
    private boolean inorout;

    @ViewInject(R.id.history_detail_top)
    RelativeLayout history_detail_top;//页面顶部
    /**
     * Per-kilometre data-point counts written by HistoryItemDetailHandler; the adapter is built on
     * this same list instance, so filling it and calling setDate refreshes the rows.
     */
    List<Integer> list = new ArrayList<Integer>();//需要计算平均每公里的集合
    @ViewInject(R.id.history_all_juli_text)
    TextView history_all_juli_text;//总距离--平均每公里的文字
    MyBaseAdapter adapter;
    @ViewInject(R.id.history_detail_listview)
    ListView history_detail_listview;//listview结构
    @ViewInject(R.id.button_change)
    TextView button_change;//切换按钮
    @ViewInject(R.id.out_result_title)
    TextView out_result_title;//在切换时切换标题
    @ViewInject(R.id.change_line_lin)
    LinearLayout change_line_lin;
    private int history_data_id;//历史记录id,通过接口取历史记录

    /**
     * Replaced by the SportResultBean carried in the handler's message before analysisResult reads
     * it.
     */
    SportResultBean srb = new SportResultBean();
    private HistoryItemDetailBean hidb = new HistoryItemDetailBean();
    /**
     * Replaced by the handler with the result's cumulative distances in kilometres; the last value
     * is taken as the total distance.
     */
    List<Double> danceList = new ArrayList<Double>();//计算每公里用时时，用到的数据集–sportResultBean中的distance
    /**
     * 经纬度数据
     */
    List<BDLocation> locationList = new ArrayList<BDLocation>();

    @ViewInject(2131689655)
    private LineChart line_chart_step_bpm;
    @ViewInject(2131689656)
    private LineChart line_chart_heart_rate;
    @ViewInject(2131689657)
    private LineChart line_chart_speed_rate;
    @ViewInject(2131689658)
    private LineChart line_chart_peisu_rate;

    /**
     * Chart series filled by analysisResult and keyed by sample index; the heart-rate series skips
     * indices with no positive reading.
     */
    private ArrayList<Entry> stepBpmYValues = new ArrayList<>();
    private ArrayList<Entry> heartRateYValues = new ArrayList<>();
    private ArrayList<Entry> speedYValues = new ArrayList<>();
    private ArrayList<Entry> peisuYValues = new ArrayList<>();

    /**
     * One x label per sample index, holding that index as a string.
     */
    private ArrayList<String> xVals = new ArrayList<>();

    private PopupWindow popwindows;


    @ViewInject(R.id.mv_location)
    MapView mvMapView;

    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    private LocationClientOption mLocationOption;
    /**
     * The route polyline currently drawn, kept so drawTrack can remove it before adding a new one.
     */
    private Overlay mTrackOverlay;


    @ViewInject(R.id.list_lay)
    private RelativeLayout list_lay;



    /**
     * The adapter is attached before the record request goes out, because the handler later calls
     * adapter.setDate on the reply; a missing history_data_id extra falls back to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_item_detail);
        ViewInjector.inject(this);
        history_data_id = getIntent().getIntExtra("history_data_id", 0);

        out_result_title.setOnClickListener(this);//选择
        history_detail_back.setOnClickListener(this);
        button_change.setOnClickListener(this);//标题切换

        adapter = new MyBaseAdapter(this, list);//列表
        history_detail_listview.setAdapter(adapter);//列表
        // The client is created only once, and starting it is skipped if it is already running.
        if (mLocationClient == null) {
            initLocation();//初始化位置
        }
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        // 开启定位图层
        mvMapView.getMap().setMyLocationEnabled(true);
        // 定位初始化
        mvMapView.getMap().setMyLocationConfigeration(
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                        false, null));
        getHistoryItemDetail(history_data_id + "");
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before teardown, so later fixes no
        // longer reach this activity's map.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Created during field initialisation, before onCreate runs, so it is ready when
     * getHistoryItemDetail passes it on.
     */
    Handler handler = new HistoryItemDetailHandler(this);

    /**
     * Walks every distance-sample index. Heart rate, step rate, pace and hourly speed are each
     * read when that series exists and is long enough, and otherwise count as 0. Every index adds
     * an x label and one step, pace and speed entry, but heart rate is added only when positive.
     * The handler calls this after the per-kilometre list is built.
     */
    final void analysisResult() {
        if (srb != null) {
            int size = srb.getDistance().size();
            int detailMinute;
            int s;
            for (int i = 0; i < size; i++) {
                int heartRate = 0;
                int stepBpm = 0;
                if (srb.getHeartRate() != null && i <= srb.getHeartRate().size() - 1) {
                    heartRate = srb.getHeartRate().get(i);
                } else {
                    heartRate = 0;
                }
                if (srb.getStepRate() != null && i <= srb.getStepRate().size() - 1) {
                    stepBpm = srb.getStepRate().get(i);
                }
                if (heartRate > 0) {
                    Entry entry = new Entry(heartRate, i);
                    heartRateYValues.add(entry);
                }

                double pace = 0.0;
                double speed = 0.0;
                if (srb.getPace() != null && i <= srb.getPace().size() - 1) {
                    pace = srb.getPace().get(i);
                }

                if (srb.getSpeedHour() != null && i <= srb.getSpeedHour().size() - 1) {
                    speed = srb.getSpeedHour().get(i);
                }

                detailMinute = (size / 60);
                System.err.println("detailMinute = " + detailMinute);

                s = detailMinute % 5;
                System.err.println("s = " + s);

                xVals.add(i + "");
                Entry entry = new Entry(stepBpm, i);
                stepBpmYValues.add(entry);
                Entry peisuEntry = new Entry((float) pace, i);
                peisuYValues.add(peisuEntry);
                Entry speedEntry = new Entry((float) speed, i);
                speedYValues.add(speedEntry);
            }

            for (String s1 : xVals) {
                if (!s1.equals("")) {
                    System.err.print(s1+" ");
                }
            }
        }
    }

    /**
     * 绘制起点
     */
    final void drawStart(BDLocation location) {
        // Marks the given point with the start icon, then raises the scan interval from the
        // initial 1000 ms to 5000 ms and reapplies the option to the client.
        LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.track_start);
        OverlayOptions ooStart = new MarkerOptions().position(p).icon(bd);
        mvMapView.getMap().addOverlay(ooStart);
        // 改成5s定位一次
        mLocationOption.setScanSpan(5000);
        mLocationClient.setLocOption(mLocationOption);
    }

    /**
     * 绘制历史轨迹
     */
    final void drawTrack() {
        ToastUtil.showSingle(this, "hisotry====");
        // A polyline needs at least two points, so an empty or one-point route draws nothing.
        // Otherwise the previous track overlay is removed, leaving only one route line on the map.
        if (locationList.size() > 1) {
            int color = Color.rgb(230, 78, 57);
            List<LatLng> points = transLocation2LatLng(locationList);
            OverlayOptions ooPulyLine = new PolylineOptions().width(5).color(color).points(points);
            if (null != mTrackOverlay) {
                mTrackOverlay.remove();
            }
            mTrackOverlay = mvMapView.getMap().addOverlay(ooPulyLine);
        }
    }

    /**
     * 绘制终点
     */
    final void drawTrackEnd(BDLocation location) {
        // 关闭定位图层
        mvMapView.getMap().setMyLocationEnabled(false);
        // The my-location layer is switched off even for a null location, which adds no marker.
        if (location != null) {
            LatLng p = new LatLng(location.getLatitude(), location.getLongitude());
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.sport_end_res);
            OverlayOptions ooStart = new MarkerOptions().position(p).icon(bd);
            mvMapView.getMap().addOverlay(ooStart);
        }
    }

    /**
     * 获得历史详情
     */
    private void getHistoryItemDetail(String history_data_id) {
        // Hands the id and handler to the sport service so the reply can be delivered to
        // HistoryItemDetailHandler.
        mSportService.sport_history_item_detail_SportHistoryActivity(handler, history_data_id);
    }

    private void initChart(LineChart chart) {
        chart.setDrawGridBackground(false);
        // no description text
        chart.setDescription("");
        chart.setTouchEnabled(false);
        // disable dragging
        chart.setDragEnabled(false);
        // disable scaling
        chart.setScaleEnabled(false);

        chart.setBorderColor(Color.rgb(250,244, 222));


        // disable right side axis
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    //x标签在底部显示
        xAxis.setDrawGridLines(false);    //不显示网格
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.rgb(153,153,153));

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.removeAllLimitLines();
        axisLeft.a(true);
        axisLeft.setXOffset(30f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setTextColor(Color.rgb(153,153,153));

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);


    }

    private void initLocation() {
        // Sets up a device-sensor (GPS) client that reports bd09ll coordinates for the Baidu map
        // every 1000 ms with address data. It then registers MyLocationListener and hides the
        // map's scale and zoom controls.
        mLocationClient = new LocationClient(this);
        mLocationOption = new LocationClientOption();
        mLocationOption.setOpenGps(true); // 打开gps
        // 设置定位模式
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        mLocationOption.setCoorType("bd09ll"); // 设置坐标类型
        mLocationOption.setScanSpan(1000);
        mLocationOption.setIsNeedAddress(true);
        mLocationOption.setAddrType("all");
        mLocationClient.setLocOption(mLocationOption);
        mMyLocationListener = new MyLocationListener(this);
        mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
        mvMapView.showScaleControl(false);
        mvMapView.showZoomControls(false);
    }

    /**
     * 移动到新位置
     */
    final void move2LocationPoint(BDLocation location) {
        // Centres on the point first, then animates to zoom level 3.
        MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(new LatLng(location
                .getLatitude(), location.getLongitude()));
        mvMapView.getMap().setMapStatus(center);
        MapStatusUpdate level = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .zoom(3).build());
        mvMapView.getMap().animateMapStatus(level);
    }

    /**
     * Converts the points in their given order; an empty input gives an empty list.
     */
    private List<LatLng> transLocation2LatLng(List<BDLocation> locations) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (BDLocation bdLocation : locations) {
            LatLng latlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            latLngs.add(latlng);

        }
        return latLngs;

    }


    /**
     * 小数位转换
     */
    public double formatDouble(double d) {
        // Rounds to two decimals by formatting with the pattern and parsing the text back; for
        // example, 3.14159 becomes 3.14. Locale.US symbols keep the decimal separator a dot, so
        // Double.valueOf parses it under any device locale. Zero or negative input returns 0.0.
        double dd = 0.00;
        if (d > 0) {
            DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            df.format(d);
            dd = Double.valueOf(df.format(d)).doubleValue();
        } else {
            dd = 0.00;
        }
        return dd;
    }

    @ViewInject(R.id.history_detail_back)
    private TextView history_detail_back;

    /**
     * Back closes the activity. The title opens PopupWindows, which shows itself when constructed
     * and switches button_change to the up arrow; the dismiss listener set here puts the down
     * arrow back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_detail_back:
                finish();
                break;
            case R.id.out_result_title:
                popwindows = new PopupWindows(this, this);
                popwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        button_change.setBackgroundResource(R.drawable.jt_down);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns object[0] as a percentage of object[1], truncated to int. For Long and Integer
     * arguments the division is integer before widening, e.g. Integer 250 and 200 give 25000 / 200
     * = 125. Any other type yields 0.
     */
    public int setPress(Object... object) {
        double i = 0.0;
        if (object[0] instanceof Double) {
            i = ((Double.valueOf(object[0].toString()) * 100) / (Double.valueOf(object[1].toString())));
        } else if (object[0] instanceof Long) {
            i = ((Long.valueOf(object[0].toString()) * 100) / (Long.valueOf(object[1].toString())));
        } else if (object[0] instanceof Integer) {
            i = ((Integer.valueOf(object[0].toString()) * 100) / (Integer.valueOf(object[1].toString())));
        }
        int result = Double.valueOf(i).intValue();
        return result;
    }
}
