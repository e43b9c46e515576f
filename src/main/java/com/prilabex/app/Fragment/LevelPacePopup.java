/*
 * Builds a popup that sets the current run's pace, duration and distance beside target values, and
 * shows it as soon as it is constructed. The run values come from the fragment's srb and
 * application fields. The targets and level image are chosen from the stored "levelName"
 * preference and the fragment's gender, from fixed tables in the constructor. The close icon
 * dismisses the popup through LevelPaceDismissListener.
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

public class LevelPacePopup extends PopupWindow
{
	final SportResultMapFragment mapFragment;
	
	/**
	 * Constructing the popup also displays it, so callers must create it only after mapFragment's
	 * views, srb and preference helper are ready.
	 */
	public LevelPacePopup(SportResultMapFragment mapFragment, Context context)
	{
		super();
		
		this.mapFragment = mapFragment;

		View mMenuView = View.inflate(context, R.layout.d_a_pace_popup, null);

		TextView paceTextView = (TextView) mMenuView.findViewById(R.id.d_a_pace_popup_pace_value);

		TextView durationTextView = (TextView) mMenuView.findViewById(R.id.d_a_pace_popup_duration_value);
		TextView distanceTextView = (TextView) mMenuView.findViewById(R.id.d_a_pace_popup_distance_value);
		TextView targetpaceTextView = (TextView) mMenuView.findViewById(R.id.d_a_pace_popup_targetpace_value);
		TextView targetDurationTextView = (TextView) mMenuView.findViewById(R.id.d_a_pace_popup_targetduration_value);
		TextView targetdistanceTextView = (TextView) mMenuView.findViewById(R.id.d_a_pace_popup_targetdistance_value);

		ImageView closeImageView = (ImageView) mMenuView.findViewById(R.id.d_a_pace_popup_close);

		ImageView levelImageView = (ImageView) mMenuView.findViewById(R.id.d_a_pace_popup_level);

		RelativeLayout rootLayout = (RelativeLayout) mMenuView.findViewById(R.id.root_d_a_pace_popup_page);

		// The root is made visible before the slide-in animation starts, so the animation runs on
		// a shown view.
		rootLayout.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(context, R.anim.d_a_pace_popup_page_in);

		rootLayout.startAnimation(animation);

		// 配速
		SportChartUtils.showStatValue(mapFragment.context, null, paceTextView, "peisu", mapFragment.srb, mapFragment.prilaBexApplication.peisuStr);

		// distance
		durationTextView.setText(DataFormatUtils.showTimeCount(mapFragment.srb.getDuration()));
		// Distance is shown as the preformatted string held by the application, not recomputed
		// from srb.
		distanceTextView.setText(mapFragment.prilaBexApplication.resultDistance);

		// Each branch rereads "levelName" and compares it with a fixed level string. The first
		// match sets the level image and target values, and any unmatched or empty name falls
		// through to the final else.
		if (mapFragment.sharedPreferencesHelper.getString("levelName").equals("初涉小白"))
		{
			levelImageView.setImageResource(R.drawable.d_a_pace_level_1);

			// Gender "2" picks the first target set in every level; any other gender value gets
			// the second set.
			if (mapFragment.gender.equals("2"))
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "8'30''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(1080L));
				targetdistanceTextView.setText("2.00");
			}
			else
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "8'00''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(1500L));
				targetdistanceTextView.setText("3.00");
			}
		}
		else if (mapFragment.sharedPreferencesHelper.getString("levelName").equals("新起之秀"))
		{
			levelImageView.setImageResource(R.drawable.d_a_pace_level_2);

			if (mapFragment.gender.equals("2"))
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "7'40''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(960L));
				targetdistanceTextView.setText("2.00");
			}
			else
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "7'00''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(1260L));
				targetdistanceTextView.setText("3.00");
			}
		}
		else if (mapFragment.sharedPreferencesHelper.getString("levelName").equals("一代宗师"))
		{
			levelImageView.setImageResource(R.drawable.d_a_pace_level_4);

			if (mapFragment.gender.equals("2"))
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "5'45''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(2100L));
				targetdistanceTextView.setText("6.00");
			}
			else
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "5'15''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(2520L));
				targetdistanceTextView.setText("8.00");
			}
		}
		else if (mapFragment.sharedPreferencesHelper.getString("levelName").equals("超凡大神"))
		{
			levelImageView.setImageResource(R.drawable.d_a_pace_level_5);

			if (mapFragment.gender.equals("2"))
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "5'10''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(3060L));
				targetdistanceTextView.setText("10.00");
			}
			else
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "4'45''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(2820L));
				targetdistanceTextView.setText("10.00");
			}
		}
		else
		{
			// The default branch, for any name not listed above, uses the level 3 image and 5.00
			// as the target distance for both gender sets.
			levelImageView.setImageResource(R.drawable.d_a_pace_level_3);

			if (mapFragment.gender.equals("2"))
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "6'30''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(1920L));
				targetdistanceTextView.setText("5.00");
			}
			else
			{
				SportChartUtils.showStatValue(mapFragment.context, null, targetpaceTextView, "peisu", mapFragment.srb, "5'45''");
				targetDurationTextView.setText(DataFormatUtils.showTimeCount(1740L));
				targetdistanceTextView.setText("5.00");
			}
		}

		// The close listener receives this popup so it can dismiss exactly this window.
		closeImageView.setOnClickListener(new LevelPaceDismissListener(this, mapFragment));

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

		// The content view and size are set above before showing, because showAsDropDown displays
		// whatever content is set at that moment, anchored under view_2.
		showAsDropDown(mapFragment.view_2);

		this.update();

	}
}
