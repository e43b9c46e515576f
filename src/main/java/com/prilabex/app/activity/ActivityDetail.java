/*
 * Shows one event passed in the serializable intent extra "rpact" and lets the current user sign
 * up for it. onCreate runs initView, then initUserInfo, then initData. initData depends on
 * rpActInfoBean, which initView reads from the intent, so that order matters. initData fills the
 * texts, the state button, the main image and up to three prize slots. Tapping the state button
 * sends a registration through mFindServices unless the event's isend value is 2.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.RpActInfoBean;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;
import yohyow.andrIoLib.image.BitmapTools;

public class ActivityDetail extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.activity_selectimg_back)
	TextView activity_selectimg_back;
	@ViewInject(R.id.activity_state)
	Button activity_state;
	@ViewInject(R.id.image_1)
	ImageView activityImage;
	@ViewInject(R.id.activity_title2)
	TextView activity_title2;
	@ViewInject(R.id.activity_name)
	TextView activity_name;
	@ViewInject(R.id.activity_ac_time)
	TextView activity_ac_time;
	@ViewInject(R.id.activity_ac_adr)
	TextView activity_ac_adr;
	@ViewInject(R.id.activity_ac_ental)
	TextView activity_ac_ental;
	@ViewInject(R.id.activity_ac_prize)
	private TextView activity_ac_prize;
	@ViewInject(R.id.activity_usr_title)
	private TextView activity_title;
	@ViewInject(R.id.ll_prize)
	LinearLayout ll_prize;
	@ViewInject(R.id.activity_intro)
	TextView activity_intro;
	@ViewInject(R.id.prize_layout1)
	RelativeLayout prize_layout1;
	@ViewInject(R.id.prize_layout2)
	RelativeLayout prize_layout2;
	@ViewInject(R.id.prize_layout3)
	RelativeLayout prize_layout3;
	@ViewInject(R.id.prize_image1)
	ImageView prize_image1;
	@ViewInject(R.id.prize_image2)
	ImageView prize_image2;
	@ViewInject(R.id.prize_image3)
	ImageView prize_image3;
	@ViewInject(R.id.prize_text1)
	TextView prize_text1;
	@ViewInject(R.id.prize_text2)
	TextView prize_text2;
	@ViewInject(R.id.prize_text3)
	TextView prize_text3;
	@ViewInject(R.id.iv_image_tou)
	private LinearLayout iv_image_tou;
	@ViewInject(R.id.activity_org_head)// 机构头像
	private ImageView activity_org_head;
	@ViewInject(R.id.activity_org)// 机构名
	TextView activity_org;
	@ViewInject(R.id.activity_time_detail)
	TextView activity_time_detail;
	/**
	 * Assigned from MyApplication inside initData only when an event bean exists.
	 */
	private BitmapTools bitmapTools;

	/**
	 * Stays null when the intent lacks "rpact". initData then leaves every view at its layout
	 * default, and the state button click does nothing.
	 */
	private RpActInfoBean rpActInfoBean;
	private UserInfoBean userInfoBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		ViewInjector.inject(this);
		initView();
		initUserInfo();
		initData();
	}

	void initUserInfo() {
		userInfoBean = AppUtil.getUserInfo(this);
	}

	void initView() {
		// The rounded bitmap from AppUtil.getRoundCornerImage_find becomes the background of the
		// header layout.
		iv_image_tou.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage_find(this)));

		Bitmap bmpWeb = BitmapFactory.decodeResource(getResources(), R.drawable.head_icon);
		Drawable wlevel = new BitmapDrawable(AppUtil.getRoundCornerImage(bmpWeb, 120));
		activity_org_head.setBackgroundDrawable(wlevel);

		Intent intent = getIntent();
		// The null check on the extra keeps rpActInfoBean null instead of casting a missing value.
		if (intent != null && intent.getSerializableExtra("rpact") != null)
			rpActInfoBean = (RpActInfoBean) getIntent().getSerializableExtra("rpact");

		activity_selectimg_back.setOnClickListener(this);
		activity_state.setOnClickListener(this);
	}

	void initData() {

		if (rpActInfoBean != null) {
			// An isend value of 2 gives the ended label on a flat gray background. Any other value
			// gives the sign-up label with the selector_login_in background.
			if (rpActInfoBean.getIsend() == 2) {
				activity_state.setText("活动已结束");
				activity_state.setBackgroundColor(Color.parseColor("#999999"));
			} 
			else {
				activity_state.setText("我要报名");
				activity_state.setBackgroundResource(R.drawable.selector_login_in);
			}
			bitmapTools = MyApplication.bitmapTools;
			activity_title.setText(rpActInfoBean.getTypename());
			activity_title2.setText(rpActInfoBean.getTypename());
			activity_name.setText(rpActInfoBean.getName());
			activity_ac_adr.setText(rpActInfoBean.getPlace());
			// historyDateformat splits the time. Its first three elements are joined with "-":
			// parts a, b and c give "a-b-c". The same string goes into both time views. With no
			// time, both keep their layout text.
			if (rpActInfoBean.getTime() != null && !TextUtils.isEmpty(rpActInfoBean.getTime().toString())) {
				String[] date = DataFormatUtils.historyDateformat(rpActInfoBean.getTime());
				String time = date[0] + "-" + date[1] + "-" + date[2];
				activity_ac_time.setText(time);
				activity_time_detail.setText(time);
			}
			// Adding "" makes the join count a String. setText with a bare int would be looked up
			// as a resource id.
			activity_ac_ental.setText(rpActInfoBean.getJoinnum() + "");
			activity_intro.setText(rpActInfoBean.getIntroduction());

			List<String> prizeurl = rpActInfoBean.getPrizeurl();

			// Image URLs from the bean are relative and get Constants.IP_ADDRESS prefixed. No
			// request is made for an empty main image URL.
			if (!TextUtils.isEmpty(rpActInfoBean.getImageurl()))
				bitmapTools.display(activityImage, Constants.IP_ADDRESS + rpActInfoBean.getImageurl());
			// A null prize list is treated as empty, so the size checks below need no null checks.
			if (prizeurl == null)
				prizeurl = new ArrayList<String>();
			// With no prizes, the whole prize section and its label are hidden. The three checks
			// below then mark every slot INVISIBLE.
			if (prizeurl.size() == 0) {
				ll_prize.setVisibility(View.GONE);
				activity_ac_prize.setVisibility(View.GONE);
			}
			// Slot i (counting from 0) is filled only when size > i. For example, size 2 fills
			// slots 1 and 2 and leaves slot 3 INVISIBLE, still holding its space. URLs past the
			// third are ignored.
			if (prizeurl.size() > 0) {
				ll_prize.setVisibility(View.VISIBLE);
				activity_ac_prize.setVisibility(View.VISIBLE);
				bitmapTools.display(prize_image1, Constants.IP_ADDRESS + prizeurl.get(0));
				prize_layout1.setVisibility(View.VISIBLE);
			} else {
				prize_layout1.setVisibility(View.INVISIBLE);
			}
			if (prizeurl.size() > 1) {
				ll_prize.setVisibility(View.VISIBLE);
				activity_ac_prize.setVisibility(View.VISIBLE);
				bitmapTools.display(prize_image2, Constants.IP_ADDRESS + prizeurl.get(1));
				prize_layout2.setVisibility(View.VISIBLE);
			} else {
				prize_layout2.setVisibility(View.INVISIBLE);
			}
			if (prizeurl.size() > 2) {
				ll_prize.setVisibility(View.VISIBLE);
				activity_ac_prize.setVisibility(View.VISIBLE);
				bitmapTools.display(prize_image3, Constants.IP_ADDRESS + prizeurl.get(2));
				prize_layout3.setVisibility(View.VISIBLE);
			} else {
				prize_layout3.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// activity_selectimg_back
			case R.id.activity_selectimg_back:
				finish();
				break;
			case R.id.activity_state: {
				// Registration sends the event id as a string and the stored user's id, with
				// mHandler as the handler argument.
				if (rpActInfoBean != null) {
					// The ended check is repeated here, so an ended event only shows a centered
					// toast and returns before any request is made.
					if (rpActInfoBean.getIsend() == 2) {
						ToastUtil.showCentered(this, "活动已结束！");
						return;
					}
					//执行报名
					mFindServices.activity_register(mHandler, "" + rpActInfoBean.getId(), userInfoBean.getUserid());
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * A plain Handler with no handleMessage override, passed to activity_register.
	 */
	Handler mHandler = new Handler();

	@Override
	protected void onStop() {
		super.onStop();
	}
}
