/*
 * Shows a popup with two sets of run figures and draws score charts that compare them. The
 * constructor fills the current run's pace, distance, duration, calories, steps and cadence from
 * the fragment's srb and application. It then fills a second set from "exercise*" preference keys,
 * where -1 means no stored value. updateScores reads every text view back, so it must run after
 * they are filled, and it depends on their text formats. It turns each pair into scores for the
 * fragment's two spider charts.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SportChartUtils;
import com.prilabex.app.view.CircularLayout;
import com.prilabex.app.view.SpiderWebScoreView;
import com.prilabex.app.view.SpiderWebScoreView1;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SportResultStatsPopup extends PopupWindow
{
	/**
	 * The owning fragment supplies context, the run record srb, the preference helper, the chart
	 * drawing methods and the anchor view.
	 */
	final SportResultMapFragment fragment;

	ImageView closeImageView;

	SpiderWebScoreView spiderWebView;
	SpiderWebScoreView1 paceSpiderView;
	CircularLayout circularLayout;

	/**
	 * These six views hold the current run's values; updateScores parses their text as numbers,
	 * times "h:m:s" and pace "m'ss''".
	 */
	TextView distanceTextView;
	TextView durationTextView;
	TextView caloriesTextView;
	TextView paceTextView;
	TextView stepCountTextView;
	TextView cadenceTextView;
	/**
	 * These six views hold the stored exercise values read from preferences, and are parsed in the
	 * same way as the run values.
	 */
	TextView averagePaceTextView;
	TextView stepRateTextView;
	TextView consumeTextView;
	TextView usedTimeTextView;
	TextView exerciseDistanceTextView;
	TextView stepNumberTextView;

	RelativeLayout rootLayout;

	public SportResultStatsPopup(SportResultMapFragment fragment, Context context)
	{
		super();

		this.fragment = fragment;

		// The layout is inflated without a parent because it becomes the popup's content view
		// further down.
		View mMenuView = View.inflate(context, R.layout.sport_result_stats_popup,
				null);

		paceTextView = (TextView) mMenuView.findViewById(R.id.sport_map_result_stats_pace_value); // 配速
		cadenceTextView = (TextView) mMenuView.findViewById(R.id.sport_map_result_stats_cadence_value); // 步频
		caloriesTextView = (TextView) mMenuView.findViewById(R.id.sport_map_result_stats_calories_value); // 热量
		durationTextView = (TextView) mMenuView.findViewById(R.id.sport_map_result_stats_duration_value); // 时长
		distanceTextView = (TextView) mMenuView.findViewById(R.id.sport_map_result_stats_distance_value); // 路程
		stepCountTextView = (TextView) mMenuView.findViewById(R.id.sport_map_result_stats_steps_value);

		averagePaceTextView = (TextView) mMenuView.findViewById(R.id.exercise_value_speed);

		stepRateTextView = (TextView) mMenuView.findViewById(R.id.exercise_value_step_frequency);

		consumeTextView = (TextView) mMenuView.findViewById(R.id.exercise_value_consumption);

		usedTimeTextView = (TextView) mMenuView.findViewById(R.id.exercise_value_time);

		exerciseDistanceTextView = (TextView) mMenuView.findViewById(R.id.exercise_value_distance);

		stepNumberTextView = (TextView) mMenuView.findViewById(R.id.exercise_value_step_count);

		// 关闭按钮
		closeImageView = (ImageView) mMenuView.findViewById(R.id.sport_map_result_stats_button_close);

		rootLayout = (RelativeLayout) mMenuView.findViewById(R.id.root_sport_map_result_stats_page);

		rootLayout.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(context, R.anim.activity_translate_in);

		rootLayout.startAnimation(animation);

		paceSpiderView = (SpiderWebScoreView1) mMenuView.findViewById(R.id.data_analysis_pace_view_spider_view1);

		spiderWebView = (SpiderWebScoreView) mMenuView.findViewById(R.id.data_analysis_view_spider_view);

		circularLayout = (CircularLayout) mMenuView.findViewById(R.id.sport_map_result_stats_pace_bg);

		// 配速
		SportChartUtils.showStatValue(fragment.context, null, paceTextView, "peisu", fragment.srb, fragment.prilaBexApplication.peisuStr);

		// distance
		distanceTextView.setText(fragment.prilaBexApplication.resultDistance);

		// duration
		durationTextView.setText(DataFormatUtils.showTimeCount(fragment.srb.getDuration()));

		// 卡路里
		caloriesTextView.setText(DataFormatUtils.formatDoubleToString(fragment.srb.getAllkilocalorie()));

		// 步数
		SportChartUtils.showStatValue(fragment.context, null, stepCountTextView, "step", fragment.srb, "");

		// The step text is written with a trailing unit character, which is cut off here; text
		// without it is treated as no steps and becomes "0".
		String caltime = stepCountTextView.getText().toString();

		if (caltime.contains("步"))
		{
			stepCountTextView.setText(caltime.substring(0, (caltime.length() - 1)));
		}
		else
		{
			stepCountTextView.setText("0");
		}

		// 判断步数
		if ("0".equals(stepCountTextView.getText().toString()))
		{
			// Zero steps is shown as "--", and the cadence step and updateScores both treat "--"
			// as 0.
			stepCountTextView.setText("--");
		}

		// 计算步频
		try
		{
			// "--" is mapped back to "0" so the zero test below also skips the cadence division.
			String stepNum;
			if ("--".equals(stepCountTextView.getText().toString()))
			{
				stepNum = "0";
			}
			else
			{
				stepNum = stepCountTextView.getText().toString();
			}

			if ("0".equals(stepNum))
			{
				cadenceTextView.setText("--");
			}
			else
			{
				// Steps are divided by duration over 60 and rounded. For example, 1800 steps with
				// a duration of 600 gives 1800 / 10.0 = 180.
				int step = Integer.parseInt(stepNum);

				double min = (double) fragment.srb.getDuration() / 60;
				long peisu = Math.round(step / min); // 步频
				cadenceTextView.setText("" + peisu); // 步频
			}

			// A stored speed of 0 or -1 is still formatted as pace 0.0 instead of being shown as
			// "--".
			if (fragment.sharedPreferencesHelper.getFloat("exerciseSpeed") == 0 || fragment.sharedPreferencesHelper.getFloat("exerciseSpeed") == -1)
			{
				averagePaceTextView.setText(DataFormatUtils.getInstance().peisuFormatShow(fragment.context, 0.0, false));
			}
			else
			{
				averagePaceTextView.setText(DataFormatUtils.getInstance().peisuFormatShow(fragment.context, fragment.sharedPreferencesHelper.getFloat("exerciseSpeed"), false));
			}

			// The stored step rate is floored to an int; a result of 0 or the -1 marker shows
			// "--".
			if ((int) (Math.floor(fragment.sharedPreferencesHelper.getFloat("exerciseStepRate"))) == 0 || fragment.sharedPreferencesHelper.getFloat("exerciseStepRate") == -1)
			{
				stepRateTextView.setText("--");
			}
			else
			{
				stepRateTextView.setText("" + (int) (Math.floor(fragment.sharedPreferencesHelper.getFloat("exerciseStepRate"))));
			}

			// Only the -1 marker counts as missing here, so a stored 0 is still formatted and
			// shown.
			if (fragment.sharedPreferencesHelper.getFloat("exerciseConsume") == -1)
			{
				consumeTextView.setText("--");
			}
			else
			{
				consumeTextView.setText(DataFormatUtils.formatDoubleToString(fragment.sharedPreferencesHelper.getFloat("exerciseConsume")));
			}

			// A missing time is shown as "00:00:00" so that updateScores can still split it into
			// three fields.
			if (fragment.sharedPreferencesHelper.getLong("exerciseUsedTime") == -1)
			{
				usedTimeTextView.setText("00:00:00");
			}
			else
			{
				usedTimeTextView.setText(DataFormatUtils.showTimeCount(fragment.sharedPreferencesHelper.getLong("exerciseUsedTime")));
			}

			// Only the -1 marker counts as missing here; a missing distance is shown as "0", which
			// parses as 0.0 later.
			if (fragment.sharedPreferencesHelper.getFloat("exerciseDistance") == -1)
			{
				exerciseDistanceTextView.setText("0");
			}
			else
			{
				// US symbols keep "." as the decimal separator, so Double.parseDouble in
				// updateScores can read the text back.
				exerciseDistanceTextView.setText(new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US)).format(fragment.sharedPreferencesHelper.getFloat("exerciseDistance")));
			}

			// A stored step count of 0 and the -1 marker both show "--".
			if (fragment.sharedPreferencesHelper.getInt("exerciseStepNumber") == 0 || fragment.sharedPreferencesHelper.getInt("exerciseStepNumber") == -1)
			{
				stepNumberTextView.setText("--");
			}
			else
			{
				stepNumberTextView.setText("" + fragment.sharedPreferencesHelper.getInt("exerciseStepNumber"));
			}
		}
		catch (Exception e)
		{
			// Any failure in this block shows cadence as "0", and the stored-value views not yet
			// reached keep their layout defaults.
			cadenceTextView.setText("0");
		}
		// 得分
		updateScores();

		// The listener receives this popup so the close button dismisses exactly this window.
		closeImageView.setOnClickListener(new StatsPopupDismissListener(this, fragment));

		/* 设置弹出窗口的宽度 */
		this.setWidth(LayoutParams.MATCH_PARENT);
		/* 设置弹出窗口的高度 */
		this.setHeight(LayoutParams.WRAP_CONTENT);
		/* 设置弹出窗口的背景 */
		this.setBackgroundDrawable(new BitmapDrawable());
		/* 设置弹出窗口的可触 */
		this.setFocusable(true);
		/* 设置触摸弹出窗口之外的区域的可操作性 */
		this.setOutsideTouchable(true);
		/* 设置弹出窗口的布局文件 */
		this.setContentView(mMenuView);

		// The popup is shown under the fragment's view_1 as soon as construction ends.
		showAsDropDown(fragment.view_1);

		this.update();
	}

	/**
	 * Parses all twelve views into numbers and scores each of six metrics as a run/stored pair.
	 * The larger side of each pair scores 10. The smaller side scores its ratio times 10, rounded
	 * to one decimal with a floor of 2, and equal values both score 10. If any text fails to
	 * parse, the empty catch stops the method and neither chart is drawn.
	 */
	public void updateScores()
	{
		try
		{
			// Pace text "m'ss''" is split on "'": for example "5'30''" gives ["5","30"], so peisu
			// = 5 * 60 + 30 = 330.
			String str1 = paceTextView.getText().toString();
			String[] values = str1.split("'");
			String[] values1 = values[1].split("''");
			int peisu = 60 * Integer.parseInt(values[0]) + Integer.parseInt(values1[0]);

			int cadence;
			if ("--".equals(cadenceTextView.getText().toString()))
			{
				cadence = 0;
			}
			else
			{
				cadence = Integer.parseInt(cadenceTextView.getText().toString());
			}

			String consums = caloriesTextView.getText().toString();
			// Commas are replaced with "." so that a comma decimal separator from
			// formatDoubleToString still parses.
			double consum = Double.parseDouble(consums.replace(",", "."));

			String str2 = durationTextView.getText().toString();
			String[] durationValues = str2.split(":");
			// Durations "h:m:s" become seconds: for example "01:02:03" gives 3600 + 120 + 3 =
			// 3723.
			int usedTime = 3600 * Integer.parseInt(durationValues[0]) + 60 * Integer.parseInt(durationValues[1]) + Integer.parseInt(durationValues[2]);

			String str3 = distanceTextView.getText().toString();
			// Distance text is parsed as is; a non-numeric value here ends scoring through the
			// catch.
			double distance = Double.parseDouble(str3);

			int stepCount;
			if ("--".equals(stepCountTextView.getText().toString()))
			{
				stepCount = 0;
			}
			else
			{
				stepCount = Integer.parseInt(stepCountTextView.getText().toString());
			}

			int averagePaceInt;
			// A stored pace of "--" counts as 0, so any positive run pace wins the comparison
			// below.
			String averagePace = averagePaceTextView.getText().toString();
			if ("--".equals(averagePaceTextView.getText().toString()))
			{
				averagePaceInt = 0;
			}
			else
			{
				String[] averagePaceValues = averagePace.split("'");
				String[] averagePaceValues1 = averagePaceValues[1].split("''");
				averagePaceInt = 60 * Integer.parseInt(averagePaceValues[0]) + Integer.parseInt(averagePaceValues1[0]);
			}

			int stepRateInt;
			String stepRate = stepRateTextView.getText().toString();
			if ("--".equals(stepRateTextView.getText().toString()))
			{
				stepRateInt = 0;
			}
			else
			{
				stepRateInt = Integer.parseInt(stepRate);
			}

			String consume = consumeTextView.getText().toString();
			// Calorie text gets the same comma replacement as the run value so both parse alike.
			double consumeFloat = Double.parseDouble(consume.replace(",", "."));

			String usedTimes = usedTimeTextView.getText().toString();
			String[] usedTimeValues = usedTimes.split(":");
			int usedTimeInt = 3600 * Integer.parseInt(usedTimeValues[0]) + 60 * Integer.parseInt(usedTimeValues[1]) + Integer.parseInt(usedTimeValues[2]);

			String exerciseDistance = exerciseDistanceTextView.getText().toString();
			double exerciseDistanceFloat = Double.parseDouble(exerciseDistance);

			int stepNumberInt;
			String exerciseStepNumber = stepNumberTextView.getText().toString();
			if ("--".equals(stepNumberTextView.getText().toString()))
			{
				stepNumberInt = 0;
			}
			else
			{
				stepNumberInt = Integer.parseInt(exerciseStepNumber);
			}

			// 每项得分按比例计算，最低为 2，最高为 10
			float pacelev1;
			// With ints, the ratio uses integer division before rounding. For example, run pace
			// 330 and stored pace 300 give 3000 / 330 = 9, so pacelev2 = 9.0 and pacelev1 = 10.
			float pacelev2;
			if (peisu > averagePaceInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((averagePaceInt * 10) / peisu)) <= 2)
				{
					pacelev2 = 2;
				}
				else
				{
					pacelev2 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((averagePaceInt * 10) / peisu));
				}

				pacelev1 = 10;
			}
			else if (peisu < averagePaceInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((peisu * 10) / averagePaceInt)) <= 2)
				{
					pacelev1 = 2;
				}
				else
				{
					pacelev1 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((peisu * 10) / averagePaceInt));
				}

				pacelev2 = 10;
			}
			else
			{
				pacelev1 = 10;
				pacelev2 = 10;
			}

			float timelev1;
			float timelev2;
			// Here lev1 takes the ratio when the run value is larger, the reverse of the pace
			// block, so each array below holds one side's scores.
			if (usedTime > usedTimeInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((usedTimeInt * 10) / usedTime)) <= 2)
				{
					timelev1 = 2;
				}
				else
				{
					timelev1 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((usedTimeInt * 10) / usedTime));
				}

				timelev2 = 10;
			}
			else if (usedTime < usedTimeInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((usedTime * 10) / usedTimeInt)) <= 2)
				{
					timelev2 = 2;
				}
				else
				{
					timelev2 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((usedTime * 10) / usedTimeInt));
				}

				timelev1 = 10;
			}
			else
			{
				timelev1 = 10;
				timelev2 = 10;
			}

			float consumelev1;
			float consumelev2;
			// Calories are doubles, so the ratio keeps its fraction. For example, run 200 and
			// stored 300 give 2000 / 300 = 6.666…, which formats to "6.7", so consumelev2 = 6.7
			// and consumelev1 = 10.
			if (consum > consumeFloat)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((10 * consumeFloat) / consum)) <= 2)
				{
					consumelev1 = 2;
				}
				else
				{
					consumelev1 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((consumeFloat * 10) / consum));
				}

				consumelev2 = 10;
			}
			else if (consum < consumeFloat)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((10 * consum) / consumeFloat)) <= 2)
				{
					consumelev2 = 2;
				}
				else
				{
					consumelev2 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((consum * 10) / consumeFloat));
				}

				consumelev1 = 10;
			}
			else
			{
				consumelev1 = 10;
				consumelev2 = 10;
			}

			float steplev1;
			float steplev2;
			// Steps follow the same pattern as time, so "--" read as 0 on one side puts the other
			// side at 10 and this side at the floor of 2.
			if (stepCount > stepNumberInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((stepNumberInt * 10) / stepCount)) <= 2)
				{
					steplev1 = 2;
				}
				else
				{
					steplev1 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((stepNumberInt * 10) / stepCount));
				}

				steplev2 = 10;
			}
			else if (stepCount < stepNumberInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((stepCount * 10) / stepNumberInt)) <= 2)
				{
					steplev2 = 2;
				}
				else
				{
					steplev2 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((stepCount * 10) / stepNumberInt));
				}

				steplev1 = 10;
			}
			else
			{
				steplev1 = 10;
				steplev2 = 10;
			}

			float cadencelev1;
			float cadencelev2;
			// Cadence uses the same layout as time and steps.
			if (cadence > stepRateInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((stepRateInt * 10) / cadence)) <= 2)
				{
					cadencelev1 = 2;
				}
				else
				{
					cadencelev1 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((stepRateInt * 10) / cadence));
				}

				cadencelev2 = 10;
			}
			else if (cadence < stepRateInt)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((cadence * 10) / stepRateInt)) <= 2)
				{
					cadencelev2 = 2;
				}
				else
				{
					cadencelev2 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((cadence * 10) / stepRateInt));
				}

				cadencelev1 = 10;
			}
			else
			{
				cadencelev1 = 10;
				cadencelev2 = 10;
			}

			float distancelev1;
			float distancelev2;
			// Distance follows the pace layout, with distancelev1 going to 10 when the run
			// distance is larger.
			if (distance > exerciseDistanceFloat)
			{
				distancelev1 = 10;

				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((exerciseDistanceFloat * 10) / distance)) <= 2)
				{
					distancelev2 = 2;
				}
				else
				{
					distancelev2 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((exerciseDistanceFloat * 10) / distance));
				}
			}
			else if (distance < exerciseDistanceFloat)
			{
				if (Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((distance * 10) / exerciseDistanceFloat)) <= 2)
				{
					distancelev1 = 2;
				}
				else
				{
					distancelev1 = Float.parseFloat(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((distance * 10) / exerciseDistanceFloat));
				}

				distancelev2 = 10;
			}
			else
			{
				distancelev1 = 10;
				distancelev2 = 10;
			}

			// The first array holds the run's scores, which reach 10 when the run has the lower
			// pace or the higher value for the other five metrics; it is drawn with showPaceView.
			fragment.showPaceView(paceSpiderView, circularLayout, new SportResultMapFragment.Score[] { new SportResultMapFragment.Score(pacelev2), new SportResultMapFragment.Score(timelev2), new SportResultMapFragment.Score(consumelev2),
					new SportResultMapFragment.Score(steplev2), new SportResultMapFragment.Score(cadencelev2), new SportResultMapFragment.Score(distancelev1) });

			// The second array holds the stored exercise's scores in the same metric order, drawn
			// with showLineView.
			fragment.showLineView(spiderWebView, circularLayout, new SportResultMapFragment.Score[] { new SportResultMapFragment.Score(pacelev1), new SportResultMapFragment.Score(timelev1), new SportResultMapFragment.Score(consumelev1),
					new SportResultMapFragment.Score(steplev1), new SportResultMapFragment.Score(cadencelev1), new SportResultMapFragment.Score(distancelev2) });
		}
		catch (Exception e)
		{
		}
	}
}
