/*
 * Draws two comparison line charts, one of step rate and one of speed, for the current sport
 * result against the best one, both taken from the shared prilaBexApplication fields. onCreateView
 * inflates and injects the views and calls initView. initView copies the two results, runs
 * analysisResult to turn their step-rate and speed data into chart Entry lists, then runs
 * setChartData to label both start times and bind a pair of datasets to each chart. analysisResult
 * has to finish first, because setChartData builds its datasets straight from those four Entry
 * lists.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.prilabex.app.R;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SportChartUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class SportDataCompareThreeFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private Context context;
    private SportResultBean srb;
    private SportResultBean best_srb;

    @ViewInject(R.id.lc_compare_step_bpm)
    private LineChart lc_compare_step_bpm;
    @ViewInject(R.id.tv_compare_three_dateb)
    private TextView tv_compare_three_dateb;
    @ViewInject(R.id.tv_compare_three_daterup)
    private TextView tv_compare_three_daterup;

    @ViewInject(R.id.lc_compare_steed)
    private LineChart lc_compare_steed;
    @ViewInject(R.id.tv_compare_three_dateg)
    private TextView tv_compare_three_dateg;
    @ViewInject(R.id.tv_compare_three_daterd)
    private TextView tv_compare_three_daterd;

    /**
     * Chart points for both runs; each Entry uses the sample's position in its parsed list as x
     * and the sample value as y.
     */
    private ArrayList<Entry> best_stepBpmYValues = new ArrayList<>();
    private ArrayList<Entry> best_speedYValues = new ArrayList<>();
    private ArrayList<Entry> stepBpmYValues = new ArrayList<>();
    private ArrayList<Entry> speedYValues = new ArrayList<>();

    /**  步频的 */
    List<Integer> listInteger = new ArrayList<>();
    /**  速度的 */
    List<Double> list = new ArrayList<>();
    /**
     * Parsed step rates and speeds of the best result, filled the same way as the two lists above.
     */
    List<Integer> listInteger_best = new ArrayList<>();
    List<Double> list_best = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_sport_data_three,container,false);
        ViewInjector.inject(this, view);
        // 视图已有父容器时先移除
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.removeView(view);

        initView();
        return view;
    }

    /**
     * Visibility changes do nothing here; the charts are filled once, from onCreateView.
     */
    @Override
    protected void onVisible(boolean isVisible) {
    }

    private void initView() {
        context = getActivity();

        srb = prilaBexApplication.srb;
        best_srb = prilaBexApplication.best_srb;
        analysisResult();        // 分析结果
        setChartData();

    }


    /** 解析步频和速度数据，生成图表数据点 */
    private void analysisResult() {

        // The Entry lists are only appended to below, so clearing them first stops a second pass
        // through initView from doubling the points; the parsed lists are cleared too, though each
        // branch replaces them for any non-null result.
        if (listInteger != null) {
            listInteger.clear();
        }

        if (list != null) {
            list.clear();
        }

        if (listInteger_best != null) {
            listInteger_best.clear();
        }

        if (list_best != null) {
            list_best.clear();
        }

        if (stepBpmYValues != null) {
            stepBpmYValues.clear();
        }

        if (speedYValues != null) {
            speedYValues.clear();
        }

        if (best_stepBpmYValues != null) {
            best_stepBpmYValues.clear();
        }

        if (best_speedYValues != null) {
            best_speedYValues.clear();
        }

        // The branch only picks which DataFormatUtils overload parses each side: a side under 3600
        // while the other is over 3600 gets the variant with the extra "" argument, every other
        // side the single-argument one. Worked cases: current 4000 and best 3000 take the first
        // branch, current 3000 and best 4000 the second, and both above, both below or either
        // exactly 3600 fall to the else branch because both comparisons are strict.
        if (prilaBexApplication.srb.getDuration() > 3600 && prilaBexApplication.best_srb.getDuration() < 3600) { // 当历史最佳的时间小于一小时，当前数据比历史最佳的时间大于一小时时候

            if (srb != null) {
                listInteger = DataFormatUtils.getInstance().analysisInteger(srb.getStepRate()); // 格式化步频数据 转为int型
                list = DataFormatUtils.getInstance().analysis(srb.getSpeedHour()); // 格式化速度数据
            }

            if (best_srb != null) {
                listInteger_best = DataFormatUtils.getInstance().analysisInteger(best_srb.getStepRate(), "");// 格式化步频数据 转为int型
                list_best = DataFormatUtils.getInstance().analysis(best_srb.getSpeedHour(), ""); // 格式化速度数据
            }

        } else if (prilaBexApplication.srb.getDuration() < 3600 && prilaBexApplication.best_srb.getDuration() > 3600) { // 当历史最佳的时间大于一小时，当前数据比历史最佳的时间小于一小时时候

            if (srb != null) {
                listInteger = DataFormatUtils.getInstance().analysisInteger(srb.getStepRate(), "");// 格式化步频数据 转为int型
                list = DataFormatUtils.getInstance().analysis(srb.getSpeedHour(), ""); // 格式化速度数据
            }

            if (best_srb != null) {
                listInteger_best = DataFormatUtils.getInstance().analysisInteger(best_srb.getStepRate());// 格式化步频数据 转为int型
                list_best = DataFormatUtils.getInstance().analysis(best_srb.getSpeedHour()); // 格式化速度数据
            }

        } else { // 其他情况

            if (srb != null) {
                listInteger = DataFormatUtils.getInstance().analysisInteger(srb.getStepRate()); // 格式化步频数据 转为int型
                list = DataFormatUtils.getInstance().analysis(srb.getSpeedHour()); // 格式化速度数据
            }

            if (best_srb != null) {
                listInteger_best = DataFormatUtils.getInstance().analysisInteger(best_srb.getStepRate()); // 格式化步频数据 转为int型
                list_best = DataFormatUtils.getInstance().analysis(best_srb.getSpeedHour()); // 格式化速度数据
            }

        }

        // x is the list index, so the current and best series both start at 0 and are lined up
        // sample by sample, not by clock time; for example step rates [150, 160] become points
        // (0,150) and (1,160).
        if (srb != null) {

            if (listInteger != null && listInteger.size() > 0) {
                for(int i = 0 ; i < listInteger.size(); i ++) {
                    Entry entry = new Entry(i, listInteger.get(i));
                    stepBpmYValues.add(entry);
                }
            }

            if (list != null && list.size() > 0) {
                for(int i = 0 ; i < list.size(); i ++) {
                    Entry entry = new Entry(i, list.get(i).floatValue());
                    speedYValues.add(entry);
                }
            }
        }

        // Same conversion for the best result, into its own two Entry lists.
        if (best_srb != null) {

            if (listInteger_best != null && listInteger_best.size() > 0) {
                for(int i = 0 ; i < listInteger_best.size(); i ++) {
                    Entry entry = new Entry(i, listInteger_best.get(i));
                    best_stepBpmYValues.add(entry);
                }
            }

            if (list_best != null && list_best.size() > 0) {
                for(int i = 0 ; i < list_best.size(); i ++) {
                    Entry entry = new Entry(i, list_best.get(i).floatValue());
                    best_speedYValues.add(entry);
                }
            }
        }

    }


    private void setChartData() {
        // The pattern shows month-day and 24-hour time with no year; one formatter serves all four
        // labels.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");

        // The b and g labels carry the current result's start time, and the rup and rd labels the
        // best result's, one pair per chart.
        tv_compare_three_dateb.setText(simpleDateFormat.format(srb.getStart_time()));
        tv_compare_three_dateg.setText(simpleDateFormat.format(srb.getStart_time()));

        tv_compare_three_daterup.setText(simpleDateFormat.format(best_srb.getStart_time()));
        tv_compare_three_daterd.setText(simpleDateFormat.format(best_srb.getStart_time()));


        SportResultBean stepBpmSrb;

        // setupLineChart receives whichever result has the longer duration; on equal durations
        // best_srb is used.
        if (prilaBexApplication.srb.getDuration() > prilaBexApplication.best_srb.getDuration()) {
            stepBpmSrb = prilaBexApplication.srb;
        } else {
            stepBpmSrb = prilaBexApplication.best_srb;
        }

        SportChartUtils.setupLineChart(lc_compare_step_bpm, stepBpmSrb);

        // set1 holds the current step rates and set3 the best ones; both get the same settings
        // except colour, current in rgb(115,134,197) and best in rgb(200,49,41).
        LineDataSet set1 = new LineDataSet(stepBpmYValues, "步频(步/分)");
        set1.f(0f);
        set1.b(Color.WHITE);
        set1.e(2f);
        set1.f(Color.rgb(115,134,197));
        set1.g(Color.rgb(115,134,197));
        set1.b(true);
        set1.a(false);
        set1.c(false);

        LineDataSet set3 = new LineDataSet(best_stepBpmYValues, "步频(步/分)");
        set3.f(0f);
        set3.b(Color.WHITE);
        set3.e(2f);
        set3.f(Color.rgb(200,49,41));
        set3.g(Color.rgb(200,49,41));
        set3.b(true);
        set3.a(false);
        set3.c(false);

        // Both datasets go into one LineData, so the two runs share one chart; invalidate makes
        // the chart redraw with the new data.
        LineData data = new LineData(set1,set3);
        lc_compare_step_bpm.setBorderColor(lc_compare_step_bpm.getDrawingCacheBackgroundColor());
        lc_compare_step_bpm.setData(data);
        lc_compare_step_bpm.invalidate();



        SportResultBean speedSrb;
        // The same longer-duration choice is made again for the speed chart, giving it the same
        // base result as the step-rate chart.
        if (prilaBexApplication.srb.getDuration() > prilaBexApplication.best_srb.getDuration()) {
            speedSrb = prilaBexApplication.srb;
        } else {
            speedSrb = prilaBexApplication.best_srb;
        }

        SportChartUtils.setupLineChart(lc_compare_steed, speedSrb);

        // set2 and set4 differ only in colours and are drawn as cubic Bezier curves, while the
        // step-rate sets keep their default mode.
        LineDataSet set2 = new LineDataSet(speedYValues, "速度(km/h)");
        set2.b(Color.rgb(56,176,104));
        set2.f(3f);
        set2.e(3f);
        set2.b(false);
        set2.a(false);
        set2.c(true);
        set2.i(100);
        set2.h(Color.rgb(69,214,127));
        set2.a(LineDataSet.Mode.CUBIC_BEZIER);



        LineDataSet set4 = new LineDataSet(best_speedYValues, "速度(km/h)");
        set4.b(Color.rgb(200,49,41));
        set4.f(3f);
        set4.e(3f);
        set4.b(false);
        set4.a(false);
        set4.c(true);
        set4.i(100);
        set4.h(Color.rgb(255,62,52));
        set4.a(LineDataSet.Mode.CUBIC_BEZIER);


        LineData data1 = new LineData(set2,set4);
        lc_compare_steed.setData(data1);
        lc_compare_steed.invalidate();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() { // 销毁时清空回退栈
        super.onDestroy();
        int stackCount = getFragmentManager().getBackStackEntryCount();
        for(int i=0;i<stackCount;i++){
            getFragmentManager().popBackStack();
        }
    }


}
