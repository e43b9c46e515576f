/*
 * Switches the result screen between four panels: map, chart, list and statistics. It keys off the
 * clicked view's id, sets the title from a string resource, and shows one panel group while hiding
 * the rest. The map case alone also shows mViewGroup_fourData and mRulesView. The chart case shows
 * both chart containers and then fills them through setChartData. Because map_rela is visible only
 * in the map case, this also decides whether the snapshot callback displays the captured bitmap.
 */
package com.prilabex.app.activity;

import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.view.ActionClickListener;

class SportResultActivityViewSwitchListener implements ActionClickListener {
    final SportResultActivity activity;

    SportResultActivityViewSwitchListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.result_separate_map:
                this.activity.out_result_title.setText(this.activity.getResources().getString(R.string.map));
                this.activity.map_rela.setVisibility(View.VISIBLE);
                this.activity.change_line_lin.setVisibility(View.GONE);
                this.activity.change_line_lin_scroll.setVisibility(View.GONE);
                this.activity.list_lay.setVisibility(View.GONE);
                this.activity.mViewGroup_fourData.setVisibility(View.VISIBLE);
                this.activity.mRulesView.setVisibility(View.VISIBLE);
                this.activity.circle_layout.setVisibility(View.GONE);
                return;
            case R.id.result_separate_chang:
                this.activity.out_result_title.setText(this.activity.getResources().getString(R.string.table));
                this.activity.map_rela.setVisibility(View.GONE);
                this.activity.change_line_lin.setVisibility(View.VISIBLE);
                this.activity.change_line_lin_scroll.setVisibility(View.VISIBLE);
                this.activity.list_lay.setVisibility(View.GONE);
                this.activity.mViewGroup_fourData.setVisibility(View.GONE);
                this.activity.mRulesView.setVisibility(View.GONE);
                this.activity.circle_layout.setVisibility(View.GONE);
                // Chart data is set after the chart containers become visible, and it is reloaded
                // on every switch to this panel.
                this.activity.setChartData();
                return;
            case R.id.result_separate_list:
                this.activity.out_result_title.setText(this.activity.getResources().getString(R.string.list));
                this.activity.map_rela.setVisibility(View.GONE);
                this.activity.change_line_lin.setVisibility(View.GONE);
                this.activity.change_line_lin_scroll.setVisibility(View.GONE);
                this.activity.list_lay.setVisibility(View.VISIBLE);
                this.activity.mViewGroup_fourData.setVisibility(View.GONE);
                this.activity.mRulesView.setVisibility(View.GONE);
                this.activity.circle_layout.setVisibility(View.GONE);
                return;
            case R.id.result_separate_allCount:
                this.activity.out_result_title.setText(this.activity.getResources().getString(R.string.statistics));
                this.activity.map_rela.setVisibility(View.GONE);
                this.activity.change_line_lin.setVisibility(View.GONE);
                this.activity.change_line_lin_scroll.setVisibility(View.GONE);
                this.activity.list_lay.setVisibility(View.GONE);
                this.activity.mViewGroup_fourData.setVisibility(View.GONE);
                this.activity.mRulesView.setVisibility(View.GONE);
                this.activity.circle_layout.setVisibility(View.VISIBLE);
                return;
            // An unrecognised id leaves the title and every panel unchanged.
            default:
        }
    }
}
