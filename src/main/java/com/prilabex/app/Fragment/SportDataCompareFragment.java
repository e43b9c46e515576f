/*
 * Shows two sport results side by side, each read from a field on prilaBexApplication: the one in
 * srb fills the upper row and the one in best_srb fills the lower row. onCreateView injects the
 * views and then calls initView, which fills both rows. Each row shows the date, pace, distance,
 * duration and calories, and picks a heart icon colour. The colour comes from average heart rate
 * against 220 minus the user's age, or, when that average is 0, from pace seconds against bounds
 * chosen by the stored "levelName". Tapping the upper row sets the "dataCompare" preference flag
 * and opens SportHistoryCompareActivity; onStart reads that flag to hide or show the hint views.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.activity.SportHistoryCompareActivity;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SportChartUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;

public class SportDataCompareFragment extends BaseFragment implements View.OnClickListener {

	private View view;
	@ViewInject(R.id.tv_compare_one_dateup)
	private TextView tv_compare_one_dateup;
	@ViewInject(R.id.tv_compare_one_datedown)
	private TextView tv_compare_one_datedown;

	/**
	 * 速度
	 */
	@ViewInject(R.id.tv_compare_one_peisuup)
	private TextView tv_compare_one_peisuup;
	@ViewInject(R.id.tv_compare_one_peisudown)
	private TextView tv_compare_one_peisudown;
	/**
	 * 公里数
	 */
	@ViewInject(R.id.tv_compare_one_gongliup)
	private TextView tv_compare_one_gongliup;
	@ViewInject(R.id.tv_compare_one_gonglidown)
	private TextView tv_compare_one_gonglidown;
	/**
	 * 时间
	 */
	@ViewInject(R.id.tv_compare_one_shijianup)
	private TextView tv_compare_one_shijianup;
	@ViewInject(R.id.tv_compare_one_shijiandown)
	private TextView tv_compare_one_shijiandown;

	/**
	 * 消耗
	 */
	@ViewInject(R.id.tv_compare_one_xiaohaoup)
	private TextView tv_compare_one_xiaohaoup;
	@ViewInject(R.id.tv_compare_one_xiaohaodown)
	private TextView tv_compare_one_xiaohaodown;

	@ViewInject(R.id.rl_compare_one)
	private RelativeLayout rl_compare_one;
	/**
	 * Preference store created in initView; setUpData, setDownData, onClick and onStart all use
	 * it, so initView must run before any of them.
	 */
	private SharedPreferencesHelper sp;

	/**
	 * 心率图标
	 */
	@ViewInject(R.id.iv_compare_onedown)
	private ImageView iv_compare_onedown;
	@ViewInject(R.id.iv_compare_oneup)
	private ImageView iv_compare_oneup;
	
	/**
	 * Second heart icon for the lower row; setDownData always gives it the same drawable as
	 * iv_compare_onedown.
	 */
	@ViewInject(R.id.iv_compare_onedown1)
	private ImageView iv_compare_onedown1;
	
	@ViewInject(R.id.iv_up)
	private ImageView iv_up;
	
	/**
	 * view_up, view_down, rl_tishi and iv_up are hint views that onStart hides together once the
	 * "dataCompare" flag is true.
	 */
	@ViewInject(R.id.view_up)
	private View view_up;
	@ViewInject(R.id.view_down)
	private View view_down;
	@ViewInject(R.id.rl_tishi)
	private RelativeLayout rl_tishi;
	@Override
	protected void onVisible(boolean isVisibleToUser) {
		
	}
	
	/**
	 * Order matters: sp and infoBean are set before the two row fillers, which read "levelName"
	 * from sp and the age from infoBean.
	 */
	private void initView() {
		sp = new SharedPreferencesHelper(getActivity());
		// Only loads the user when no UserInfoBean is already held, so a set value is kept.
		if (infoBean == null) {
			infoBean = AppUtil.getUserInfo(getActivity());
		}
		rl_compare_one.setOnClickListener(this);
		setUpData();
		setDownData();
	}

	/**
	 * Second date and distance labels for the lower row; setDownData writes the same text into
	 * them as into the primary lower-row labels.
	 */
	@ViewInject(R.id.tv_compare_one_datedown1)
	private TextView tv_compare_one_datedown1;
	@ViewInject(R.id.tv_compare_one_gonglidown1)
	private TextView tv_compare_one_gonglidown1;
	/**
	 * Fills the lower row from best_srb; unlike setUpData it does nothing when no best result is
	 * stored, so the lower row keeps its layout defaults.
	 */
	private void setDownData() {
		best_srb=prilaBexApplication.best_srb;
		if (best_srb!=null) {
			// Formats the start time as month-day hour:minute, for example 03-07 18:45, with the
			// device's default locale.
			SimpleDateFormat s = new SimpleDateFormat("MM-dd HH:mm");
			tv_compare_one_datedown.setText(s.format(best_srb.getStart_time()));
			tv_compare_one_datedown1.setText(s.format(best_srb.getStart_time()));
			if ("60'59''".equals(prilaBexApplication.best_peisuStr)) {
				prilaBexApplication.best_peisuStr="60'59''";
			}
			// The pace text is written into the label first because the icon logic below parses it
			// back out of the label.
			SportChartUtils.showStatValue(getActivity(), null,
					tv_compare_one_peisudown, "peisu", best_srb,
					prilaBexApplication.best_peisuStr);
			// Distance is formatted from the bean here, while the upper row takes a ready-made
			// string from prilaBexApplication.resultDistance.
			tv_compare_one_gonglidown.setText(DataFormatUtils
					.formatDouble2(best_srb.getAlldistance()));
			tv_compare_one_gonglidown1.setText(DataFormatUtils
					.formatDouble2(best_srb.getAlldistance()));
			tv_compare_one_shijiandown.setText(DataFormatUtils
					.showTimeCount(best_srb.getDuration()));
			tv_compare_one_xiaohaodown.setText(DataFormatUtils
					.formatDoubleToString(best_srb.getAllkilocalorie()));
			
			// Expects pace text of the form minutes'seconds''. For "5'30''" the split on ' drops
			// the trailing empty pieces and gives ["5","30"]; splitting "30" on '' leaves ["30"].
			String[] spStr=tv_compare_one_peisudown.getText().toString().split("'");
			
			//平均速度
			String[] split1 = spStr[1].split("''");
			
			
			// Pace in seconds: for "5'30''" this is 5*60+30 = 330. Text that does not match the
			// form throws from parseInt or from the array index.
			int miao=Integer.parseInt(spStr[0])*60+Integer.parseInt(split1[0]);
			
			// Estimated maximum heart rate of 220 minus age; age 30 gives 190. getAge must parse
			// as an integer.
			maxHeart_down = 220 - Integer.valueOf(infoBean.getAge());
			
			//设置心率值
			List<Integer> heartRate = DataFormatUtils.getInstance().analysisInteger(best_srb.getHeartRate());
			// When the recorded heart rate parses to null, no icon is set and the layout default
			// stays.
			if (heartRate!=null) {
				Integer integer=0;
				for (int i = 0; i < heartRate.size(); i++) {
					Integer heart=heartRate.get(i)	;
					integer+=heart;
				}
				// Integer division truncates: samples 140, 138 and 137 sum to 415 and average 138.
				pinjunHeart_down=integer/heartRate.size();
				// An average of 0 means no usable heart data, so the icon is chosen from pace
				// instead.
				if (pinjunHeart_down==0) {
					
					// "levelName" is read from preferences on each test; an absent or unmatched
					// name falls through to the last, default bounds.
					if ("初涉小白".equals(sp.getString("levelName"))) {
						//跑步配速 ： <6 6-7.5   7.5~8 >=8
						
						if (miao<360) {
							// In every pace branch a faster pace (fewer seconds) gives the hotter
							// colour: below the lowest bound is heart_red, the next band is
							// heart_hong, then heart_yellow, and at or above the top bound
							// heart_lv. The bands do not overlap, so testing yellow before hong
							// changes nothing. With the default bounds, 330 seconds gives
							// heart_yellow.
							iv_compare_onedown.setImageResource(R.drawable.heart_red);
							iv_compare_onedown1.setImageResource(R.drawable.heart_red);
						}else if(miao>=450&&miao<480){
							iv_compare_onedown.setImageResource(R.drawable.heart_yellow);
							iv_compare_onedown1.setImageResource(R.drawable.heart_yellow);
						}else if(miao>=360&&miao<450){
							iv_compare_onedown.setImageResource(R.drawable.heart_hong);
							iv_compare_onedown1.setImageResource(R.drawable.heart_hong);
						}else {
							iv_compare_onedown.setImageResource(R.drawable.heart_lv);
							iv_compare_onedown1.setImageResource(R.drawable.heart_lv);
						}
					}else if ("新起之秀".equals(sp.getString("levelName"))) {
						//跑步配速 ： <5:45 5:45-6:20   6:20-7 >=7
						
						if (miao<345) {
							iv_compare_onedown.setImageResource(R.drawable.heart_red);
							iv_compare_onedown1.setImageResource(R.drawable.heart_red);
						}else if(miao>=380&&miao<420){
							iv_compare_onedown.setImageResource(R.drawable.heart_yellow);
							iv_compare_onedown1.setImageResource(R.drawable.heart_yellow);
						}else if(miao>=345&&miao<380){
							iv_compare_onedown.setImageResource(R.drawable.heart_hong);
							iv_compare_onedown1.setImageResource(R.drawable.heart_hong);
						}else {
							iv_compare_onedown.setImageResource(R.drawable.heart_lv);
							iv_compare_onedown1.setImageResource(R.drawable.heart_lv);
						}
					}else if ("一代宗师".equals(sp.getString("levelName"))) {
						//跑步配速 ： <4:40 4:40-5:00   5:00-5:20 >=5:20
						
						
						if (miao<280) {
							iv_compare_onedown.setImageResource(R.drawable.heart_red);
							iv_compare_onedown1.setImageResource(R.drawable.heart_red);
						}else if(miao>=300&&miao<320){
							iv_compare_onedown.setImageResource(R.drawable.heart_yellow);
							iv_compare_onedown1.setImageResource(R.drawable.heart_yellow);
						}else if(miao>=280&&miao<300){
							iv_compare_onedown.setImageResource(R.drawable.heart_hong);
							iv_compare_onedown1.setImageResource(R.drawable.heart_hong);
						}else {
							iv_compare_onedown.setImageResource(R.drawable.heart_lv);
							iv_compare_onedown1.setImageResource(R.drawable.heart_lv);
						}
					}else if ("超凡大神".equals(sp.getString("levelName"))) {
						//跑步配速 ： <4:10 4:10-4:30   4:30-4:50 >=4:50
						
						if (miao<250) {
							iv_compare_onedown.setImageResource(R.drawable.heart_red);
							iv_compare_onedown1.setImageResource(R.drawable.heart_red);
						}else if(miao>=270&&miao<290){
							iv_compare_onedown.setImageResource(R.drawable.heart_yellow);
							iv_compare_onedown1.setImageResource(R.drawable.heart_yellow);
						}else if(miao>=250&&miao<270){
							iv_compare_onedown.setImageResource(R.drawable.heart_hong);
							iv_compare_onedown1.setImageResource(R.drawable.heart_hong);
						}else {
							iv_compare_onedown.setImageResource(R.drawable.heart_lv);
							iv_compare_onedown1.setImageResource(R.drawable.heart_lv);
						}
					}else {
						//跑步配速 ： <5 5-5:30   5:30-5:50 >=5:50
						
						if (miao<300) {
							iv_compare_onedown.setImageResource(R.drawable.heart_red);
							iv_compare_onedown1.setImageResource(R.drawable.heart_red);
						}else if(miao>=330&&miao<350){
							iv_compare_onedown.setImageResource(R.drawable.heart_yellow);
							iv_compare_onedown1.setImageResource(R.drawable.heart_yellow);
						}else if(miao>=300&&miao<330){
							iv_compare_onedown.setImageResource(R.drawable.heart_hong);
							iv_compare_onedown1.setImageResource(R.drawable.heart_hong);
						}else {
							iv_compare_onedown.setImageResource(R.drawable.heart_lv);
							iv_compare_onedown1.setImageResource(R.drawable.heart_lv);
						}
					}
				}
				else {
					// Zones of average to maximum: up to 0.6 heart_lv, up to 0.7 heart_yellow, up
					// to 0.8 heart_hong, above that heart_red. Example: 138/190 ≈ 0.726 gives
					// heart_hong.
					if (pinjunHeart_down/(double)maxHeart_down<=0.6) {
						iv_compare_onedown.setImageResource(R.drawable.heart_lv);
						iv_compare_onedown1.setImageResource(R.drawable.heart_lv);
					}else if (pinjunHeart_down/(double)maxHeart_down>0.6&&pinjunHeart_down/(double)maxHeart_down<=0.7) {
						iv_compare_onedown.setImageResource(R.drawable.heart_yellow);
						iv_compare_onedown1.setImageResource(R.drawable.heart_yellow);
					}else if (pinjunHeart_down/(double)maxHeart_down>0.7&&pinjunHeart_down/(double)maxHeart_down<=0.8) {
						iv_compare_onedown.setImageResource(R.drawable.heart_hong);
						iv_compare_onedown1.setImageResource(R.drawable.heart_hong);
					}else {
						iv_compare_onedown.setImageResource(R.drawable.heart_red);
						iv_compare_onedown1.setImageResource(R.drawable.heart_red);
					}
				}
			}
		}
	}
	/**
	 * 对比结果的数据
	 */
	private SportResultBean srb;
	/**
	 * User profile whose age drives the maximum heart rate for both rows.
	 */
	private UserInfoBean infoBean;
	
	/**
	 * Fills the upper row from prilaBexApplication.srb with no null check, so a result must be
	 * stored there before the fragment builds its view.
	 */
	private void setUpData() {
		srb=prilaBexApplication.srb;
		SimpleDateFormat s = new SimpleDateFormat("MM-dd HH:mm");
		tv_compare_one_dateup.setText(s.format(srb.getStart_time()));
		if ("60'59''".equals(prilaBexApplication.peisuStr)) {
			prilaBexApplication.peisuStr="60'59''";
		}
		SportChartUtils.showStatValue(getActivity(), null,
				tv_compare_one_peisuup, "peisu", srb,
				prilaBexApplication.peisuStr);
		// Distance comes as a preformatted string, not from srb.
		tv_compare_one_gongliup.setText(prilaBexApplication.resultDistance);
		tv_compare_one_shijianup.setText(DataFormatUtils
				.showTimeCount(srb.getDuration()));
		tv_compare_one_xiaohaoup.setText(DataFormatUtils
				.formatDoubleToString(srb.getAllkilocalorie()));
		
		//判断心率图标
		String[] spStr=tv_compare_one_peisuup.getText().toString().split("'");
		
		//平均速度
		String[] split1 = spStr[1].split("''");
		
		
		// Same pace-to-seconds parse as the lower row; "6'15''" gives 6*60+15 = 375.
		int miao=Integer.parseInt(spStr[0])*60+Integer.parseInt(split1[0]);
		
		maxHeart = 220 - Integer.valueOf(infoBean.getAge());
		
		//设置心率值
		List<Integer> heartRate = DataFormatUtils.getInstance().analysisInteger(srb.getHeartRate());
		// Same icon rules as setDownData, but only the single upper-row icon iv_compare_oneup is
		// set.
		if (heartRate!=null) {
			Integer integer=0;
			for (int i = 0; i < heartRate.size(); i++) {
				Integer heart=heartRate.get(i)	;
				integer+=heart;
			}
			pinjunHeart=integer/heartRate.size();
			// Zero average falls back to pace bands by level; with "初涉小白" and 375 seconds the 360
			// to 449 band gives heart_hong.
			if (pinjunHeart==0) {
				
				if ("初涉小白".equals(sp.getString("levelName"))) {
					//跑步配速 ： <6 6-7.5   7.5~8 >=8
					
					if (miao<360) {
						iv_compare_oneup.setImageResource(R.drawable.heart_red);
					}else if(miao>=450&&miao<480){
						iv_compare_oneup.setImageResource(R.drawable.heart_yellow);
					}else if(miao>=360&&miao<450){
						iv_compare_oneup.setImageResource(R.drawable.heart_hong);
					}else {
						iv_compare_oneup.setImageResource(R.drawable.heart_lv);
					}
				}else if ("新起之秀".equals(sp.getString("levelName"))) {
					//跑步配速 ： <5:45 5:45-6:20   6:20-7 >=7
					
					if (miao<345) {
						iv_compare_oneup.setImageResource(R.drawable.heart_red);
					}else if(miao>=380&&miao<420){
						iv_compare_oneup.setImageResource(R.drawable.heart_yellow);
					}else if(miao>=345&&miao<380){
						iv_compare_oneup.setImageResource(R.drawable.heart_hong);
					}else {
						iv_compare_oneup.setImageResource(R.drawable.heart_lv);
					}
				}else if ("一代宗师".equals(sp.getString("levelName"))) {
					//跑步配速 ： <4:40 4:40-5:00   5:00-5:20 >=5:20
					
					
					if (miao<280) {
						iv_compare_oneup.setImageResource(R.drawable.heart_red);
					}else if(miao>=300&&miao<320){
						iv_compare_oneup.setImageResource(R.drawable.heart_yellow);
					}else if(miao>=280&&miao<300){
						iv_compare_oneup.setImageResource(R.drawable.heart_hong);
					}else {
						iv_compare_oneup.setImageResource(R.drawable.heart_lv);
					}
				}else if ("超凡大神".equals(sp.getString("levelName"))) {
					//跑步配速 ： <4:10 4:10-4:30   4:30-4:50 >=4:50
					
					if (miao<250) {
						iv_compare_oneup.setImageResource(R.drawable.heart_red);
					}else if(miao>=270&&miao<290){
						iv_compare_oneup.setImageResource(R.drawable.heart_yellow);
					}else if(miao>=250&&miao<270){
						iv_compare_oneup.setImageResource(R.drawable.heart_hong);
					}else {
						iv_compare_oneup.setImageResource(R.drawable.heart_lv);
					}
				}else {
					//跑步配速 ： <5 5-5:30   5:30-5:50 >=5:50
					
					if (miao<300) {
						iv_compare_oneup.setImageResource(R.drawable.heart_red);
					}else if(miao>=330&&miao<350){
						iv_compare_oneup.setImageResource(R.drawable.heart_yellow);
					}else if(miao>=300&&miao<330){
						iv_compare_oneup.setImageResource(R.drawable.heart_hong);
					}else {
						iv_compare_oneup.setImageResource(R.drawable.heart_lv);
					}
				}
			}
			else {
				// Example: age 40 gives a maximum of 180; an average of 100 gives about 0.556, so
				// heart_lv.
				if (pinjunHeart/(double)maxHeart<=0.6) {
					iv_compare_oneup.setImageResource(R.drawable.heart_lv);
				}else if (pinjunHeart/(double)maxHeart>0.6&&pinjunHeart/(double)maxHeart<=0.7) {
					iv_compare_oneup.setImageResource(R.drawable.heart_yellow);
				}else if (pinjunHeart/(double)maxHeart>0.7&&pinjunHeart/(double)maxHeart<=0.8) {
					iv_compare_oneup.setImageResource(R.drawable.heart_hong);
				}else {
					iv_compare_oneup.setImageResource(R.drawable.heart_red);
				}
			}
		}
	}
	/**
	 * The maximum and average values for the upper row (no suffix) and the lower row (_down
	 * suffix) are kept separately so filling one row does not overwrite the other's values.
	 */
	private int maxHeart = 0;
	private int maxHeart_down = 0;
	private Integer pinjunHeart = 0;
	private Integer pinjunHeart_down = 0;

	/**
	 * 最好成绩对比结果的数据
	 */
	private SportResultBean best_srb = new SportResultBean();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			// The flag is saved before the launch so that onStart, which runs again when this
			// screen returns, hides the hint views.
			case R.id.rl_compare_one:
				sp.putBoolean("dataCompare", true);
				Intent dataCompare = new Intent(getActivity(),SportHistoryCompareActivity.class);
				// Launched through the host activity with request code 1, so the result is
				// delivered to the activity's onActivityResult rather than this fragment's.
				getActivity().startActivityForResult(dataCompare, 1);
				break;
	
			default:
				break;
		}
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without attaching; the fragment machinery adds the returned view to container.
		view = inflater.inflate(R.layout.fragmeng_data_compare, container,
				false);
		// Injection has to happen before initView, which dereferences the injected views.
		yohyow.andrIoLib.annotation.ViewInjector.inject(this, view);
		initView();
		return view;
	}

	/**
	 * On destroy, pops each entry counted on the fragment manager's back stack.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
		// The count is taken once up front; popBackStack is asynchronous, so the pops are queued
		// rather than done during the loop.
		for (int i = 0; i < backStackEntryCount; i++) {
			getFragmentManager().popBackStack();
		}
	}
	/**
	 * Runs on each start, including after returning from the history screen, so the hint views
	 * follow the latest "dataCompare" value.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// The flag is only ever set to true in the code here, so once set the hint views stay
		// hidden on every later start.
		if (sp.getBoolean("dataCompare")) {
			view_up.setVisibility(View.GONE);
			view_down.setVisibility(View.GONE);
			rl_tishi.setVisibility(View.GONE);
			iv_up.setVisibility(View.GONE);
		}else {
			view_up.setVisibility(View.VISIBLE);
			view_down.setVisibility(View.VISIBLE);
			rl_tishi.setVisibility(View.VISIBLE);
			iv_up.setVisibility(View.VISIBLE);
			
		}
	}

}
