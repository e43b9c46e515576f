/*
 * Settings screen for voice broadcast during sport. It restores saved targets and thresholds from
 * SharedPreferencesHelper into labels, expands or collapses three sections, opens related screens,
 * and lets the user pick values in wheel dialogs. Each picker row builds a PopupWindowsTIME with a
 * type code and an option array. Its OK listener writes the chosen value back into this activity's
 * public count fields, labels and preferences. A receiver registered in onCreate and removed in
 * onDestroy listens for SportTarget broadcasts and refreshes the sport-goal label from the stored
 * destination.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.prilabex.app.R;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.view.SlipButton;
import com.prilabex.app.view.SwitchChangeListener;
import com.prilabex.app.view.WheelView;

import java.util.Arrays;

@SuppressLint("NewApi")
public class Old_HelperSetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These are the wheel options. The OK listener parses time, juli and rate entries with
	 * parseInt and the rest with parseFloat, so every entry must stay numeric.
	 */
	private static String[] time = { "5", "10","30", "60" };
	private static String[] juli = { "1", "3","5", "10" };
	private static String[] maxspeed = { "15", "20","25", "30" };// 丛15到30
	/**
	 * Stays null until onCreate fills both arrays from string resources, which needs a live
	 * Context. The OK listener compares picks against those same resources.
	 */
	private static String[] headrate_area = null;//区域值
	private static String[] headrate_def = null;//默认值
	private static String[] speed = { "3", "5","10", "20" };// 丛3到20
	private static String[] temp = { "36.0","36.5", "37.0", "37.5","38.0","38.5","39.0" };
	private static String[] rate = { "140", "150","160", "170","180","190","200" };
	private static String[] peisu = { "3", "4","5", "6","7","8","9","10" };
	/**
	 * Flipped by gov's animation callback, not by the section toggles in onClick.
	 */
	public boolean isDown;
	public int juliCount,timeCount;
	public float maxSpeedCount,speedCount,peisuCount,tempCount;
	public int rateCount;
	/**
	 * Type codes handed to PopupWindowsTIME. Each value must match the case numbers used for the
	 * dialog title and in the OK listener.
	 */
	private static int JULI = 1,TIME=2, RATE = 3, TEMP = 4, SPEED = 5, MAXSPEED = 6,PEISU=7,HEADRATE_AREA=8,HEADRATE_DEF=9;
	
	private LinearLayout yushe_bobaoguizhe,yushe_bobaoheadrate;
	private RelativeLayout tv1, tv3,tv4,tv5, tv6, tv7, tv8, tv9,tv10,tv12, tv11,tv13,mHeadRate_Bobao,mHeadRate_Area,mHeadRate_Def;
	private RelativeLayout sou_open_relat;
    private ImageView row_img;
    TextView tx_yundong_mubiao;
	/**
	 * Expanded state of the broadcast-rule, other-settings and heart-rate sections. All three
	 * start false, so the first click on each row expands it.
	 */
	private boolean isonclik_one,isonclik_two,isonclik_headrate;
	private SlipButton save_pic ;
	
	
	/**
	 * Package-private, like sharedPreferencesHelper, so the OK listener in this package can write
	 * to them directly.
	 */
	TextView jl_time,jl_num,xinlv,tiwen,pjshudu,peishu,maxshudu,hrate_area,hrate_def;
	SharedPreferencesHelper sharedPreferencesHelper;
	/**
	 * Holds the last text chosen in the heart-rate area and default pickers; in the code shown,
	 * only the OK listener sets these.
	 */
	public String headrate_area_value,headrate_def_value;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Rebuilt from resources on every create, with the default entry first in both arrays.
		headrate_area = new String[] {getResources().getString(R.string.string_default),getResources().getString(R.string.string_old_headrate), getResources().getString(R.string.string_new_headrate) };
		headrate_def = new String[] {getResources().getString(R.string.string_default),getResources().getString(R.string.string_def_headrate)};
		setContentView(R.layout.activity_old_helpset);
		
		sharedPreferencesHelper = new SharedPreferencesHelper(Old_HelperSetActivity.this);
		
		Intent intent = getIntent();
	    String state=intent.getStringExtra("from");
	    // Registered before any view lookup and paired with unregisterReceiver in onDestroy. The
	    // OK listener's distance and time cases send this action.
	    IntentFilter intentFilter = new IntentFilter("SportTarget");
	    registerReceiver(myBroadcastReceiver,intentFilter);
	    
		findViewById(R.id.backlog).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Old_HelperSetActivity.this.finish();
			}
		});
		
		
		tx_yundong_mubiao   =(TextView)findViewById(R.id.tx_yundong_mubiao) ;
		yushe_bobaoguizhe = (LinearLayout)findViewById(R.id.yushe_bobaoguizhe);
		yushe_bobaoheadrate = (LinearLayout) findViewById(R.id.yushe_bobaoheadrate);
		
		tv1 = (RelativeLayout) findViewById(R.id.touyingguizhe);//语音播报
		tv3 = (RelativeLayout) findViewById(R.id.julisetting);//距离
		tv4=(RelativeLayout)findViewById(R.id.timesetting);//时间
		
		tv5 = (RelativeLayout) findViewById(R.id.othersetting);//其它
		tv6 = (RelativeLayout) findViewById(R.id.xinlvsetting);//心率
		tv7 = (RelativeLayout) findViewById(R.id.wendusetting);//温度
		tv8 = (RelativeLayout) findViewById(R.id.pjssetting);
		tv9 = (RelativeLayout) findViewById(R.id.peisusetting);//配速
		tv10 = (RelativeLayout) findViewById(R.id.maxspeedsetting);//最高速度
		tv12 = (RelativeLayout) findViewById(R.id.musicsetting);//配乐设置
		tv11 = (RelativeLayout) findViewById(R.id.yindaosetting);//音乐库
		tv13 = (RelativeLayout) findViewById(R.id.setting_download);
		mHeadRate_Bobao = (RelativeLayout) findViewById(R.id.headrate_setting);//心率播报
		mHeadRate_Area = (RelativeLayout) findViewById(R.id.headrate_area);//区域值
		mHeadRate_Def = (RelativeLayout) findViewById(R.id.headrate_def);//默认值
		
		jl_num = (TextView)findViewById(R.id.tv_jl_num);
		jl_time = (TextView)findViewById(R.id.tv_jl_time);
		xinlv = (TextView)findViewById(R.id.tv_max_xinlv);
		tiwen = (TextView)findViewById(R.id.tv_max_tiwen);
		pjshudu = (TextView)findViewById(R.id.tv_pj_shudu);
		peishu = (TextView)findViewById(R.id.tv_pei_shu);
		hrate_area = (TextView) findViewById(R.id.tv_headrate_area);
		hrate_def = (TextView) findViewById(R.id.tv_headrate_def);
		maxshudu = (TextView)findViewById(R.id.tv_max_shudu);
		String speakType=sharedPreferencesHelper.getString("speakType");
		int typeDate=sharedPreferencesHelper.getInt("typeDate");
		// speakType says which of the two labels typeDate belongs to. For example, juli with 5
		// shows 5km and clears the time label, while an empty type leaves both labels as laid out.
		if(!speakType.isEmpty()){
			if(speakType.equals("time")){
				jl_time.setText(typeDate + "min");
				jl_num.setText("");
			}
			 if(speakType.equals("juli")){
				jl_time.setText("");
				jl_num.setText(typeDate + "km");
			}
		}

		sou_open_relat = (RelativeLayout) findViewById(R.id.sou_open);
		save_pic = (SlipButton) findViewById(R.id.save_pic);
		
		//点击跳绳语音播报时间或者距离后，显示时间显示控件
		if (sharedPreferencesHelper.getBoolean("speakSwitchState") ){
			save_pic.setCheck(sharedPreferencesHelper.getBoolean("speakSwitchState") );
			findViewById(R.id.sou_open_relat).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.sou_open_relat).setVisibility(View.GONE);
		}
		// Each toggle saves speakSwitchState, which the restore step above reads on the next
		// create.
		save_pic.setOnChangedListener(new SwitchChangeListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				if(CheckState){
					findViewById(R.id.sou_open_relat).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.sou_open_relat).setVisibility(View.GONE);
				}
				sharedPreferencesHelper.putBoolean("speakSwitchState", CheckState);
			}
		});
    
		row_img=(ImageView)findViewById(R.id.setting_row_imge);
		
		// Runs only after all labels are found, since it writes into them.
		inityushedate();
		
		tv1.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
		tv7.setOnClickListener(this);
		tv8.setOnClickListener(this);
		tv9.setOnClickListener(this);
		tv10.setOnClickListener(this);
		tv12.setOnClickListener(this);
		tv11.setOnClickListener(this);
		tv13.setOnClickListener(this);
		
		mHeadRate_Bobao.setOnClickListener(this);
		mHeadRate_Area.setOnClickListener(this);
		mHeadRate_Def.setOnClickListener(this);

		// Must come after the setOnClickListener calls. Android's setOnClickListener makes a view
		// clickable, so an earlier setClickable(false) would be undone. Only a "from" extra of AA
		// enables the music row.
		if(state!=null && state.equals("AA")){
				
				row_img.setImageDrawable(Old_HelperSetActivity.this.getResources().getDrawable(R.drawable.setting_right_iocn));
				tv12.setClickable(true);
		}else{
			
			row_img.setImageDrawable(Old_HelperSetActivity.this.getResources().getDrawable(R.drawable.heart_download));
			tv12.setClickable(false);
		}
		
	}
	/**
	 * 初始化语音播报的数据
	 */ 
	private void inityushedate(){
		// Each label is filled only when its stored number is above 0, so a missing or zero
		// preference leaves the layout's text in place.
		if (sharedPreferencesHelper.getInt("heartRate") > 0){
			xinlv.setText( sharedPreferencesHelper.getInt("heartRate")+"BPM");
		}
		if (sharedPreferencesHelper.getFloat("temperature") > 0){
			tiwen.setText(sharedPreferencesHelper.getFloat("temperature")+"°c");
		}
		
		if (sharedPreferencesHelper.getFloat("speed") > 0){
			pjshudu.setText( sharedPreferencesHelper.getFloat("speed") +"km/h");
		}
		
		if (sharedPreferencesHelper.getFloat("peisu") > 0){
			peishu.setText(sharedPreferencesHelper.getFloat("peisu")+"min");
		}
		if (sharedPreferencesHelper.getFloat("maxSpeed") > 0){
			maxshudu.setText( sharedPreferencesHelper.getFloat("maxSpeed")+"km/h");
		}
		
		// A stored 90 shows as 90BPM. The default choice stores 0, so nothing new is shown here.
		if (sharedPreferencesHelper.getInt("heartRateArea") > 0){
			hrate_area.setText(sharedPreferencesHelper.getInt("heartRateArea")+"BPM");
		}
	
	};//初始化语音播报的数据

	/** 隐藏和展开。 */ 
	public void gov(final View view){
		  // The start and end values are View.GONE and View.VISIBLE in an order chosen by isDown.
		  // The update callback sets visibility from isDown and flips isDown on each call, rather
		  // than reading the animated value.
		  ValueAnimator valueAnimator;
		  if (!isDown){// 如果没有下拉那就是隐藏的，点击展示出来
		   valueAnimator = ValueAnimator.ofInt(View.GONE,View.VISIBLE);
		  } else {// 已经显示出来了，点击就是隐藏
		   valueAnimator = ValueAnimator.ofInt(View.VISIBLE,View.GONE);
		  }
		  valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		   
		   @Override
		   public void onAnimationUpdate(ValueAnimator animation) {
		    
		    if(!isDown){// 默认是隐藏的，是展开
		     view.setVisibility(View.GONE);
		    }else{// 显示出来，点击就是隐藏
		     view.setVisibility(View.VISIBLE);
		    }
		    isDown = !isDown;
		   }
		  });
		   valueAnimator.setDuration(300).start();
	}
	
	
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked row's id. Three rows open other activities, three toggle a
		// section and its arrow icon, and the other nine open a picker dialog.
		switch (v.getId()) {		
		case R.id.yindaosetting:
			Intent intent = new Intent();
			intent.setClass(Old_HelperSetActivity.this, MusicSetting.class);
			startActivity(intent);
			break;
		case R.id.musicsetting:
			// Reuses the intent variable declared in the previous case. Java scopes it to the
			// whole switch, but it must be assigned again here.
			intent  = new Intent();
			intent.setClass(Old_HelperSetActivity.this, SportSettingActivity.class);
			startActivity(intent);
			
			break;
		case R.id.touyingguizhe://语音播报
			// Each toggle changes its flag, the section's visibility and the arrow drawable
			// together, so they stay in step.
			if (isonclik_one) {
				//开启收缩
				isonclik_one = false;
				yushe_bobaoguizhe.setVisibility(View.GONE);
				((ImageView) findViewById(R.id.childitem_old_message_down_icon)).setImageDrawable(getResources().getDrawable(R.drawable.setting_list_arrow));
			} else {
				//开启展开
				isonclik_one = true;
				yushe_bobaoguizhe.setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.childitem_old_message_down_icon)).setImageDrawable(getResources().getDrawable(R.drawable.setting_list_arrow_down));
			}
			break;
		 case R.id.julisetting:
			 // The constructor shows its own dialog, so no reference is kept here; the OK and
			 // Cancel listeners hold the popup.
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),JULI,juli);
		   break;
		 case R.id.timesetting:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),TIME,time);
		   break;
		   
		 case R.id.xinlvsetting:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),RATE,rate);
		   break;
		 case R.id.othersetting:
				if (isonclik_two) {
					//开启收缩
					isonclik_two = false;
					findViewById(R.id.touying_New_ScrollView).setVisibility(View.GONE);
					((ImageView) findViewById(R.id.childitem_old_message_display_down_icon)).setImageDrawable(getResources().getDrawable(R.drawable.setting_list_arrow));
				} else {
					//开启展开
					isonclik_two = true;
					findViewById(R.id.touying_New_ScrollView).setVisibility(View.VISIBLE);
					((ImageView) findViewById(R.id.childitem_old_message_display_down_icon)).setImageDrawable(getResources().getDrawable(R.drawable.setting_list_arrow_down));
				}
			    break;
		
		 case R.id.wendusetting:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),TEMP,temp);
		   break;   
		 case R.id.pjssetting:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),SPEED,speed);
		   break;
		 case R.id.peisusetting:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),PEISU,peisu);
		   break;
		 case R.id.maxspeedsetting:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),MAXSPEED,maxspeed);
		   break;
		 case R.id.setting_download:
			 Intent intent1=new Intent();
			 intent1.setClass(Old_HelperSetActivity.this, OfflineMapActivity.class);
			 startActivity(intent1);
		   break; 
		 case R.id.headrate_def:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),HEADRATE_DEF,headrate_def);//默认值
		   break;   
		 case R.id.headrate_area:
			 new PopupWindowsTIME(Old_HelperSetActivity.this, findViewById(R.id.setting_rl),HEADRATE_AREA,headrate_area);//区域值
		   break;  
		 case R.id.headrate_setting:
			        if (isonclik_headrate) {
					
					isonclik_headrate = false;
					yushe_bobaoheadrate.setVisibility(View.GONE);
					((ImageView) findViewById(R.id.childitem_headret_setting_icon)).setImageDrawable(getResources().getDrawable(R.drawable.setting_list_arrow));
					
				} else {
					//开启展开
					isonclik_headrate = true;
					yushe_bobaoheadrate.setVisibility(View.VISIBLE);
					((ImageView) findViewById(R.id.childitem_headret_setting_icon)).setImageDrawable(getResources().getDrawable(R.drawable.setting_list_arrow_down));
				}
			 break;  
		}
	}
	
	/**
	 * A one-shot wheel picker. The constructor builds and shows a full-screen dialog, titles it by
	 * type, loads the option array and wires the OK and Cancel listeners, while startposition
	 * tracks the last index the wheel reported.
	 */
	class PopupWindowsTIME implements View.OnClickListener {
		/**
		 * startposition starts at 0. The OK listener reads it to decide whether to take the
		 * wheel's current item.
		 */
		int startposition,type;
		Dialog instanceDialog;
		public PopupWindowsTIME(Context mContext, View parent,int type,String[] numbers) {
			this.type=type;
			View view = View.inflate(mContext, R.layout.push_popupwindows3, null);
			instanceDialog = new Dialog(mContext,R.style.transparentbg);
			instanceDialog.setContentView(view);
			// 显示窗口
			instanceDialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The dialog is shown before the wheel is filled and the listeners are attached. This
			// is fine because the rest of the constructor runs on the same thread before the
			// dialog can receive input.
			instanceDialog.show();
			TextView text = (TextView) view.findViewById(R.id.textView);
			// Titles follow the same type codes as JULI through HEADRATE_DEF; an unknown code
			// keeps the layout's title.
			switch (type) {
			case 1:
				text.setText("距离设置");
				break;
			case 2:
				text.setText("时间设置");
				break;
			case 3:
				text.setText("心率设置");
				break;
			case 4:
				text.setText("温度设置");
				break;
			case 5:
				text.setText("平均速度设置");
				break;
			case 6:
				text.setText("最高速度设置");
				break;
			case 7:
				text.setText("配速设置");
				break;
			case 8:
				text.setText("区域值");
				break;
			case 9:
				text.setText("默认值");
				break;
			default:
				break;
			}
			WheelView wheel = (WheelView) view.findViewById(R.id.wheel_age);
			wheel.setOffset(1);
			wheel.setItems(Arrays.asList(numbers));
			// The wheel starts at index 2, for example 30 in time or 5 in juli.
			wheel.setSeletion(2);
			Button Ok = (Button) view.findViewById(R.id.boxAlertOK);
			Ok.setOnClickListener(new OldHelperSetActivityPopupOkListener(this, Old_HelperSetActivity.this, type, wheel));
			Button Cancel = (Button) view.findViewById(R.id.boxAlertCel);
			Cancel.setOnClickListener(new OldHelperSetActivityPopupCancelListener(this, Old_HelperSetActivity.this));
			// Records each new index the wheel reports; a repeat of the current index returns
			// without change.
			wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					if (startposition == selectedIndex ) {
						return;
					} else {
						startposition = selectedIndex;
					}
				}
			});

		}

		@Override
		public void onClick(View v) {
		
		}
	}
	
	
	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// sportDestination picks the goal unit. Time is stored in milliseconds, and integer
			// division by 60000 rounds down, so 1800000 shows 30min and 90000 shows 1min. Any
			// value other than the four handled leaves the label as it was.
			if(sharedPreferencesHelper.getString("sportDestination").equals("mubiao_time")){
				tx_yundong_mubiao.setText(sharedPreferencesHelper.getLong("sportDestinationTime")/60000+"min");
			}
			if(sharedPreferencesHelper.getString("sportDestination").equals("mubiao_juli")){
				tx_yundong_mubiao.setText(sharedPreferencesHelper.getFloat("sportDestinationDistance")+"km");
			}
			if(sharedPreferencesHelper.getString("sportDestination").equals("mubiao_kaluli")){
				// Calories take their unit from a string resource instead of a fixed suffix.
				tx_yundong_mubiao.setText(sharedPreferencesHelper.getInt("sportDestinationCalorie")+getResources().getString(R.string.Reception_cal));}
			if(sharedPreferencesHelper.getString("sportDestination").equals("nosetting")){
				tx_yundong_mubiao.setText("");
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate. Without it, the receiver would stay registered
		// after the activity is gone, and Android reports a leaked receiver.
		unregisterReceiver(myBroadcastReceiver);
	}
	
}
