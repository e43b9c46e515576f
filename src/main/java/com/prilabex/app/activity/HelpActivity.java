/*
 * Shows three intro images in a ViewPager with a ToolbarIndicator and reveals the enter button
 * only on the last page; releasing that button posts a message whose handler opens LoginActivity
 * and finishes this one. On create it also checks storage read and write permission, and whenever
 * both are found held it deletes the folder at Constants.musicFilePath, so this runs on every
 * launch of the screen that has permission.
 */
package com.prilabex.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.MutableViewPagerAdapter;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.view.OnViewPagerChangeListener;
import com.prilabex.app.view.ToolbarIndicator;

import java.util.ArrayList;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * app引导页
 * 
 *
 */
public class HelpActivity extends BaseActivity {
	/**
	 * Filled by ViewInjector.inject in onCreate from the annotated ids; null before that call.
	 */
	@ViewInject(R.id.viewpage)
	private ViewPager mPager;
	@ViewInject(R.id.indicator)
	private ToolbarIndicator indicator;

	@ViewInject(R.id.button)
	Button mButton_in;
	private final ArrayList<View> mLists = new ArrayList<View>();
	private final int REQUESTCODE = 100;
	/**
	 * 引导图片数组
	 */
	private final int[] pics = new int[] { R.drawable.guide1,
			R.drawable.guide2, R.drawable.guide3 };

	/**
	 * Any message, whatever its content, opens LoginActivity and closes the guide.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			Intent intent = new Intent(HelpActivity.this, LoginActivity.class);
			startActivity(intent);
			HelpActivity.this.finish();
		};
	};
	private HelpActivity context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_help);

		ViewInjector.inject(this);
		getResources();
		for (int item : pics) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			iv.setImageResource(item);
			mLists.add(iv);
		}
		MutableViewPagerAdapter adapter = new MutableViewPagerAdapter();
		adapter.setViews(mLists);
		mPager.setAdapter(adapter);
		indicator.setViewPager(mPager);
		indicator.setOnValueChangeListener(new OnViewPagerChangeListener() {

			@Override
			public void onViewPagerChange(int position) {
				// The button is visible only on the third page; INVISIBLE on the others keeps its
				// space in the layout.
				if (position == 2) {
					mButton_in.setVisibility(View.VISIBLE);
					
				} else if (position == 1) {
					mButton_in.setVisibility(View.INVISIBLE);
				} else if (position == 0) {
					mButton_in.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Handles touch itself instead of a click listener: DOWN marks the button selected, UP
		// clears that state and posts the login message, and both return true to consume the
		// gesture, while any other action returns false.
		mButton_in.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isIntercept = false;
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mButton_in.setSelected(false);
					// A zero delay still queues the message on the main thread, so LoginActivity
					// starts after the touch event has been handled.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(), 0);
					isIntercept = true;
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mButton_in.setSelected(true);
					isIntercept = true;
				}
				return isIntercept;
			}
		});
		permissionCheck();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		context = this;
	}

	@Override
	public void getSDCardOperatonPermissionFail() {
		// Checks both permissions again and runs the success path only if both are now held;
		// otherwise the music folder is left in place.
		if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE))
			getSDCardOperatonPermissionSuccess();
	}

	/**
	 * In this class it is reached only after hasPermission reports both storage permissions held.
	 */
	@Override
	public void getSDCardOperatonPermissionSuccess() {
		/** 每次都删除音乐目录 **/
		FileUtils.deleteDir(Constants.musicFilePath);
	}

	/**
	 * Asks for both storage permissions with request code 4 when hasPermission returns false; when
	 * it returns true, the music folder is deleted right away.
	 */
	public void permissionCheck() {
		/**
		 * 获得读写SD卡的权限
		 */
		if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE))
			requestPermission(4,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
		else {
			getSDCardOperatonPermissionSuccess();
		}

	}

}
