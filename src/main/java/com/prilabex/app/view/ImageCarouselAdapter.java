/*
 * Supplies one ImageView per carousel item. Each image's address is Constants.IP_ADDRESS plus the
 * item's title image path, and the ImageCarouselCallback does the loading. Views removed by
 * destroyItem go into a recycle list, and instantiateItem reuses them before creating any new
 * ImageView. Each view gets a click listener bound to its position, so a tap reaches the callback
 * with the matching item.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilabex.app.Constants;
import com.prilabex.app.basebean.ImageCarouselBean;

import java.util.ArrayList;

/***
 * 轮播控件的适配器
 * 
 */
class ImageCarouselAdapter extends PagerAdapter {

	ArrayList<ImageCarouselBean> mList = new ArrayList<ImageCarouselBean>();

	ImageCarouselCallback mCallback;

	private Context context;

	/**
	 * Detached ImageViews waiting for reuse: destroyItem adds to this list and instantiateItem
	 * takes from its front.
	 */
	private ArrayList<ImageView> mRecycledViews;

	final ImageCycleView cycleView;

	public ImageCarouselAdapter(ImageCycleView cycleView, Context context,
			ArrayList mList, ImageCarouselCallback mCallback) {
		super();
		this.cycleView=cycleView;
		this.context = context;
		// The passed raw list replaces the initial empty list, so its elements must be
		// ImageCarouselBean or later get calls fail on the cast.
		this.mList = mList;
		this.mCallback = mCallback;
		mRecycledViews = new ArrayList<ImageView>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView view = (ImageView) object;
		container.removeView(view);
		mRecycledViews.add(view);

	}

	@Override
	public int getCount() {
		return mList.size();

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Comparing by identity works because instantiateItem returns the ImageView itself as the
		// page key.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String imageUrl = Constants.IP_ADDRESS
				+ mList.get(position).getTitleimg();
		ImageView imageView;
		// New views get WRAP_CONTENT params and FIT_XY scaling, while recycled views keep the
		// settings they already have.
		if (mRecycledViews.isEmpty()) {
			imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			imageView = mRecycledViews.remove(0);
		}
		// The listener is replaced on every bind, so a recycled view reports its new position
		// rather than the old one.
		imageView.setOnClickListener(new ImageClickListener(this, position));
		imageView.setTag(imageUrl);

		container.addView(imageView);
		// Loading starts after addView, so the view is already attached when the callback receives
		// it.
		mCallback.loadImage(imageUrl, imageView);
		return imageView;
	}

}
