/*
 * Shows a three-tab screen (device, answer, guide) in which each tab is backed by a fragment in
 * child_frame_content, and only one fragment is visible at a time. onCreate injects the views,
 * then initTab clears fragments restored from saved state, adds the device fragment and highlights
 * its tab. Each switch method creates its fragment on first use and calls addOrShowFragment, which
 * hides currentFragment and adds or shows the target. The switch method then restyles the tabs:
 * the selected tab gets background #e64e39 with white text, and the others get a selector drawable
 * with black text. currentFragment is shared by all of these and must be set by initTab before any
 * switch.
 */
package com.prilabex.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.Fragment.AnswerFragment;
import com.prilabex.app.Fragment.DeviceFragment;
import com.prilabex.app.Fragment.GuideFragment;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 认识耳机
 *
 */
public class KnowEarphoneActivity extends BaseActivity implements OnClickListener {
	/**
	 * Each fragment is created lazily and kept so that switching back shows the same instance.
	 */
	private Fragment deviceFragment;
	private Fragment answerFragment;
	private Fragment guideFragment;
	/**
	 * The fragment now shown. addOrShowFragment hides it, so it has to point at an added fragment
	 * before the first tab switch.
	 */
	private Fragment currentFragment;
	@ViewInject(R.id.tv_guide_jump)
	private TextView tv_guide_jump;
	@ViewInject(R.id.tv_device)
	private TextView tv_device;
	@ViewInject(R.id.tv_answer_question)
	private TextView tv_answer_question;
	@ViewInject(R.id.tv_guide)
	private TextView tv_guide;

	/**
	 * 切换Fragment
	 * 
	 * @param trans
	 * @param to
	 */
	private void addOrShowFragment(FragmentTransaction trans, Fragment to) {
		// Tapping the tab that is already current commits nothing; the transaction begun by the
		// caller is simply dropped.
		if (currentFragment != to) {
			if (!to.isAdded()) {// 先判断是否被add过
				// The tag is the class name, the same form initTab uses for the device fragment.
				// commitAllowingStateLoss avoids an exception if the state has already been saved,
				// but such a change can be lost on restore.
				trans.hide(currentFragment).add(R.id.child_frame_content, to, to.getClass().getName()).commitAllowingStateLoss();
			} else {
				trans.hide(currentFragment).show(to).commitAllowingStateLoss();
			}
			// Updated only when the target changes, so it always matches the visible fragment.
			this.currentFragment = to;
		}
	}

	/**
	 * 初始化tab页
	 */
	private void initTab() {
		// Passes the three tab classes to removeRestoredFragments before adding anything, so that
		// after recreation a fresh device fragment is not stacked on restored ones.
		removeRestoredFragments(DeviceFragment.class, AnswerFragment.class, GuideFragment.class);

		if (deviceFragment == null) {
			deviceFragment = new DeviceFragment();
		}

		// The fragment is added and the device tab is styled only when the fragment is not already
		// attached; otherwise currentFragment is left unchanged.
		if (!deviceFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().add(R.id.child_frame_content, deviceFragment, DeviceFragment.class.getName()).commit();
			currentFragment = deviceFragment;

			tv_device.setBackgroundColor(Color.parseColor("#e64e39"));
			tv_device.setTextColor(Color.parseColor("#ffffff"));

			tv_answer_question.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_2_title_selector));
			tv_answer_question.setTextColor(Color.parseColor("#000000"));

			tv_guide.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_3_title_selector));
			tv_guide.setTextColor(Color.parseColor("#000000"));
		}

	}

	/**
	 * 切换回答页
	 */
	private void switchAnswer() {
		if (answerFragment == null) {
			answerFragment = new AnswerFragment();
		}
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		addOrShowFragment(trans, answerFragment);

		tv_answer_question.setBackgroundColor(Color.parseColor("#e64e39"));
		tv_answer_question.setTextColor(Color.parseColor("#ffffff"));

		tv_device.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_2_title_selector));
		tv_device.setTextColor(Color.parseColor("#000000"));

		tv_guide.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_2_title_selector));
		tv_guide.setTextColor(Color.parseColor("#000000"));
	}

	/**
	 * 切换设备页
	 */
	private void switchDevice() {
		if (deviceFragment == null) {
			deviceFragment = new DeviceFragment();
		}

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		addOrShowFragment(trans, deviceFragment);

		tv_device.setBackgroundColor(Color.parseColor("#e64e39"));
		tv_device.setTextColor(Color.parseColor("#ffffff"));

		tv_answer_question.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_2_title_selector));
		tv_answer_question.setTextColor(Color.parseColor("#000000"));

		tv_guide.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_3_title_selector));
		tv_guide.setTextColor(Color.parseColor("#000000"));
	}

	/**
	 * 切换攻略页
	 */
	private void switchGuide() {
		if (guideFragment == null) {
			guideFragment = new GuideFragment();
		}
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		addOrShowFragment(trans, guideFragment);

		tv_guide.setBackgroundColor(Color.parseColor("#e64e39"));
		tv_guide.setTextColor(Color.parseColor("#ffffff"));

		tv_answer_question.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_3_title_selector));
		tv_answer_question.setTextColor(Color.parseColor("#000000"));

		tv_device.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_2_title_selector));
		tv_device.setTextColor(Color.parseColor("#000000"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_guide_jump:
			finish();
			break;
		case R.id.tv_device:
			switchDevice();
			break;
		case R.id.tv_answer_question:
			switchAnswer();
			break;
		case R.id.tv_guide:
			switchGuide();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_know_ear_phone);
		// Must run before initTab, because initTab and the listener setup below use the injected
		// TextViews.
		ViewInjector.inject(this);

		// 初始化fragment tab
		initTab();

		tv_guide_jump.setOnClickListener(this);
		tv_device.setOnClickListener(this);
		tv_answer_question.setOnClickListener(this);
		tv_guide.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops the fragment references when the activity ends; a new instance starts with all
		// four fields null again.
		deviceFragment = null;
		answerFragment = null;
		guideFragment = null;
		currentFragment = null;
	}
}
