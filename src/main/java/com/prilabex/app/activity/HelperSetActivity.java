/*
 * Settings screen for spoken prompts that loads stored preferences into three slip switches and
 * two mode-check icons, then writes each later change straight back. onCreate must set the layout
 * and run view injection before initView, because initView reads and wires the injected views.
 * Both initView and onClick use the same preference keys, so each screen open reflects what was
 * last chosen.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.view.SlipButton;
import com.prilabex.app.view.SwitchChangeListener;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class HelperSetActivity extends BaseActivity implements
		View.OnClickListener {
	SharedPreferencesHelper sharedPreferencesHelper;
	@ViewInject(R.id.activity_selectimg_back)
	TextView activity_selectimg_back;
	@ViewInject(R.id.save_pic)
	SlipButton save_pic;
	@ViewInject(R.id.save_time_id)
	SlipButton save_time_id;
	@ViewInject(R.id.save_heart_play)
	SlipButton save_heart_play;
	@ViewInject(R.id.group_layout_03)
	RelativeLayout group_layout_03;
	@ViewInject(R.id.group_layout_04)
	RelativeLayout group_layout_04;
	@ViewInject(R.id.group_layout_13)
	RelativeLayout group_layout_13;
	@ViewInject(R.id.content_play_icon_1)
	ImageView content_play_icon_1;
	@ViewInject(R.id.content_play_icon_2)
	ImageView content_play_icon_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting); // 单单给Activity设置布局文件
		// Injection fills the annotated view fields, which stay null until this runs, so it must
		// come before initView.
		ViewInjector.inject(this);
		sharedPreferencesHelper = new SharedPreferencesHelper(this);
		initView();
	}

	private void initView() {
		group_layout_13.setOnClickListener(this);
		activity_selectimg_back.setOnClickListener(this);
		group_layout_03.setOnClickListener(this);
		group_layout_04.setOnClickListener(this);
		// Only modes 1 and 2 are handled; any other stored value leaves both icons as the layout
		// defines them.
		if (sharedPreferencesHelper.getInt("speakMode") == 1) {
			content_play_icon_1.setVisibility(View.VISIBLE);
			content_play_icon_2.setVisibility(View.GONE);
		} else if (sharedPreferencesHelper.getInt("speakMode") == 2) {
			content_play_icon_2.setVisibility(View.VISIBLE);
			content_play_icon_1.setVisibility(View.GONE);
		}
		// The detail section is shown only while the main speak switch is stored as on.
		if (sharedPreferencesHelper.getBoolean("speakSwitch")) {
			save_pic.setCheck(sharedPreferencesHelper.getBoolean("speakSwitch"));
			findViewById(R.id.detail_layout).setVisibility(View.VISIBLE);

			save_time_id
					.setOnChangedListener(new SwitchChangeListener() {
						@Override
						public void OnChanged(boolean checkState) {
							if (checkState) {
								findViewById(R.id.detail_layout).setVisibility(View.VISIBLE);
							} else {
								findViewById(R.id.detail_layout).setVisibility(View.GONE);
							}
							sharedPreferencesHelper.putBoolean("speakSwitch",
									checkState);
						}
					});
		} else {
			findViewById(R.id.detail_layout).setVisibility(View.GONE);
		}

		// setCheck is called only for a stored true, so an off flag leaves the switch in its
		// default state.
		if (sharedPreferencesHelper.getBoolean("speakPerHour")) {
			save_time_id.setCheck(sharedPreferencesHelper
					.getBoolean("speakPerHour"));
		}
		if (sharedPreferencesHelper.getBoolean("speakHeartRate")) {
			save_heart_play.setCheck(sharedPreferencesHelper
					.getBoolean("speakHeartRate"));
		}
		// Turning the main switch on or off shows or hides the detail section and saves
		// speakSwitch, so the next initView restores the same visibility.
		save_pic.setOnChangedListener(new SwitchChangeListener() {
			@Override
			public void OnChanged(boolean checkState) {
				if (checkState) {
					findViewById(R.id.detail_layout).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.detail_layout).setVisibility(View.GONE);
				}
				sharedPreferencesHelper
						.putBoolean("speakSwitch", checkState);
			}
		});
		// Saves the per-hour flag on every toggle.
		save_time_id.setOnChangedListener(new SwitchChangeListener() {
			@Override
			public void OnChanged(boolean checkState) {
				sharedPreferencesHelper.putBoolean("speakPerHour", checkState);
			}
		});
		// Saves the heart-rate flag on every toggle.
		save_heart_play.setOnChangedListener(new SwitchChangeListener() {
			@Override
			public void OnChanged(boolean checkState) {
				sharedPreferencesHelper.putBoolean("speakHeartRate", checkState);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The two mode rows are exclusive: each saves its mode number and shows only its own icon,
		// matching how initView restores them.
		switch (v.getId()) {
		case R.id.group_layout_03:
			sharedPreferencesHelper.putInt("speakMode", 1);
			content_play_icon_1.setVisibility(View.VISIBLE);
			content_play_icon_2.setVisibility(View.GONE);
			break;
		case R.id.group_layout_04:
			sharedPreferencesHelper.putInt("speakMode", 2);
			content_play_icon_2.setVisibility(View.VISIBLE);
			content_play_icon_1.setVisibility(View.GONE);
			break;
		case R.id.group_layout_13:
			// Opens OfflineMapActivity on top of this screen.
			Intent intent = new Intent();
			intent.setClass(HelperSetActivity.this, OfflineMapActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_selectimg_back:
			// Closes this screen; every setting is already saved by the time this runs.
			finish();
			break;
		}
	}
}
