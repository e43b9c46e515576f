/*
 * Shows a full-screen pager over the shared Constants.paths list of image paths. It opens at the
 * index from the "count" extra and keeps a counter label in the form "position/total". A single
 * tap on an image fades the header bar out or back in.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.linj.album.view.AlbumViewPager;
import com.linj.album.view.AlbumViewPager.ViewPagerAdapter;
import com.linj.album.view.MatrixImageView.OnSingleTapListener;
import com.prilabex.app.Constants;
import com.prilabex.app.R;

public class AlbumItemAty extends BaseActivity implements OnSingleTapListener {
	public static final String TAG = "AlbumDetailAty";
	AlbumViewPager mViewPager;	
	private View mHeaderBar;
	/**
	 * Stays 0 when the intent has no extras, so the pager then opens on the first page.
	 */
	private int count ;
	TextView mCountView;
	
	
	/**
	 * A count of -1 hides the counter; any other value shows it. The text is count+1 over the path
	 * count: count 2 with 5 paths gives "3/5". With an empty list, no adapter is set and the
	 * counter reads "0/0".
	 */
	public void loadAlbum(int count) {
		if (Constants.paths.size() > 0) {
			if (count == -1) {
				mCountView.setVisibility(View.INVISIBLE);
			} else {
				mCountView.setVisibility(View.VISIBLE);
			}			
			mViewPager.setAdapter(mViewPager.new ViewPagerAdapter(Constants.paths));
			mViewPager.setCurrentItem(count);			
			mCountView.setText((count + 1) + "/" + Constants.paths.size());	
		} else {
			mCountView.setText("0/0");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws. The
		// fullscreen flag also removes the status bar.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_album_detail);

		mViewPager = (AlbumViewPager) findViewById(R.id.viewpager_album);
		mCountView = (TextView) findViewById(R.id.txt_count);
		
		mHeaderBar = findViewById(R.id.layout_header);
		// The listeners are attached before loadAlbum, which calls setCurrentItem.
		mViewPager.setOnPageChangeListener(pageChangeListener);
		mViewPager.setOnSingleTapListener(this);	
		if(getIntent().getExtras()!=null){
			count = getIntent().getExtras().getInt("count");			
		}
		loadAlbum(count);
	}
	

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Page positions are zero-based, hence the +1. The total comes from the adapter, so it
			// matches the list handed to it in loadAlbum.
			if (mViewPager.getAdapter() != null) {
				String text = (arg0 + 1) + "/"
						+ mViewPager.getAdapter().getCount();
				mCountView.setText(text);
			} else {
				mCountView.setText("0/0");
			}
		}
	};


	@Override
	public void onSingleTap() {
		// The header fades from 1 to 0 over 300 ms while its visibility changes at once. The
		// animation still plays because it was started on the view first. The else branch fades it
		// back in the same way.
		if (mHeaderBar.getVisibility() == View.VISIBLE) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(300);
			mHeaderBar.startAnimation(alphaAnimation);
			mHeaderBar.setVisibility(View.GONE);
		} else {
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setDuration(300);
			mHeaderBar.startAnimation(alphaAnimation);
			mHeaderBar.setVisibility(View.VISIBLE);
		}
	}	

	@Override
	protected void onStop() {
		super.onStop();
	}

}
