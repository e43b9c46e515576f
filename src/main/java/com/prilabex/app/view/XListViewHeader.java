/*
 * Builds the pull-down header in code: an outer container whose height is how far the user has
 * dragged, bottom-aligned so the fixed 60 dp content row slides into view from its lower edge. The
 * row holds a rotating arrow, a spinner that is hidden until refreshing, and a column with the
 * hint and the last refresh time. setState swaps arrow and spinner, sets the hint and ignores
 * repeated states. getContentHeight gives the full 60 dp, which a scroll container compares
 * against the visible height to decide when a release refreshes.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilabex.app.R;

/***
 * 下拉刷新的头部：箭头/进度、提示文字和上次刷新时间，高度随下拉改变
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;
	public static final int STATE_DONE = 3;

	/** 箭头随下拉转动的帧数，每帧18度 */
	static final int FRAME_COUNT = 10;

	private LinearLayout container;
	LinearLayout content;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;
	private TextView timeView;
	/**
	 * -1 matches no state, so the constructor's first setState call is not skipped by the repeat
	 * check.
	 */
	private int state = -1;

	public XListViewHeader(Context context) {
		super(context);
		setGravity(Gravity.BOTTOM);
		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		// Starts at height 0, so the header is fully hidden until setVisibleHeight grows it.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		int height = (int) (60 * getResources().getDisplayMetrics().density);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.arrow);
		content.addView(arrowView);
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(View.GONE);
		content.addView(progressBar, new LayoutParams(height / 2, height / 2));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		hintView = new TextView(context);
		timeView = new TextView(context);
		texts.addView(hintView);
		texts.addView(timeView);
		content.addView(texts);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		if (state == this.state) {
			return;
		}
		arrowView.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			hintView.setText(R.string.header_hint_refresh_ready);
		} else if (state == STATE_REFRESHING) {
			hintView.setText(R.string.header_hint_refresh_loading);
		} else {
			hintView.setText(R.string.header_hint_refresh_normal);
			// NORMAL, DONE and any unknown value also turn the arrow back to its resting rotation.
			setImageView(0);
		}
		this.state = state;
	}

	/** 显示第i帧：箭头转到 i*18 度，转满时朝上 */
	public void setImageView(int i) {
		// Frames past FRAME_COUNT clamp, e.g. i=5 gives 90 degrees and i=12 gives 180; a negative
		// i is not clamped and turns the arrow the other way.
		arrowView.setRotation(180f * Math.min(i, FRAME_COUNT) / FRAME_COUNT);
	}

	public void setRefreshTime(String time) {
		timeView.setText(time);
	}

	public void setVisibleHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// Negative heights clamp to 0, so an upward drag can close the header but never below
		// zero.
		lp.height = Math.max(height, 0);
		container.setLayoutParams(lp);
	}

	/** 完全拉出时的高度 */
	public int getContentHeight() {
		// Reads the layout params rather than the measured size, so the value is known before the
		// first layout pass.
		return content.getLayoutParams().height;
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}
}
