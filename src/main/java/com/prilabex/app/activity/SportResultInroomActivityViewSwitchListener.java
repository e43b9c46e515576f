/*
 * Switches the result screen between four views (images, list, line chart, circle). Each button
 * sets the title text, shows its own panel and hides the other three. The chart case shows both
 * change_line_lin and its scroll container and then calls setChartData, so the chart is rebuilt
 * each time that view is chosen. An id that matches no case leaves the screen unchanged.
 */
package com.prilabex.app.activity;

import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.view.ActionClickListener;

class SportResultInroomActivityViewSwitchListener
implements ActionClickListener {
	final SportResultInroomActivity activity;

	SportResultInroomActivityViewSwitchListener(SportResultInroomActivity paramSportResultInroomActivity) {
		this.activity = paramSportResultInroomActivity;
}

@Override
public void onClick(View paramView) {
	// Every case sets all five containers explicitly, so the outcome does not depend on which view
	// was shown before.
	switch (paramView.getId()) {
	case R.id.images_result:
		activity.out_result_title.setText(activity.getResources().getString(R.string.result_images));
		activity.change_line_lin.setVisibility(View.GONE);
		activity.change_line_lin_scroll.setVisibility(View.GONE);
		activity.list_lay.setVisibility(View.GONE);
		activity.mViewGroup_content.setVisibility(View.VISIBLE);
		activity.circle_layout.setVisibility(View.GONE);
		break;
	case R.id.list_result:
		activity.out_result_title.setText(activity.getResources().getString(R.string.result_list));
		activity.change_line_lin.setVisibility(View.GONE);
		activity.change_line_lin_scroll.setVisibility(View.GONE);
		activity.list_lay.setVisibility(View.VISIBLE);
		activity.mViewGroup_content.setVisibility(View.GONE);
		activity.circle_layout.setVisibility(View.GONE);
		break;
	case R.id.line_result:
		activity.out_result_title.setText(activity.getResources().getString(R.string.result_line));
		activity.change_line_lin.setVisibility(View.VISIBLE);
		activity.change_line_lin_scroll.setVisibility(View.VISIBLE);
		activity.list_lay.setVisibility(View.GONE);
		activity.mViewGroup_content.setVisibility(View.GONE);
		activity.circle_layout.setVisibility(View.GONE);
		// Only this case refreshes its data; the others just toggle visibility.
		activity.setChartData();
		break;

	case R.id.circle_result:
		activity.out_result_title.setText(activity.getResources().getString(R.string.result_circi));
		activity.change_line_lin.setVisibility(View.GONE);
		activity.change_line_lin_scroll.setVisibility(View.GONE);
		activity.list_lay.setVisibility(View.GONE);
		activity.mViewGroup_content.setVisibility(View.GONE);
		activity.circle_layout.setVisibility(View.VISIBLE);
		break;
	}
}
}
