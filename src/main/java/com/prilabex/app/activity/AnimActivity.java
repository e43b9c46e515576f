/*
 * Runs the countdown before a sport session. It first picks the data source for SportService by
 * whether a device is connected. A text view plays an alpha animation, and each animation end
 * posts to handler, which lowers animCount and restarts the animation: 3, 2, 1, then "GO". When an
 * animation ends on "GO" or on empty text, the screen starts NewSportActivity with the user info,
 * the music-menu extras and "inOrOut", then finishes. onStart loads the user before onResume
 * starts the first animation.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.service.ServiceType;
import com.prilabex.app.service.SportService;
import com.prilabex.app.utils.AppUtil;

public class AnimActivity extends BaseActivity implements OnClickListener {

	TextView tvAnimText;
	Animation animAlphaDismiss;
	private RelativeLayout rlStartAnim;
	private Button sport_in_btn;
	private Button sport_out_btn;
	private Button sport_indoor_btn;
	private ImageButton finish_btn;
	/**
	 * Starts at 3 and drops by one per finished animation. When it reaches 0, the text becomes
	 * "GO".
	 */
	int animCount =3;
	/**
	 * 1 (the default) sends "out" and 0 (set by the indoor button) sends "in". At -1, set on back,
	 * no inOrOut extra is added.
	 */
	int go2Sport=1;
	UserInfoBean infoBean = null;
	boolean isOnline;
	/**
	 * Ensures the inOrOut extra is attached at most once.
	 */
	boolean hadStart;
	int onLineFmId;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Trace: the first animation shows the layout's text. Later ends give 2, then 1, then
			// 0 ("GO"). The end of the GO animation is what launches the session.
			animCount--;
			if(animCount==0) {
				tvAnimText.setText("GO");
			} else  
				tvAnimText.setText(animCount + "");

			tvAnimText.startAnimation(animAlphaDismiss);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_countdown);
		Intent intent = getIntent();
		if(intent!=null){
			isOnline = intent.getBooleanExtra("sportMusicMenu",false);
			// Defaults to -1 when the extra is missing, and is forwarded unchanged as
			// sportoutMusicMenuId.
			onLineFmId = intent.getIntExtra("sportMusicMenuId", -1);
		}
		animAlphaDismiss = AnimationUtils.loadAnimation(this, R.anim.say_main_alpha_dismiss);
		tvAnimText = (TextView) findViewById(R.id.tv_sport_anim_number);
		rlStartAnim = (RelativeLayout) findViewById(R.id.rl_startsport_anim);
		sport_in_btn = (Button) findViewById(R.id.sport_in_btn);
		sport_out_btn = (Button) findViewById(R.id.sport_out_btn);
		sport_indoor_btn = (Button) findViewById(R.id.sport_indoor_btn);
		finish_btn = (ImageButton) findViewById(R.id.finish_btn);
		sport_indoor_btn.setOnClickListener(this);
		finish_btn.setOnClickListener(this);
		//设定数据来源=》内置or第三方传感器
		if(MyApplication.isDeviceConnected){
			SportService.serviceType=ServiceType.Device;
		}else{
			SportService.serviceType=ServiceType.Sensor;
		}

		sport_in_btn.setVisibility(View.GONE);
		sport_out_btn.setVisibility(View.GONE);
		
		animAlphaDismiss.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 设计计数器->屏幕中间的动画计数器
				String strPreText = tvAnimText.getText().toString();

				// The empty-text case is what the indoor button triggers: it lets the session
				// start without waiting for the countdown to finish.
				if (strPreText.equals("GO") || strPreText.equals("")) {
					tvAnimText.setText("");
					Intent intent = new Intent();
					Bundle bundle =new Bundle();
					bundle.putSerializable("userinfo", infoBean);
					intent.putExtras(bundle);
					intent.putExtra("sportoutMusicMenu",isOnline);
					intent.putExtra("sportoutMusicMenuId",onLineFmId);
					if(go2Sport==0 && !hadStart) {
						intent.putExtra("inOrOut","in");
						hadStart =true;
					} else if(go2Sport==1 && !hadStart) {
						intent.putExtra("inOrOut","out");
						hadStart = true;
					}
					intent.setClass(AnimActivity.this, NewSportActivity.class);
					startActivity(intent);																				
					
					finish();

				} else {
					// After back is pressed, animCount is 0, so no further message is posted.
					if (animCount > 0)
						handler.sendEmptyMessage(0);
				}
			}
		});

	}
	
	void initUserInfo() {
		if (infoBean == null)
			infoBean = AppUtil.getUserInfo(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts the animation on the current text.
		tvAnimText.startAnimation(animAlphaDismiss);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initUserInfo();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		animAlphaDismiss.cancel();
		// Three spaces match neither "GO" nor "", and animCount is 0. So a pending animation end
		// neither launches the session nor schedules another tick.
		tvAnimText.setText("   ");
		animCount = 0;
		go2Sport = -1;
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sport_indoor_btn:
				go2Sport=0;
				// Blanking the text makes the next animation end start the session at once with
				// "in".
				tvAnimText.setText("");
				break;
			case R.id.finish_btn:
				onBackPressed();
				break;
			default:
				break;
		}
	}
}
