/*
 * Builds the earphone guide screen in code instead of from a layout: one ImageView per drawable,
 * stacked in a vertical LinearLayout inside a ScrollView.
 */
package com.prilabex.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.prilabex.app.R;

/**
 * 耳机使用攻略：依次显示耳机的使用图解
 */
public class GuideFragment extends BaseFragment {

	/** 攻略图片 */
	private final int[] pics = new int[] {
			R.drawable.img_guide_earphone1,
			R.drawable.img_guide_earphone2,
			R.drawable.img_guide_earphone3 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view returned by the base class is discarded; only the scroll view built here is
		// shown.
		super.onCreateView(inflater, container, savedInstanceState);
		ScrollView scrollView = new ScrollView(getActivity());
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int pic : pics) {
			ImageView iv = new ImageView(getActivity());
			// With width MATCH_PARENT and height WRAP_CONTENT, adjusting view bounds lets each
			// picture fill the width while keeping its aspect ratio.
			iv.setAdjustViewBounds(true);
			iv.setImageResource(pic);
			layout.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		scrollView.addView(layout);
		return scrollView;
	}

	/**
	 * Empty: the pictures are fixed resources, so there is nothing to reload when the page becomes
	 * visible.
	 */
	@Override
	protected void onVisible(boolean isInit) {
	}
}
