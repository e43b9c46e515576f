/*
 * Full-screen dropdown menu that switches the detail view between map, charts and per-kilometre
 * list. Constructing it shows it at once and sets button_change to the up arrow. Each choice sets
 * the title text, makes exactly one of the three views visible and dismisses; the activity's
 * dismiss listener then restores the arrow.
 */
package com.prilabex.app.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prilabex.app.R;

public class PopupWindows extends PopupWindow {
    private final HistoryItemDetail activity;

    public PopupWindows(HistoryItemDetail detail, Context mContext) {
        super();
        this.activity = detail;
        View view = View.inflate(mContext, R.layout.select_data_main, (ViewGroup)null);
        // The whole view fades in while the options panel slides up from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        RelativeLayout select_data_res_rl = (RelativeLayout)view.findViewById(R.id.select_data_res_rl);
        select_data_res_rl.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));
        LinearLayout map = (LinearLayout)view.findViewById(R.id.map);
        LinearLayout chart = (LinearLayout)view.findViewById(R.id.chart);
        LinearLayout list = (LinearLayout)view.findViewById(R.id.list);
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.out_result_title.setText(activity.getResources().getString(R.string.sel_data_yun_dong_ji_lu));
                activity.mvMapView.setVisibility(View.VISIBLE);
                activity.change_line_lin.setVisibility(View.GONE);
                activity.history_detail_listview.setVisibility(View.GONE);
                PopupWindows.this.dismiss();
            }
        });
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.out_result_title.setText(activity.getResources().getString(R.string.history_gra_charts));
                activity.mvMapView.setVisibility(View.GONE);
                activity.change_line_lin.setVisibility(View.VISIBLE);
                activity.history_detail_listview.setVisibility(View.GONE);
                PopupWindows.this.dismiss();
            }
        });
        list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.out_result_title.setText(activity.getResources().getString(R.string.history_per_km));
                activity.mvMapView.setVisibility(View.GONE);
                activity.change_line_lin.setVisibility(View.GONE);
                activity.history_detail_listview.setVisibility(View.VISIBLE);
                PopupWindows.this.dismiss();
            }
        });
        // -1 is MATCH_PARENT, so the popup fills the space below its anchor.
        this.setWidth(-1);
        this.setHeight(-1);
        // The background drawable plus the focusable and outside-touchable settings let an outside
        // touch or the back key dismiss the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // Anchored below history_detail_top; the up arrow set next is reverted by the listener the
        // activity attaches after construction.
        this.showAsDropDown(activity.history_detail_top);
        this.activity.button_change.setBackgroundResource(R.drawable.jt_top);
        this.update();
    }
}
