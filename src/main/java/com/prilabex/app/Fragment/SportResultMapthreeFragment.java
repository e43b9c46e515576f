/*
 * Shows a finished workout as four line charts (pace, heart rate, step rate and speed), each with
 * a max and an average text, all taken from the SportResultBean in prilaBexApplication.srb.
 * onCreateView inflates and injects the layout, then initView runs analysisResult, which fills the
 * Entry lists and average fields, and then setChartData, which builds a LineDataSet per chart from
 * those lists and orders the chart blocks. The two steps share those fields, so analysisResult
 * must run first. onDestroyView empties the lists and charts and drops the chart references.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.prilabex.app.R;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SportChartUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 运动结果界面
 *
 */
public class SportResultMapthreeFragment extends BaseFragment implements View.OnClickListener{

	private Context context;
	private View view;
	@ViewInject(R.id.fragment_resultMapThree_layoutBuPin)
	private RelativeLayout layout_bupin;
	@ViewInject(R.id.syy_xin_lv)
	private RelativeLayout change_line_lin;
	@ViewInject(R.id.sport_result_line_one)
	private LineChart line_chart_step_bpm;
	@ViewInject(R.id.sport_result_line_two)
	private LineChart line_chart_heart_rate;
	@ViewInject(R.id.sport_result_line_three)
	private LineChart line_chart_speed_rate;
	@ViewInject(R.id.sport_result_line_four)
	private LineChart line_chart_peisu_rate;

	@ViewInject(R.id.history_resultMapThree_changeLineScroll)
	private ScrollView change_line_lin_scroll;
	@ViewInject(R.id.history_resultMapThree_peisu_max)
	private TextView peisu_max;
	@ViewInject(R.id.history_resultMapThree_peisu_big)
	private TextView peisu_center;
	@ViewInject(R.id.history_resultMapThree_heart_max)
	private TextView heart_max;
	@ViewInject(R.id.history_resultMapThree_heart_big)
	private TextView heart_center;
	@ViewInject(R.id.history_resultMapThree_bupin_max)
	private TextView bupin_max;

	@ViewInject(R.id.history_resultMapThree_bupin_big)
	private TextView bupin_center;
	@ViewInject(R.id.history_resultMapThree_sudu_max)
	private TextView sudu_max;
	@ViewInject(R.id.history_resultMapThree_sudu_big)
	private TextView sudu_center;
	@ViewInject(R.id.fragment_resultMapThree_layoutPeiSu)
	private RelativeLayout layout_peisu;
	@ViewInject(R.id.fragment_resultMapThree_layoutXinLv)
	private RelativeLayout layout_xinlv;
	@ViewInject(R.id.fragment_resultMapThree_layoutSuDu)
	private RelativeLayout layout_sudu;
	@ViewInject(R.id.heart_rate_text_view)
	private TextView mTextView_heartRate;

	/**
	 * Set from prilaBexApplication.srb in initView; setChartData still reads
	 * prilaBexApplication.srb directly.
	 */
	private SportResultBean srb;

	/**
	 * Entry lists filled by analysisResult and read by setChartData; onDestroyView clears and
	 * re-creates them, so a view rebuilt on this instance starts from empty lists.
	 */
	private ArrayList<Entry> stepBpmYValues = new ArrayList<>();
	private ArrayList<Entry> heartRateYValues = new ArrayList<>();
	private ArrayList<Entry> speedYValues = new ArrayList<>();
	private ArrayList<Entry> peisuYValues = new ArrayList<>();
	/**
	 * Pace x labels built in analysisResult, including padding labels for long runs; onDestroyView
	 * only clears this list.
	 */
	private ArrayList<String> xVals = new ArrayList<>();
	/**
	 * Mean of the analysed pace values before capping, computed in analysisResult.
	 */
	private Double peisu_value1 = 0.0;// 配速
	/**
	 * Integer mean of heart samples of at least 50; stays 0 when none qualify, which setChartData
	 * shows as --.
	 */
	private Integer xinlv_value2 = 0;// 心跳
	/**
	 * Integer mean of all step samples, so the division truncates.
	 */
	private Integer bupin_value3 = 0;// 步频
	private Double sudu_value4 = 0.0;// 速度
	private float heartValue = 0;// 心率值
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater
				.inflate(R.layout.fragment_result_map_three, container, false);
		ViewInjector.inject(this, view);
		// A view from inflate with attachToRoot false normally has no parent; if it does, it is
		// detached here, because returning a view that already has a parent makes the fragment's
		// attach fail.
		if ((ViewGroup) view.getParent() != null) {
			// removeFrom
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}
		// initView uses the injected views, so it must come after inject.
		initView();
		return view;
	}

	/**
	 * Each series of srb is first passed through DataFormatUtils analysis; each usable result
	 * becomes Entry objects indexed by sample position plus an average field. Nothing is filled
	 * when srb is null.
	 */
	private void analysisResult() {
		if (srb != null) {
			// // 配速
			List<Double> mSpeedHour = srb.getPace();
			List<Double> list = DataFormatUtils.getInstance().analysis(mSpeedHour);
			if (list != null && list.size() > 0) {
				Double dd = 0.0;
				for (int i = 0; i < list.size(); i++) {
					// Values above 30 are capped at 30 and plotted as 30 - num, so a smaller value
					// plots higher: 6.5 plots at 23.5, and 42 plots at 0.
					float num = list.get(i).floatValue();
					if (num > 30) {
						num = 30;
					}
					Entry en_peisu = new Entry(i, 30 - num);
					peisuYValues.add(en_peisu);
					// The size test uses the raw pace list: under 3600 raw samples each label is
					// i/2 in integer math, so indexes 0,1,2,3 give 0,0,1,1; otherwise the label is
					// the index itself.
					if (mSpeedHour.size() < 3600){
						xVals.add( i / 2 + "");
					}else {
						xVals.add(i+"");
					}
					dd = list.get(i);
					Double num_peisu = dd;
					peisu_value1 += num_peisu;
				}
				// The average uses the uncapped values, so it can exceed 30 even though no plotted
				// point goes below 0.
				peisu_value1 = peisu_value1 / list.size();
				int time_s = srb.getPace().size();
				// For more than 300 raw samples, taken as seconds (time_s/60 minutes), labels are
				// padded toward the next multiple of five minutes. Example: 1000 samples give
				// time_m 16, so old_point = (16/5+1)*5 - size = 20 - size; with 15 labels, 16 to
				// 20 are appended and then "20" once more. When time_m is a multiple of 5, or the
				// labels already reach the target, the loop adds nothing and only the final label
				// is appended.
				if(time_s  > 300){  //大于5分钟的
					int time_m  = time_s /60;
					int old_point = 0;
					if(time_m % 5 == 0){ //模5后坐标符合标准
						old_point = 0;
					}else {
						old_point = time_m / 5 + 1;
						old_point = old_point * 5 - xVals.size();
					}
					int tempSize = xVals.size();
					for(int i = 0; i < old_point; i++){
						xVals.add((tempSize + i + 1)+"");
					}
					xVals.add(old_point + tempSize +"");
				}

			}
			// 心跳
			List<Integer> list_heart = DataFormatUtils.getInstance().analysisInteger(srb.getHeartRate());
			// Every heart sample is plotted, zeros included, but only samples of 50 or more enter
			// the average: 0, 80, 100 plot three points and average (80+100)/2 = 90.
			if (list_heart != null) {
				Integer dd = 0;
				Integer ww = 0;
				xinlv_value2 = 0;
				for (int i = 0; i < list_heart.size(); i++) {
					Integer num = list_heart.get(i);
					heartValue = num;
					Entry en_hearts = new Entry(i, heartValue);
					heartRateYValues.add(en_hearts);
					if (list_heart.get(i) >= 50) {// 有效大于50次,
						dd = list_heart.get(i);
						xinlv_value2 += dd;
						ww++;
					}
				}
				if (ww != 0) {// 避免ww等于零异常
					xinlv_value2 = xinlv_value2 / ww;
				}
			}
			List<Integer> mStep = DataFormatUtils.getInstance().analysisInteger(srb.getStepRate());
			if (mStep != null && mStep.size() > 0) {
				bupin_value3 = 0;
				// Each step sample is plotted and summed, then integer-divided: 170 and 171 give
				// 341/2 = 170.
				for (int j = 0; j < mStep.size(); j++) {
					int mStepVal = mStep.get(j);
					Entry en_step = new Entry(j, mStepVal);
					stepBpmYValues.add(en_step);
					Integer dd = mStep.get(j);
					bupin_value3 += dd;
				}
				bupin_value3 = bupin_value3 / mStep.size();
			}
			// Speeds are plotted unchanged and their mean is kept in sudu_value4.
			List<Double> mSpeed = DataFormatUtils.getInstance().analysis(srb.getSpeedHour());
			if (mSpeed != null && mSpeed.size() > 0) {
				Double dd = 0.0;
				for (int i = 0; i < mSpeed.size(); i++) {
					Entry en_all = new Entry(i, mSpeed.get(i).floatValue());
					speedYValues.add(en_all);
					dd = mSpeed.get(i);
					Double num_all = dd;
					sudu_value4 += num_all;
				}
				sudu_value4 = sudu_value4 / mSpeed.size();
			}
		}
	}

	/**
	 * Order matters: srb must be set before analysisResult reads it, and the entry lists must be
	 * filled before setChartData builds the charts from them.
	 */
	private void initView() {
		context = getActivity();
		srb = prilaBexApplication.srb;
		analysisResult();
		setChartData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}

	}

	/**
	 * Clears the lists and chart data, then nulls the chart fields; the whole block is inside a
	 * try, so any exception here is swallowed and the remaining steps are skipped.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			xVals.clear();
			stepBpmYValues.clear();
			heartRateYValues.clear();
			speedYValues.clear();
			peisuYValues.clear();
			line_chart_step_bpm.clear();
			line_chart_step_bpm.destroyDrawingCache();
			line_chart_heart_rate.clear();
			line_chart_heart_rate.destroyDrawingCache();
			line_chart_peisu_rate.clear();
			line_chart_peisu_rate.destroyDrawingCache();
			line_chart_speed_rate.clear();
			line_chart_speed_rate.destroyDrawingCache();

			line_chart_step_bpm = null;
			line_chart_heart_rate = null;
			line_chart_peisu_rate = null;
			line_chart_speed_rate = null;

			stepBpmYValues = new ArrayList<>();
			heartRateYValues = new ArrayList<>();
			peisuYValues = new ArrayList<>();
			speedYValues = new ArrayList<>();
		} catch (Exception e) {
		}

	}

	/**
	 * Pops the back stack once per entry counted at this point; popBackStack is asynchronous, so
	 * the pops are queued rather than run immediately.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 获得当前栈中Fragment的个数
		int count = getFragmentManager().getBackStackEntryCount();
		// 退回所有Fragment
		for (int i = 0; i < count; i++) {
			getFragmentManager().popBackStack();
		}

	}

	@Override
	protected void onVisible(boolean isVisible) {
	}

	private void setChartData(){
		// The step block is configured only when there are step entries; otherwise the whole block
		// is hidden. The heart, speed and pace charts below are always set up.
		if (stepBpmYValues.size() != 0){
			SportChartUtils.setupLineChart(line_chart_step_bpm, prilaBexApplication.srb);
			LineDataSet mStepLineSet = new LineDataSet(stepBpmYValues, "步频(步/分)");
			// The value of C() is concatenated into a string and its last two characters are cut
			// off, so a string such as "182.0" shows as "182".
			String mAll = "" + mStepLineSet.C();
			bupin_max.setText(mAll.substring(0, mAll.length() - 2));
			bupin_center.setText(bupin_value3 + "");
			mStepLineSet.f(0.0f);
			mStepLineSet.b(Color.WHITE);
			mStepLineSet.e(2.0f);
			mStepLineSet.f(Color.rgb(115,134,197));
			mStepLineSet.g(Color.rgb(115,134,197));
			mStepLineSet.b(true);
			mStepLineSet.a(false);
			mStepLineSet.c(false);
			ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
			dataSets.add(mStepLineSet);
			LineData dataMap = new LineData(dataSets);
			line_chart_step_bpm.setBorderColor(line_chart_peisu_rate.getDrawingCacheBackgroundColor());
			line_chart_step_bpm.setData(dataMap);
			line_chart_step_bpm.invalidate();
		}else{
			layout_bupin.setVisibility(View.GONE);
		}
		//心率折线
		SportChartUtils.setupLineChart(line_chart_heart_rate, prilaBexApplication.srb);
		com.github.mikephil.charting.data.LineDataSet mStepLineSet = new com.github.mikephil.charting.data.LineDataSet(heartRateYValues, "心率(次/分)");
		String mAll = "" + mStepLineSet.C();
		// The "0.0" result together with a zero average counts as no heart data: the hint text is
		// shown and b gets the chart's drawing-cache background colour instead of rgb(200,49,41).
		if (mAll.equals("0.0") && xinlv_value2 == 0) {
			mTextView_heartRate.setVisibility(View.VISIBLE);
			mStepLineSet.b(line_chart_heart_rate.getDrawingCacheBackgroundColor());
		} else {
			mTextView_heartRate.setVisibility(View.GONE);
			mStepLineSet.b(Color.rgb(200,49,41));
		}
		// The same two-character cut turns "0.0" into "0", which is then shown as --.
		String temp = mAll.substring(0, mAll.length() - 2);
		if (temp.equals("0")) {
			temp = "--";
		}
		heart_max.setText(temp);
		// 0 means no sample reached 50, or there were none, so -- is shown.
		if (xinlv_value2 == 0) {
			heart_center.setText("--");
		} else {
			heart_center.setText(xinlv_value2 + "");
		}
		mStepLineSet.f(4.0f);
		mStepLineSet.e(3.0f);
		mStepLineSet.b(false);
		mStepLineSet.a(false);
		mStepLineSet.a(LineDataSet.Mode.CUBIC_BEZIER);
		mStepLineSet.c(true);
		mStepLineSet.i(255);
		mStepLineSet.h(Color.rgb(255,62,52));
		ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		dataSets.add(mStepLineSet);
		LineData dataMap = new LineData(dataSets);
		line_chart_heart_rate.setBorderColor(line_chart_heart_rate.getDrawingCacheBackgroundColor());
		line_chart_heart_rate.setData(dataMap);
		line_chart_heart_rate.invalidate();

		//速度折线
		SportChartUtils.setupLineChart(line_chart_speed_rate, prilaBexApplication.srb);
		com.github.mikephil.charting.data.LineDataSet mAllLineSet_speed = new com.github.mikephil.charting.data.LineDataSet(
				speedYValues, "速度(km/h)");
		String max_speed_double = "" + DataFormatUtils.formatDouble(mAllLineSet_speed.C());
		sudu_max.setText(max_speed_double);
		// The average text is distance over duration/3600 rather than a mean of the samples: a
		// distance of 5 over 1800 gives 5/0.5 = 10. A duration of 0 gives a floating division by
		// zero, so the result is Infinity or NaN rather than an exception.
		double dist_double = prilaBexApplication.srb.getAlldistance();
		float time_double = ((float) prilaBexApplication.srb.getDuration()) / 3600;
		double two = dist_double / time_double;
		sudu_center.setText(DataFormatUtils.formatDoubleToString(two));
		mAllLineSet_speed.b(Color.rgb(56,176,104));
		mAllLineSet_speed.f(3.0f);
		mAllLineSet_speed.e(3.0f);
		mAllLineSet_speed.b(false);
		mAllLineSet_speed.a(false);
		mAllLineSet_speed.c(true);
		mAllLineSet_speed.i(255);
		mAllLineSet_speed.h(Color.rgb(69,214,127));
		mAllLineSet_speed.a(LineDataSet.Mode.CUBIC_BEZIER);

		ArrayList<ILineDataSet> dataSets_speed = new ArrayList<ILineDataSet>();
		dataSets_speed.add(mAllLineSet_speed);
		LineData dataMap_speed = new LineData(dataSets_speed);
		line_chart_speed_rate.setData(dataMap_speed);
		line_chart_speed_rate.invalidate();

		//配速折线
		SportChartUtils.setupLineChart(line_chart_peisu_rate,prilaBexApplication.srb);
		com.github.mikephil.charting.data.LineDataSet mAllLineSet = new com.github.mikephil.charting.data.LineDataSet(
				peisuYValues, "配速( '' )");
		// Both pace texts come from application fields: peisuStr_max is written by
		// SportResultMaptwoFragment.initData, while peisuStr is only read in these classes.
		peisu_max.setText(prilaBexApplication.peisuStr_max);
		peisu_center.setText(prilaBexApplication.peisuStr);
		mAllLineSet.f(4.0f);
		mAllLineSet.e(3.0f);
		mAllLineSet.b(Color.rgb(22,200,200));
		mAllLineSet.b(false);
		mAllLineSet.c(0.2f);
		mAllLineSet.c(true);
		mAllLineSet.a(LineDataSet.Mode.CUBIC_BEZIER);
		mAllLineSet.a(false);
		mAllLineSet.i(255);
		mAllLineSet.h(Color.rgb(69,214,214));

		ArrayList<ILineDataSet> dataSets_peisu = new ArrayList<ILineDataSet>();
		dataSets_peisu.add(mAllLineSet);
		LineData dataMap_peisu = new LineData(dataSets_peisu);
		line_chart_peisu_rate.setData(dataMap_peisu);
		line_chart_peisu_rate.a(0, 40, YAxis.AxisDependency.LEFT);
		line_chart_peisu_rate.getAxisLeft().setValueFormatter(new ScoreAxisFormatter(this));
		RelativeLayout.LayoutParams peisu_params = (RelativeLayout.LayoutParams) layout_peisu.getLayoutParams();
		RelativeLayout.LayoutParams xinlv_params = (RelativeLayout.LayoutParams) layout_xinlv.getLayoutParams();
		RelativeLayout.LayoutParams bupin_params = (RelativeLayout.LayoutParams) layout_bupin.getLayoutParams();
		RelativeLayout.LayoutParams sudu_params = (RelativeLayout.LayoutParams) layout_sudu.getLayoutParams();

		// Heart data counts as present if any raw sample, before analysis, is non-zero; the loop
		// stops at the first one found.
		List<Integer> listForHeartRate = prilaBexApplication.srb.getHeartRate();
		boolean isHaveHeartRate = false;
		for(int i = 0; i < listForHeartRate.size(); i++){
			int value = listForHeartRate.get(i);
			if(value != 0){
				isHaveHeartRate = true;
				break;
			}
		}
		// 没有心率数据时把心率图表排到最后
		if (isHaveHeartRate){
			// The BELOW rules chain the blocks: with heart data the order is pace, heart, step,
			// speed; without it, pace, step, speed, heart.
			xinlv_params.addRule(RelativeLayout.BELOW, R.id.fragment_resultMapThree_layoutPeiSu);
			bupin_params.addRule(RelativeLayout.BELOW, R.id.fragment_resultMapThree_layoutXinLv);
			sudu_params.addRule(RelativeLayout.BELOW, R.id.fragment_resultMapThree_layoutBuPin);

		}else{
			bupin_params.addRule(RelativeLayout.BELOW, R.id.fragment_resultMapThree_layoutPeiSu);
			sudu_params.addRule(RelativeLayout.BELOW, R.id.fragment_resultMapThree_layoutBuPin);
			xinlv_params.addRule(RelativeLayout.BELOW, R.id.fragment_resultMapThree_layoutSuDu);
		}

	}

}
