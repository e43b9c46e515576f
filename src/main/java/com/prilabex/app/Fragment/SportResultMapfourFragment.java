/*
 * Turns the workout's heart-rate samples into six zones based on the user's age, and fills a pie
 * chart, a bar chart and six percentage labels from them. onCreateView injects the views and then
 * builds the charts straight away from the application's sport result and user info. When every
 * sample is zero or none exist, the detail charts are hidden and a link to the device screen is
 * shown instead. onDestroyView clears both charts and drops the references to them.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.DeviceActivity;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SportChartUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class SportResultMapfourFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private Context context;

	/**
	 * Set to true as soon as any nonzero heart-rate sample is seen, and it selects which set of
	 * views is shown.
	 */
	private boolean isNullHeart;
	@ViewInject(R.id.layout_hart)
	private RelativeLayout	heartLayout;
	@ViewInject(R.id.pieChart)
	private PieChart mChart;
	@ViewInject(R.id.detail_data)
	private BarChart mBarChart;


	private SportResultBean srb;

	private UserInfoBean infoBean;
	@ViewInject(R.id.tv_see_more)
	private TextView tv_see_more;
	@ViewInject(R.id.layout_heart_chart)
	private TextView layout_heart_chart;

	private Handler	handler = new Handler();
	@ViewInject(R.id.heart_chart_pie_1)
	private TextView heart_chart_pie_1;
	@ViewInject(R.id.heart_chart_pie_2)
	private TextView heart_chart_pie_2;
	@ViewInject(R.id.heart_chart_pie_3)
	private TextView heart_chart_pie_3;
	@ViewInject(R.id.heart_chart_pie_4)
	private TextView heart_chart_pie_4;
	@ViewInject(R.id.heart_chart_pie_5)
	private TextView heart_chart_pie_5;
	@ViewInject(R.id.heart_chart_pie_6)
	private TextView heart_chart_pie_6;
	@ViewInject(R.id.min_text)
	private TextView min_text;

	@ViewInject(R.id.heart_text)
	private TextView heart_text;
	@ViewInject(R.id.bottom_text)
	private TextView bottom_text;
	@ViewInject(R.id.bottom_frame)
	private FrameLayout bottom_frame;

	private void initView() {
		context = getActivity();
		srb = prilaBexApplication.srb;
		initcircleView();
	}

	private void initcircleView() {

		// A null sample list is treated as empty.
		List<Integer> hart = srb.getHeartRate();
		if(hart == null) {
			hart = new ArrayList<>();
		}
		Integer hart_int []= new Integer[hart.size()];
		for (int i = 0; i < hart.size(); i++) {
			hart_int [i] = hart.get(i);
		}

		if  (MyApplication.userInfo != null) {
			infoBean =  MyApplication.userInfo;
		}
		// With no user info, the method returns before any chart or label is filled.
		if (infoBean == null) {
			return;
		}
		int size = hart_int.length;
		int max_heart ;
		// The age-based maximum is 220 minus the age, and the age must parse as an integer. For
		// example, age 30 gives 190, with zone limits at 95, 114, 133, 152 and 171.
		max_heart= 220-Integer.valueOf(infoBean.getAge());

		// count samples per heart-rate zone, as fractions of the age-based maximum
		double range1=0;
		double range2=0;
		double range3=0;
		double range4=0;
		double range5=0;
		double range6=0;
		// Each sample is counted in exactly one zone. With a maximum of 190, a reading of 140
		// lands in range3 (70 to 80 percent), and 180 or above lands in range1.
		for (int i = 0; i < size; i++) {

			if (hart_int[i] != 0){
				isNullHeart = true;
			}
			if(hart_int[i]<max_heart*0.5){
				range6++;
			}
			else
			if (hart_int[i]>=max_heart*0.5&&hart_int[i]<max_heart*0.6) {
				range5++;
			}
			else if (hart_int[i]>=max_heart*0.6&&hart_int[i]<max_heart*0.7) {
				range4++;
			}
			else if (hart_int[i]>=max_heart*0.7&&hart_int[i]<max_heart*0.8) {
				range3++;
			}
			else if (hart_int[i]>=max_heart*0.8&&hart_int[i]<max_heart*0.9) {
				range2++;
			}
			else{
				range1++;
			}
		}



		// Each zone's share of all samples as a percentage; for example, 1 of 4 samples gives 25.
		// With no samples the division produces NaN, which the reset below replaces with 0.
		float[] ints = {(float)(range6/size)*100,
				(float)(range5/size)*100,
				(float)(range4/size)*100,
				(float)(range3/size)*100,
				(float)(range2/size)*100,
				(float)(range1/size)*100
		};
		// The bar entries take the zone counts in this fixed order, followed by a trailing 0.
		long[] number = {
				(long)range6,
				(long)range5,
				(long)range2,
				(long)range1,
				(long)range4,
				(long)range3,(long) 0.0};
		// Without any nonzero sample, the percentages are zeroed, the charts and captions are
		// hidden, and the prompt to see more is shown.
		if(!isNullHeart){
			number[0] = 0;
			for (int i = 0; i < ints.length; i++) {
				ints[i] = 0;
			}
			layout_heart_chart.setVisibility(View.VISIBLE);
			tv_see_more.setVisibility(View.VISIBLE);
			bottom_frame.setVisibility(View.GONE);
			bottom_text.setVisibility(View.GONE);

			heartLayout.setBackgroundColor(0);
			mBarChart.setVisibility(View.GONE);
			heart_text.setVisibility(View.GONE);
			min_text.setVisibility(View.GONE);
		}else{
			layout_heart_chart.setVisibility(View.GONE);
			tv_see_more.setVisibility(View.GONE);
			bottom_frame.setVisibility(View.VISIBLE);
			bottom_text.setVisibility(View.VISIBLE);
		}
		BarData data = SportChartUtils.createBarData(6, 100, number);
		mBarChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		SportChartUtils.setupBarChart(mBarChart, data);
		PieData pieData = SportChartUtils.createPieData(6,100,ints,context);
		SportChartUtils.setupPieChart(mChart,pieData);
		// The labels are filled from percentage indices in the order shown, so pie_3 to pie_6 take
		// indices 4, 5, 2 and 3.
		heart_chart_pie_1.setText(DataFormatUtils.formatFloatToString(ints[0])+"%");
		heart_chart_pie_2.setText(DataFormatUtils.formatFloatToString(ints[1])+"%");

		heart_chart_pie_5.setText(DataFormatUtils.formatFloatToString(ints[2])+"%");
		heart_chart_pie_6.setText(DataFormatUtils.formatFloatToString(ints[3])+"%");
		heart_chart_pie_3.setText(DataFormatUtils.formatFloatToString(ints[4])+"%");
		heart_chart_pie_4.setText(DataFormatUtils.formatFloatToString(ints[5])+"%");

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_see_more:
			// Reports the tap to the statistics service before opening the device screen.
			mUserServices.statistics(handler,"see_history_heart");
			startActivity(new Intent(getActivity(), DeviceActivity.class));

			break;
		default:

			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		view = inflater.inflate(R.layout.layout_sport_result_map_four_fragment,
				container, false);
		ViewInjector.inject(this, view);
		tv_see_more.setOnClickListener(this);
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// The charts are built during view creation, so srb and user info must already be set on
		// the application.
		initView();
		return view;
	}

	@Override
	protected void onVisible(boolean isVisibleToUser) {
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
		for(int i = 0; i < backStackEntryCount; i++){
			getFragmentManager().popBackStack();
		}

	}

	@Override
	public void onDestroyView() {
		// Exceptions from clearing the charts are swallowed, and the chart fields are nulled for
		// the rest of the fragment's life.
		super.onDestroyView();
		try{
			mBarChart.clear();
			mChart.clear();
			mBarChart.destroyDrawingCache();
			mChart.destroyDrawingCache();
			mBarChart = null;
			mChart = null;
		}catch (Exception e){

		}
	}
}
