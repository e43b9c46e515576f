/*
 * Builds the pull-up footer in code: a centred row, padded by 15 dp, holding a small spinner and a
 * hint text. setState switches between the spinner and the text and picks the hint. The bottom
 * margin of the inner row is what a scroll container grows while the user drags up and then
 * shrinks back. hide and show collapse the row to zero height or restore its natural height.
 */
package com.prilabex.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilabex.app.R;

/***
 * 上拉加载更多的底部：提示文字或进度，底边距随上拉改变
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_NO_MORE = 3;

	private LinearLayout content;
	private ProgressBar progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		// 15 dp in pixels, e.g. 45 px at density 3; doubled, it also makes the spinner 30 dp
		// square.
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setPadding(padding, padding, padding, padding);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		progressBar = new ProgressBar(context);
		content.addView(progressBar, new LayoutParams(padding * 2, padding * 2));
		hintView = new TextView(context);
		content.addView(hintView);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		// Only STATE_LOADING shows the spinner; every other value, including unknown ones, shows
		// the hint, and anything but READY and NO_MORE gets the normal hint.
		progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		hintView.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		if (state == STATE_READY) {
			hintView.setText(R.string.footer_hint_load_ready);
		} else if (state == STATE_NO_MORE) {
			hintView.setText(R.string.error_no_more_data);
		} else {
			hintView.setText(R.string.footer_hint_load_normal);
		}
	}

	public void setBottomMargin(int height) {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		// Negative heights clamp to 0, so dragging past the resting point never pulls the row
		// upward.
		lp.bottomMargin = Math.max(height, 0);
		content.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LayoutParams) content.getLayoutParams()).bottomMargin;
	}

	public void hide() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		// Height 0 hides the row but keeps the footer in the layout, so a click listener on the
		// footer stays attached.
		lp.height = 0;
		content.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
	}
}
