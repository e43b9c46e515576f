/*
 * Fourth page of a run comparison, showing heart-rate zones for the current run (srb, "up" views)
 * and the best run (best_srb, "down" views). initView reads the first stored user profile and both
 * run results from the application object. onStart then calls setUpData and setDownData. Each
 * groups heart-rate samples into six zones based on 220 minus age, turns the counts into
 * percentages for a pie chart, and multiplies each percentage by the run's length in minutes. When
 * a run has no nonzero sample, its chart is hidden and the placeholder text and "see more" link
 * are shown.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.prilabex.app.R;
import com.prilabex.app.activity.DeviceActivity;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SportChartUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 比较的第四页
 */
public class SportDataCompareFourFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.pc_circle_up)
    private PieChart pc_circle_up;
    @ViewInject(R.id.pc_circle_down)
    private PieChart pc_circle_down;
    private View view;
    private UserInfoBean infoBean;
    private SportResultBean srb;
    private SportResultBean best_srb;
    @ViewInject(R.id.tv_compare_fourdown1)
    private TextView tv_compare_fourdown1;
    @ViewInject(R.id.tv_compare_fourdown2)
    private TextView tv_compare_fourdown2;
    @ViewInject(R.id.tv_compare_fourdown3)
    private TextView tv_compare_fourdown3;
    @ViewInject(R.id.tv_compare_fourdown4)
    private TextView tv_compare_fourdown4;
    @ViewInject(R.id.tv_compare_fourdown5)
    private TextView tv_compare_fourdown5;
    @ViewInject(R.id.tv_compare_fourdown6)
    private TextView tv_compare_fourdown6;
    @ViewInject(R.id.tv_heart_chart_up)
    private TextView tv_heart_chart_up;
    @ViewInject(R.id.tv_see_more_up)
    private TextView tv_see_more_up;
    @ViewInject(R.id.tv_heart_chart_down)
    private TextView tv_heart_chart_down;
    @ViewInject(R.id.tv_see_more_down)
    private TextView tv_see_more_down;
    @ViewInject(R.id.tv_compare_fourup1)
    private TextView tv_compare_fourup1;
    @ViewInject(R.id.tv_compare_fourup2)
    private TextView tv_compare_fourup2;
    @ViewInject(R.id.tv_compare_fourup3)
    private TextView tv_compare_fourup3;
    @ViewInject(R.id.tv_compare_fourup4)
    private TextView tv_compare_fourup4;
    @ViewInject(R.id.tv_compare_fourup5)
    private TextView tv_compare_fourup5;
    @ViewInject(R.id.tv_compare_fourup6)
    private TextView tv_compare_fourup6;
    @ViewInject(R.id.tv_compare_four_dateup)
    private TextView tv_compare_four_dateup;
    @ViewInject(R.id.tv_compare_four_datedown)
    private TextView tv_compare_four_datedown;
    /**
     * Set to true by setDownData as soon as one best-run sample is nonzero; onStart clears it
     * before each pass.
     */
    private boolean isNullHeart;//判断最佳跑步是否有心率数据
    private boolean isNullHeart1;//判断当前跑步是否有心率数据
    /**
     * Passed only to the statistics calls in onClick; no message handling is defined for it here.
     */
    private Handler handler = new Handler();//统计次数
    /**
     * Reassigned by setDownData to the best run's heart-rate list, or to a new empty list when
     * that is null.
     */
    List<Integer> list_four = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is ignored; the view inflated here is the one returned and injected.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_compare_four, container, false);
        ViewInjector.inject(this, view);
        initView();

        return view;
    }

    private void initView() {
        //查看更多心率的点击事件
        tv_see_more_up.setOnClickListener(this);
        tv_see_more_down.setOnClickListener(this);
        UserInfoDao userInfoDao = UserInfoDao.getInstance(getActivity());
        // Only the first stored user row is used. When the table is empty infoBean stays null, and
        // both data methods need it to compute heart_limit.
        if (userInfoDao.findAll() != null && userInfoDao.findAll().size() > 0)
            infoBean = (UserInfoBean) userInfoDao.findAll().get(0);

        //从Application中拿到跑步数据
        srb = prilaBexApplication.srb;
        // Both runs must be set on the application object before onStart, since both data methods
        // read them without a null check.
        best_srb = prilaBexApplication.best_srb;
    }

    private void setDownData() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // Shown as month-day hour:minute.
        tv_compare_four_datedown.setText(simpleDateFormat.format(best_srb.getStart_time()));
        //最佳跑步心率
        list_four = best_srb.getHeartRate();
        if (list_four == null) {
            list_four = new ArrayList<>();
        }
        // Each element is unboxed to int in the loop below, so a null sample would throw.
        Integer[] heartArray_best = new Integer[list_four.size()];
        for (int i = 0, len = list_four.size(); i < len; i++) {
            heartArray_best[i] = list_four.get(i);
        }
        int len_best = heartArray_best.length;
        // Maximum heart rate as 220 minus age. Zone bounds are 50/60/70/80/90% of it; for age 30
        // the limit is 190 and the bounds are 95, 114, 133, 152 and 171.
        int heart_limit = 220 - Integer.valueOf(infoBean.getAge());
        double count_best1 = 0, count_best2 = 0, count_best3 = 0, count_best4 = 0, count_best5 = 0, count_best6 = 0;

        for (int i = 0; i < len_best; i++) {
            int m = heartArray_best[i];
            // Zero samples still fall into the first zone (0 is below half the limit), but they do
            // not mark the run as having heart data.
            if (m != 0) {
                isNullHeart = true;
            }
            // For limit 190, a sample of 140 is at least 133 and below 152, so it counts in the
            // fourth zone. A sample of 171 or more lands in the sixth zone through the final else.
            if (m < heart_limit * 0.5) {
                count_best1++;
            } else if (m >= heart_limit * 0.5 && m < heart_limit * 0.6) {
                count_best2++;
            } else if (m >= heart_limit * 0.6 && m < heart_limit * 0.7) {
                count_best3++;
            } else if (m >= heart_limit * 0.7 && m < heart_limit * 0.8) {
                count_best4++;
            } else if (m >= heart_limit * 0.8 && m < heart_limit * 0.9) {
                count_best5++;
            } else {
                count_best6++;
            }
        }
        // Share of samples per zone. Ten samples with four in zone four give 4/10*100 = 40. With
        // no samples every division is 0.0/0 and gives NaN, but the flag then stays false and the
        // else branch overwrites all six with 0.
        float []percents_best=new float[]
                {(float)(count_best1/len_best)*100,
                        (float)(count_best2/len_best)*100,
                        (float)(count_best3/len_best)*100,
                        (float)(count_best4/len_best)*100,
                        (float)(count_best5/len_best)*100,
                        (float)(count_best6/len_best)*100};

        // The chart is shown only when at least one nonzero sample exists. Otherwise the
        // percentages are zeroed, so the chart built below is hidden and holds zeros.
        if (isNullHeart) {
            tv_heart_chart_down.setVisibility(View.GONE);
            tv_see_more_down.setVisibility(View.GONE);
            pc_circle_down.setVisibility(View.VISIBLE);
        } else {
            for (int i=0;i<percents_best.length;i++){
                percents_best[i]=0;
            }
            tv_heart_chart_down.setVisibility(View.VISIBLE);
            tv_see_more_down.setVisibility(View.VISIBLE);
            pc_circle_down.setVisibility(View.GONE);
        }
        PieData piedata_down = SportChartUtils.createPieData(6, 100, percents_best, getActivity());//心率饼图
        SportChartUtils.setupPieChart(pc_circle_down, piedata_down);
        pc_circle_down.setDrawEntryLabels(true);

        // The duration text is read as hours:minutes:seconds. Seconds are divided as ints, so any
        // value below 60 adds nothing: "01:25:40" gives 60 + 25 + 0 = 85 minutes.
        String time_best[] = DataFormatUtils.showTimeCount(best_srb.getDuration()).split(":");
        int time_minute_best = Integer.parseInt(time_best[0]) * 60 + Integer.parseInt(time_best[1]) + Integer.parseInt(time_best[2]) / 60;
        // The first label takes the third zone, the second label the first zone and the third
        // label the second zone; labels four to six match zones four to six. At 40% of 85 minutes
        // the value is 34.0.
        float slow_time_best = (percents_best[2] / 100f) * (time_minute_best);
        // A label is written only when the formatted minutes are not "0.0"; otherwise it keeps
        // whatever text it already had.
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(slow_time_best))) {
            tv_compare_fourdown1.setText(DataFormatUtils.formatFloatToString(slow_time_best) + "min");
        }
        float jogging_time_best = percents_best[0] / 100f * (time_minute_best);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(jogging_time_best))) {
            tv_compare_fourdown2.setText(DataFormatUtils.formatFloatToString(jogging_time_best) + "min");
        }
        float pace_time_best = percents_best[1] / 100f * (time_minute_best);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(pace_time_best))) {
            tv_compare_fourdown3.setText(DataFormatUtils.formatFloatToString(pace_time_best) + "min");
        }
        float tempo_time_best = percents_best[3] / 100f * (time_minute_best);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(tempo_time_best))) {
            tv_compare_fourdown4.setText(DataFormatUtils.formatFloatToString(tempo_time_best) + "min");
        }
        float floor_time_best = percents_best[4] / 100f * (time_minute_best);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(floor_time_best))) {
            tv_compare_fourdown5.setText(DataFormatUtils.formatFloatToString(floor_time_best) + "min");
        }
        float run_time_best = percents_best[5] / 100f * (time_minute_best);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(run_time_best))) {
            tv_compare_fourdown6.setText(DataFormatUtils.formatFloatToString(run_time_best) + "min");
        }
    }


    /**
     * Mirrors setDownData for the current run, filling the "up" date, chart and six minute labels.
     */
    private void setUpData() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        tv_compare_four_dateup.setText(simpleDateFormat.format(srb.getStart_time()));
        // A null list is treated as empty, which leaves isNullHeart1 false and the percentages
        // zeroed.
        List<Integer> heartRate = srb.getHeartRate();
        if (heartRate == null) {
            heartRate = new ArrayList<>();
        }
        Integer[] heartArray = new Integer[heartRate.size()];
        for (int i = 0, len = heartRate.size(); i < len; i++) {
            heartArray[i] = heartRate.get(i);
        }
        int len = heartArray.length;
        // Same heart_limit rule as setDownData: 220 minus the stored age, so infoBean must be set.
        int heart_limit = 220 - Integer.valueOf(infoBean.getAge());
        double count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0;
        for (int i = 0; i < len; i++) {
            int m = heartArray[i];
            // One nonzero sample is enough to show the current run's chart.
            if (m != 0) {
                isNullHeart1 = true;
            }
            if (m < heart_limit * 0.5) {
                count1++;
            } else if (m >= heart_limit * 0.5 && m < heart_limit * 0.6) {
                count2++;
            } else if (m >= heart_limit * 0.6 && m < heart_limit * 0.7) {
                count3++;
            } else if (m >= heart_limit * 0.7 && m < heart_limit * 0.8) {
                count4++;
            } else if (m >= heart_limit * 0.8 && m < heart_limit * 0.9) {
                count5++;
            } else {
                count6++;
            }
        }
        // Same count/len percentages. NaN from an empty list only matters if the flag is true,
        // since the else branch zeroes every entry.
        float []percents=new float[]
                {(float)(count1/len)*100,
                        (float)(count2/len)*100,
                        (float)(count3/len)*100,
                        (float)(count4/len)*100,
                        (float)(count5/len)*100,
                        (float)(count6/len)*100};

        if (isNullHeart1) {
            tv_heart_chart_up.setVisibility(View.GONE);
            tv_see_more_up.setVisibility(View.GONE);
            pc_circle_up.setVisibility(View.VISIBLE);
        } else{
            for (int i=0;i<percents.length;i++){
                percents[i]=0;
            }
            tv_heart_chart_up.setVisibility(View.VISIBLE);
            tv_see_more_up.setVisibility(View.VISIBLE);
            pc_circle_up.setVisibility(View.GONE);
        }
        PieData piedata_up = SportChartUtils.createPieData(6, 100, percents, getActivity());//心率饼图
        SportChartUtils.setupPieChart(pc_circle_up, piedata_up);
        pc_circle_up.setDrawEntryLabels(true);


        // Same hours:minutes:seconds reading as the best run, with seconds under a minute dropped
        // by int division.
        String time[] = DataFormatUtils.showTimeCount(srb.getDuration()).split(":");
        int time_minute = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]) + Integer.parseInt(time[2]) / 60;
        // Uses the same label-to-zone mapping as setDownData: label one takes the third zone,
        // labels two and three take zones one and two.
        float slow_time = (percents[2] / 100f) * (time_minute);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(slow_time))) {
            tv_compare_fourup1.setText(DataFormatUtils.formatFloatToString(slow_time) + "min");
        }
        float jogging_time = percents[0] / 100f * (time_minute);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(jogging_time))) {
            tv_compare_fourup2.setText(DataFormatUtils.formatFloatToString(jogging_time) + "min");
        }
        float pace_time = percents[1] / 100f * (time_minute);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(pace_time))) {
            tv_compare_fourup3.setText(DataFormatUtils.formatFloatToString(pace_time) + "min");
        }
        float tempo_time = percents[3] / 100f * (time_minute);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(tempo_time))) {
            tv_compare_fourup4.setText(DataFormatUtils.formatFloatToString(tempo_time) + "min");
        }
        float floor_time = percents[4] / 100f * (time_minute);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(floor_time))) {
            tv_compare_fourup5.setText(DataFormatUtils.formatFloatToString(floor_time) + "min");
        }
        float run_time = percents[5] / 100f * (time_minute);
        if (!"0.0".equals(DataFormatUtils.formatFloatToString(run_time))) {
            tv_compare_fourup6.setText(DataFormatUtils.formatFloatToString(run_time) + "min");
        }

    }

    @Override
    public void onClick(View v) {
        // Both links do the same thing: log the same statistics key and open DeviceActivity with
        // compare set to "1".
        switch (v.getId()) {
            case R.id.tv_see_more_up:
                mUserServices.statistics(handler, "see_history_heart");
                Intent intentUp = new Intent(getActivity(), DeviceActivity.class);
                intentUp.putExtra("compare", "1");
                // Started through the host activity with request code 2, so the result is
                // delivered to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intentUp, 2);

                break;
            case R.id.tv_see_more_down:
                mUserServices.statistics(handler, "see_history_heart");
                Intent intendDown = new Intent(getActivity(), DeviceActivity.class);
                intendDown.putExtra("compare", "1");
                getActivity().startActivityForResult(intendDown, 2);
                break;
        }
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {

    }

    @Override
    public void onStart() {
        // Both passes run on every start, so the labels and charts are rebuilt each time the
        // fragment becomes started.
        super.onStart();
        //进行初始化，初始化心率完全为0时的问题
        isNullHeart = false;

        // The current run is filled before the best run. Each pass sets only its own views and
        // flag.
        setUpData();
        setDownData();
    }

    /**
     * 销毁时清空回退栈.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        // The count is read once, and one pop is queued per entry. popBackStack is asynchronous,
        // so the entries are removed after this method returns.
        int cnt = getFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < cnt; i++) {
            getFragmentManager().popBackStack();
        }
    }
}
