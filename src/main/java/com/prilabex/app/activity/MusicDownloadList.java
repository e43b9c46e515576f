/*
 * Shows three download pages (FM downloaded, music downloaded, music downloading) in a ViewPager
 * with one radio button per page. Clicking a button moves the pager, and a page change checks the
 * matching button and gives it the button_bg_01 background while clearing the other two. The pages
 * are shared singletons from getInstance, and each receives mHandler. A message with what 1 on
 * that handler makes the music-downloaded page reload its data. Views are injected in onCreate
 * before the adapter is built.
 */
package com.prilabex.app.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.prilabex.app.R;
import com.prilabex.app.Fragment.FmDownloadedFragment;
import com.prilabex.app.Fragment.MusicDownloadedFragment;
import com.prilabex.app.Fragment.MusicDownloadingFragment;
import com.prilabex.app.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 音乐下载
 *
 */
public class MusicDownloadList extends FragmentActivity{
	@ViewInject(R.id.iv_back)
	private ImageView mBack;
	@ViewInject(R.id.rb_downloaded)
	RadioButton mFmDownloaded;
	@ViewInject(R.id.rb_music_downloaded)
	RadioButton mMusicDownloaded;
	@ViewInject(R.id.rb_music_downloading)
	RadioButton mMusicDownloading;
	@ViewInject(R.id.music_viewPage)
	private ViewPager mViewPager;

	/**
	 * Whatever holds this handler can post what 1; every other value is ignored.
	 */
	private Handler mHandler = new android.os.Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				MusicDownloadedFragment.getInstance().refreshData();
			}
		}
	};

	/**
	 * 功能绑定
	 * @param button
	 */
	@OnClick({R.id.iv_back,R.id.rb_music_downloaded,R.id.rb_music_downloading,R.id.rb_downloaded})
	private void functionClick(View button){
		switch (button.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rb_downloaded:
				// Page indices follow the order of list.add in initAdapter: 0 is FM downloaded, 1
				// is music downloaded and 2 is music downloading.
				if(mViewPager.getCurrentItem() != 0)
					mViewPager.setCurrentItem(0);
				break;
			case R.id.rb_music_downloaded:
				if(mViewPager.getCurrentItem() != 1)
					mViewPager.setCurrentItem(1);
				break;
			case R.id.rb_music_downloading:
				if(mViewPager.getCurrentItem() != 2)
					mViewPager.setCurrentItem(2);
				break;
		}
	}

	/**
	 * 初始化适配器
	 */
	void initAdapter(){
		List<Fragment> list = new ArrayList<Fragment>();
		// getInstance returns the same fragment each time, so the handler is set on the very
		// object placed in the pager.
		list.add(FmDownloadedFragment.getInstance());
		FmDownloadedFragment.getInstance().setHandler(mHandler);
		list.add(MusicDownloadedFragment.getInstance());
		MusicDownloadedFragment.getInstance().setHandler(mHandler);
		list.add(MusicDownloadingFragment.getInstance());
		MusicDownloadingFragment.getInstance().setHandler(mHandler);
		FragmentListPagerAdapter mPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
		mViewPager.setAdapter(mPagerAdapter);
		// Registered last, so building the pager does not trigger the button restyling.
		mViewPager.setOnPageChangeListener(listener);
	}
	
	private OnPageChangeListener listener = new OnPageChangeListener(){
		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		// setBackground is an API 16 call, hence the annotation.
		@TargetApi(16)
		@Override
		public void onPageSelected(int arg0) {
			if(arg0 == 0){
				mFmDownloaded.setChecked(true);

				mFmDownloaded.setBackgroundResource(R.drawable.button_bg_01);
				mMusicDownloading.setBackground(null);
				mMusicDownloaded.setBackground(null);
			}else if(arg0 == 1){
				mMusicDownloaded.setChecked(true);

				mMusicDownloaded.setBackgroundResource(R.drawable.button_bg_01);
				mFmDownloaded.setBackground(null);
				mMusicDownloading.setBackground(null);

			}else{
				mMusicDownloading.setChecked(true);

				mMusicDownloading.setBackgroundResource(R.drawable.button_bg_01);
				mMusicDownloaded.setBackground(null);
				mFmDownloaded.setBackground(null);
			}
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_downloaded_list);
		// Must run before initAdapter, which uses the injected mViewPager.
		ViewInjector.inject(this);
		initAdapter();

	}

}
