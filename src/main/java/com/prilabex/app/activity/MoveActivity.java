/*
 * Slides one view up and down by animating its top edge between 0 and 500 pixels over 500 ms, and
 * toggles another view's visibility. Each call to UpOrDown picks the direction from isDown, and
 * the update listener flips isDown only once the animation reaches its end value.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.prilabex.app.R;

/**
 * 上下滑动动画
 */
public class MoveActivity extends BaseActivity {

	/**
	 * False means the view is at the top (top edge 0), so the next call moves it down.
	 */
	boolean isDown = false;

	View mView_Down = null;
	private View mView_DownTile = null;
	View mView_upShow = null;

	private void initView() {
		String[] arr = new String[15];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = i + "歌曲";
		}

		mView_Down = findViewById(R.id.activity_move_viewDown);
		mView_upShow = findViewById(R.id.activity_move_ViewList);

		// The view argument is never read, so null works; this first call slides the view down as
		// soon as the screen opens.
		UpOrDown(null);
	}

	/**
	 * 点击隐藏显示列表
	 * 
	 * @param view
	 */
	public void UpOrDown(View view) {
		ValueAnimator animator = null;
		if (isDown) {
			animator = ValueAnimator.ofInt(500, 0);
		} else {
			animator = ValueAnimator.ofInt(0, 500);
		}

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Example: going down, the values run from 0 to 500; at 500 isDown becomes true
				// and mView_upShow is hidden. The next call runs from 500 to 0, which shows it
				// again.
				int alues = (Integer) animation.getAnimatedValue();
				// Only the top edge moves; left, right and bottom keep their current values.
				mView_Down.layout(mView_Down.getLeft(), alues,
						mView_Down.getRight(), mView_Down.getBottom());

				if (isDown) {
					if (alues <= 0) {
						isDown = false;
						mView_upShow.setVisibility(View.VISIBLE);
					}
				} else {
					if (alues >= 500) {
						isDown = true;
						mView_upShow.setVisibility(View.INVISIBLE);
					}
				}
			}
		});

		animator.setDuration(500).start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_move);
		initView();
	}

}
