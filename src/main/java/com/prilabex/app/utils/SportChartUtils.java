/*
 * Static helpers that turn sport session data into MPAndroidChart bar and pie data, style bar,
 * line and pie charts, and fill stat tiles (an icon plus text) for a metric key. createBarData and
 * createPieData build data from per-zone arrays; setupBarChart and setupPieChart attach that data
 * with fixed styling, while setupLineChart only styles the axes from the session duration.
 * showStatValue writes the latest value of a SportResultBean list for keys such as "speed" or
 * "step", and showStatPlaceholder writes default icons and texts for the same keys. The static
 * colors list is shared state rebuilt on every createBarData call.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.SportResultBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportChartUtils {
	/**
	 * Rebuilt with six colours on each createBarData call and handed to that call's bar data set.
	 */
	private static ArrayList<Integer> colors; 

	// Piecewise conversion of value, the factor depending on the range that level falls in
	public static double calculateByLevel(int level, int value){
		// Examples: level 90, value 100 gives 45.0; level 110, value 200 gives (200 - 155.911) /
		// 0.262, about 168.28; level 145, value 100 gives (25 / 10 = 2 by integer division) * 0.02
		// + 0.6 = 0.64, so 64.0; level 180 or more multiplies by 0.9538, so 100 gives 95.38. The
		// factor in the 120 to 179 band steps only every 10 levels.
		return level < 100 ? 0.45 * value
				: 100 <= level && level < 120 ? (value - 155.911) / 0.262
				: 120 <= level && level < 180 ? ((level - 120) / 10 * 0.02 + 0.6) * value : value - 0.046200000000000005 * value;
	}

	/**
	 * Builds one bar data set of count + 1 bars from per-zone durations; allzone needs at least
	 * count + 1 entries, and at least six once count reaches 5 because of the remapping below.
	 */
	public static BarData createBarData(int count,float range, long[] allzone){
		colors = new ArrayList<Integer>();
		colors.add(Color.rgb(60, 240, 84));
		colors.add(Color.rgb(60, 240, 207));
		colors.add(Color.rgb(60, 195, 240));
		colors.add(Color.rgb(240, 219, 65));
		colors.add(Color.rgb(240, 123, 60));
		colors.add(Color.rgb(240, 81, 60));

		ArrayList<String> xValues = new ArrayList<String>();
		// Labels run blank, "100", "120", "140" and so on, e.g. count 4 gives "  ", "100", "120",
		// "140".
		int num = 100;
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				xValues.add("  ");
			}else {
				xValues.add("" + (num));
				num += 20;
			}

		}

		ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
		// Positions 2 to 5 read zones 4, 5, 2, 3, so the bars show allzone in the order 0, 1, 4,
		// 5, 2, 3.
		for(int i = 0; i < count + 1; i++){
			int t = i;
			if (i == 2) {
				t = 4;
			}
			if (i == 3) {
				t = 5;
			}
			if (i == 4) {
				t = 2;
			}
			if (i == 5) {
				t = 3;
			}
			// Dividing by 60 in float, e.g. 150 becomes 2.5.
			float num1 = (float)allzone[t] / 60;
			// Rounds to two decimals; Locale.US forces a dot separator so Float.valueOf can parse
			// the text back on devices whose locale uses a comma.
			float val = Float.valueOf(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(num1));
			// Bars start at x = 1, so count + 1 bars occupy x from 1 to count + 1.
			yValues.add(new BarEntry(i + 1, val));
		}

		BarDataSet set1;
		set1 = new BarDataSet(yValues, "测试饼状图");
		set1.a(false);

		set1.a(colors);

		ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
		dataSets.add(set1);
		BarData data = new BarData(dataSets);
		return data;
	}

	/**
	 * Builds a six-slice pie from allzone[0] to allzone[5], which must have at least six entries;
	 * count only sizes the label list.
	 */
	public static PieData createPieData(int count, float range, float[] allzone, Context c) {
		ArrayList<String> xVals = new ArrayList<String>();

		for(int i = 0; i < count; i++){
			xVals.add("");
		}

		ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();

		float val1 = 0;
		float val2 = 0;
		float val3 = 0;
		float val4 = 0;
		float val5 = 0;
		float val6 = 0;

		val1 = allzone[0];
		val2 = allzone[1];
		val3 = allzone[2];
		val4 = allzone[3];
		val5 = allzone[4];
		val6 = allzone[5];

		// Slices below 5 get an empty label so small slices carry no text; e.g. 3.2 gets "" while
		// 12.5 gets its formatted value followed by "%".
		if (allzone[0] < 5) {
			yVals.add(new PieEntry(val1, ""));
		}else{
			yVals.add(new PieEntry(val1, DataFormatUtils.formatFloatToString(allzone[0]) + "%"));
		}
		if (allzone[1] < 5) {
			yVals.add(new PieEntry(val2, ""));
		}else{
			yVals.add(new PieEntry(val2, DataFormatUtils.formatFloatToString(allzone[1]) + "%"));
		}
		if (allzone[2] < 5) {
			yVals.add(new PieEntry(val3, ""));
		}else{
			yVals.add(new PieEntry(val3, DataFormatUtils.formatFloatToString(allzone[2]) + "%"));
		}
		if (allzone[3] < 5) {
			yVals.add(new PieEntry(val4, ""));
		}else{
			yVals.add(new PieEntry(val4, DataFormatUtils.formatFloatToString(allzone[3]) + "%"));
		}
		if (allzone[4] < 5) {
			yVals.add(new PieEntry(val5, ""));
		}else{
			yVals.add(new PieEntry(val5, DataFormatUtils.formatFloatToString(allzone[4]) + "%"));
		}
		if (allzone[5] < 5) {
			yVals.add(new PieEntry(val6, ""));
		}else{
			yVals.add(new PieEntry(val6, DataFormatUtils.formatFloatToString(allzone[5]) + "%"));
		}

		PieDataSet dataSet;
		dataSet = new PieDataSet(yVals, "");
		((PieDataSet) dataSet).c(0);

		// A local list that hides the static field; its colours differ slightly from the bar
		// colours in zones 4 to 6.
		ArrayList<Integer> colors = new ArrayList<Integer>();      	

		colors.add(Color.rgb(60, 240, 84));
		colors.add(Color.rgb(60, 240, 207));
		colors.add(Color.rgb(60, 195, 240));
		colors.add(Color.rgb(240, 220, 65));
		colors.add(Color.rgb(240, 104, 30));
		colors.add(Color.rgb(240, 80, 61));

		dataSet.a(colors);

		// Converts 5 dp to pixels with densityDpi / 160 as the scale, e.g. 480 dpi gives 15 px.
		int density = c.getResources().getDisplayMetrics().densityDpi;
		float px = 5 * (density / 160f);
		((PieDataSet) dataSet).d(px);

		PieData Piedata = new PieData(dataSet);
		return Piedata;
	}

	/**
	 * Fills one stat tile for metric key val, which must be non-null; each key has its own block,
	 * so an unknown key changes nothing. Most blocks show the last element of the bean's matching
	 * list and fall back to a zero or "--" text when the bean or list is null or empty. img may be
	 * null only for "time", "peisu" and "step", the blocks that check it; tv is always written
	 * without a check.
	 */
	public static void showStatValue(Context context,ImageView img, TextView tv, String val, 
			SportResultBean bean,String mplace){
		if (val.equals("time")) {
			if (img != null) {
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ic_record_bike_icon_time_def));
			}
			if(bean != null){			
				tv.setText(""+DataFormatUtils.showTimeCount(bean.getDuration()));	
			}else{
				tv.setText("00:00:00");	
			}

		}

		if (val.equals("speed")) {
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_avgspeed_def));
			if(bean != null){
				if (bean.getSpeedHour()!=null&&bean.getSpeedHour().size()>0) {
					tv.setText("" + DataFormatUtils.formatDouble2(bean.getSpeedAverage().get(bean.getSpeedAverage().size()-1)) + "km/h");
				}else{
					tv.setText("0km/h");		
				}			
			}else{
				tv.setText("0km/h");
			}
		}

		if (val.equals("maxspeed")) {
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_maxspeed_def));
			if(bean != null){
				if (bean.getSpeedMax()!=null&&bean.getSpeedMax().size()>0) {
					tv.setText("" + DataFormatUtils.formatDouble2(bean.getSpeedMax().get(bean.getSpeedMax().size()-1)) + "km/h");
				}else{
					tv.setText("0km/h");		
				}
			}else{
				tv.setText("0km/h");
			}
		}

		if (val.equals("rata")) {
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_bike_icon_heart_def));
			// The bean check comes first so a null bean and an empty list both show "--".
			List<Integer> heartRates = bean != null ? bean.getHeartRate() : null;
			if (heartRates != null && heartRates.size() > 0) {
				tv.setText("" + heartRates.get(heartRates.size() - 1));
			}else{
				tv.setText("--");
			}

		}

		if (val.equals("juli")) {
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_bike_icon_mileage_def));
			// Values above zero go through formatDouble; zero or negative values are printed raw,
			// so 0.0 shows as "0.0km".
			if (bean != null && bean.getDistance()!= null && bean.getDistance().size() > 0) {
				double altitude = bean.getDistance().get(bean.getDistance().size() - 1);
				if (altitude > 0) {
					tv.setText(""+ DataFormatUtils.formatDouble(altitude) + "km");
				}else{
					tv.setText(""+ altitude + "km");
				}

			}else{
				tv.setText("0.00km");
			}

		}

		if (val.equals("temp")) {
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_bike_icon_temp_def));
			// There is no fallback here: without temperature data the text view keeps whatever it
			// showed before.
			if (bean != null && bean.getHeat() != null && bean.getHeat().size() > 0) {
				tv.setText(""+bean.getHeat().get(bean.getHeat().size() - 1));
			}
		}

		//Calorie consumption display processing
		if (val.equals("kaluli")) {
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_bike_icon_cal_def));
			if (bean != null && bean.getKilocalorie() != null && bean.getKilocalorie().size() > 0) {
				double altitude = bean.getKilocalorie().get(bean.getKilocalorie().size() - 1);
				if (altitude > 0) {
					tv.setText(""+ DataFormatUtils.formatDouble(altitude) + context.getResources().getString(R.string.unit_kaluli));    				
				}else{
					tv.setText(""+ altitude + context.getResources().getString(R.string.unit_kaluli));
				}

			}else{
				tv.setText("0" + context.getResources().getString(R.string.unit_kaluli));
			}

		}

		//Show pace display processing
		if (val.equals("peisu")) {
			if (img != null) {
				img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_record_run_icon_pacerate_def));
			}
			// mplace arrives already formatted; null or empty shows a zero pace.
			if(TextUtils.isEmpty(mplace)){
				tv.setText("0'00''");
			}else{			
				tv.setText(mplace);
			}		
		}

		//Display of cadence
		if (val.equals("steprate")) {
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_steprate_def));
			List<Integer> steprates = bean != null ? bean.getStepRate() : null;
			if (steprates != null && steprates.size() > 0) {
				tv.setText(steprates.get(steprates.size() - 1) + "bpm");
			}else{
				tv.setText("0bpm");
			}
		}

		//Display of the number of steps
		if (val.equals("step")) {
			if (img != null) {
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ic_record_run_icon_step_def));
			}
			List<Integer> stepNumbers = bean != null ? bean.getStepNumber() : null;
			if (stepNumbers != null && stepNumbers.size() > 0) {
				tv.setText(stepNumbers.get(stepNumbers.size() - 1) + context.getResources().getString(R.string.walking_list_step_unit));
			}else {
				tv.setText(0+context.getResources().getString(R.string.walking_list_step_unit));
			}
		}
	}

	/**
	 * Styles a bar chart for display only, with touch, drag and scale off, the right axis, x axis
	 * and legend hidden, and left axis labels drawn inside the chart from 0; then attaches
	 * mBarData and animates.
	 */
	public static void setupBarChart(BarChart mChart, BarData mBarData){
		mChart.setDescription("");    // 设置描述
		mChart.setNoDataTextDescription("You need to provide data for the chart.");

		mChart.setGridBackgroundColor(Color.rgb(250, 244, 222));

		mChart.setDrawBarShadow(false);
		mChart.setTouchEnabled(false);
		mChart.setDragEnabled(false);
		mChart.setScaleEnabled(false);
		mChart.setDescription("");

		// if disabled, scaling can be done on x- and y-axis separately
		mChart.setPinchZoom(false);

		mChart.setDrawGridBackground(false);

		mChart.getAxisRight().setEnabled(false); 
		mChart.setBackgroundColor(Color.TRANSPARENT);
		mChart.setBorderColor(Color.TRANSPARENT);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);

		// Bars start at x = 1, so a minimum of 0 leaves one slot of space before the first bar.
		xAxis.setAxisMinimum(0f);

		xAxis.setEnabled(false);
    	xAxis.setAxisLineColor(Color.rgb(250,244,222));
    	xAxis.setTextColor(Color.rgb(250,244,222));

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setDrawAxisLine(false);
		// Asks for about four labels without forcing that exact count.
		leftAxis.setLabelCount(4, false);
		leftAxis.setGridColor(Color.rgb(250, 244, 222));
		leftAxis.setTextColor(Color.rgb(250,244,222));
		leftAxis.a(YAxisLabelPosition.INSIDE_CHART);
		leftAxis.setAxisMinimum(0f);

		Legend l = mChart.getLegend();
		l.setPosition(LegendPosition.ABOVE_CHART_CENTER);
		l.setForm(LegendForm.SQUARE);

		l.setEnabled(false);

		// Data must be attached before the loop below, which walks the data sets through
		// getData().
		mChart.setData(mBarData);

		for(IDataSet set : mChart.getData().i()) {
			set.a(false);
		}

		// The animation runs along the x direction for 2500 ms.
		mChart.animateX(2500);
	}

	/**
	 * Styles a line chart's axes from the session duration; it attaches no data, so the caller
	 * supplies it. bean must be non-null.
	 */
	public static void setupLineChart(LineChart chart, SportResultBean bean) {
		chart.setDrawGridBackground(false);
		chart.setDescription("");

		chart.setTouchEnabled(false);
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);
		chart.setBorderColor(Color.rgb(250, 244, 222));
		

		// disable 2 axis.
		chart.getAxisRight().setEnabled(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);

		// Below 3600 the labels are halved by AxisLabelFormatter; otherwise the axis maximum
		// becomes duration / 60 by integer division, e.g. 5400 gives 90.
		if (Integer.valueOf(bean.getDuration()).intValue() < 3600) {
			xAxis.setValueFormatter(new AxisLabelFormatter());
		}else{
			xAxis.setAxisMaximum(Integer.valueOf(bean.getDuration()).intValue()/ 60);
		}
		
		xAxis.setTextColor(Color.rgb(153, 153, 153));

		YAxis yAxisLeft = chart.getAxisLeft();

		yAxisLeft.removeAllLimitLines();         
		yAxisLeft.a(true);
		yAxisLeft.setXOffset(30);
		yAxisLeft.a(YAxisLabelPosition.INSIDE_CHART);
		yAxisLeft.setDrawAxisLine(false);
		yAxisLeft.setDrawGridLines(false);
		yAxisLeft.setTextColor(Color.rgb(153, 153, 153));

		Legend l = chart.getLegend();
		l.setForm(LegendForm.LINE);
		l.setEnabled(false);
	}

	/**
	 * Sets up a non-interactive donut chart with a hole radius of 45, a transparent circle of 24
	 * and no entry labels, then attaches Piedata and a rounded-corner bitmap background.
	 */
	public static void setupPieChart(PieChart mPiechart, final PieData Piedata) {
		mPiechart.setHoleRadius(45);
		mPiechart.setTransparentCircleRadius(24);
		mPiechart.setDescription("");
		mPiechart.setDrawCenterText(false);
		mPiechart.setDrawHoleEnabled(true);
		mPiechart.setDrawMarkerViews(true);
		mPiechart.setRotationEnabled(false);
		mPiechart.setUsePercentValues(false);
		mPiechart.setTouchEnabled(false);
		mPiechart.setEntryLabelTextSize(10f);
		mPiechart.setDrawEntryLabels(false);

		// The legend can only be fetched after data is set, so this call has to precede getLegend
		// below.
		mPiechart.setData(Piedata);
		mPiechart.getData().a().a(false);
		mPiechart.invalidate();


		// get the legend (only possible after setting data)
		Legend l = mPiechart.getLegend();
		// The legend is disabled first; the position, form and spacing set after it only apply to
		// a hidden legend.
		l.setEnabled(false);
		// modify the legend ...

		l.setPosition(LegendPosition.RIGHT_OF_CHART_INSIDE);
		l.setForm(LegendForm.SQUARE);
		l.setYEntrySpace(5f);

		mPiechart.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundChartCornerImage()));
	}

	/**
	 * Sets a tile's description, default text and icon for metric key val before any results
	 * exist. Unlike showStatValue, each block writes tvDescript and img without null checks, so
	 * all views must be non-null for a matching key.
	 */
	public static void showStatPlaceholder(MyApplication app, Context context, ImageView img, String val, 
			TextView tv, TextView tvDescript){
		if (val.equals("time")) {
			tvDescript.setText(context.getResources().getString(R.string.running_time_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_bike_icon_time));
			tv.setText("00:00");
		}

		if (val.equals("speed")) {
			tvDescript.setText(context.getResources().getString(R.string.curr_speed_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_avgspeed));
			tv.setText("0.0km/h");
		}

		if (val.equals("maxspeed")) {
			tvDescript.setText(context.getResources().getString(R.string.max_speed_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_maxspeed));
			tv.setText("0.0km/h");
		}

		if (val.equals("rata")) {
			tvDescript.setText(context.getResources().getString(R.string.cureent_rate_str));
			// The heart icon depends on the static connection flag, showing a separate icon when
			// no device is connected; the temperature block does the same.
			if (MyApplication.isDeviceConnected) {
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ic_record_bike_icon_heart));
			}else{
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ic_record_bike_icon_heart_not_connect));
			}

			tv.setText("0 BPM");
		}

		if (val.equals("juli")) {
			tvDescript.setText(context.getResources().getString(R.string.total_distance_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_bike_icon_mileage));
			tv.setText("0.00km");
		}

		if (val.equals("temp")) {
			tvDescript.setText(context.getResources().getString(R.string.body_temp_str));
			if (MyApplication.isDeviceConnected) {
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ic_record_bike_icon_temp));
			}else{
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.ic_record_bike_icon_temp_not_connect));
			}

			tv.setText("0.0 °C");
		}

		if (val.equals("kaluli")) {
			tvDescript.setText(context.getResources().getString(R.string.total_kaluli_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_bike_icon_cal));
			tv.setText("0 " + context.getResources().getString(R.string.unit_kaluli));
		}

		if (val.equals("peisu")) {
			tvDescript.setText(context.getResources().getString(R.string.exer_rate_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_steprate));
			tv.setText("0'00''");
		}

		if (val.equals("steprate")){
			tvDescript.setText(context.getResources().getString(R.string.cadence_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_steprate_not_ble));
			tv.setText("0 BPM");
		}

		if (val.equals("step")) {
			tvDescript.setText(context.getResources().getString(R.string.step_count_str));
			img.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ic_record_run_icon_step));
			tv.setText(context.getResources().getString(R.string.step_count_default));				
		}

	}

}
