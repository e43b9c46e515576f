/*
 * Backs the per-kilometre list, where each item is one kilometre's count of data points. Each row
 * draws a bar that gets shorter as its count grows relative to the smallest count, and labels it
 * with a pace value and the kilometre number. time_min caches that smallest count and is
 * recomputed whenever setDate supplies data.
 */
package com.prilabex.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilabex.app.utils.DataFormatUtils;

import java.util.List;

class MyBaseAdapter extends BaseAdapter {
    final HistoryItemDetail activity;
    private LayoutInflater layoutInflater;
    private List<Integer> list;
    private int re_width;
    int time_min;

    /**
     * Bars are capped at three quarters of the screen width (1080 px gives re_width 810). time_min
     * starts as the smallest count in the initial list, or 0 if that list is empty.
     */
    public MyBaseAdapter(HistoryItemDetail activity, List<Integer> list) {
        this.activity = activity;
        this.time_min = 0;
        this.layoutInflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        this.list = list;
        WindowManager windowManager = (WindowManager)activity.getSystemService("window");
        int width = windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getHeight();
        this.re_width = width * 9 / 12;
        if (list != null && list.size() > 0) {
            this.time_min = (Integer)list.get(0);

            for(int i = 0; i < list.size(); ++i) {
                if ((Integer)list.get(i) < this.time_min) {
                    this.time_min = (Integer)list.get(i);
                }
            }
        }

    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once, with their TextViews cached in a ViewHolder tag for reuse.
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(2130968686, (ViewGroup)null);
            holder = new ViewHolder();
            holder.line = (TextView)convertView.findViewById(2131690172);
            holder.item_history_juli = (TextView)convertView.findViewById(2131690167);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // setPress gives count × 100 / time_min, so the row with the fewest points gets the full
        // re_width and busier rows get shorter bars. For example, with re_width 810, time_min 200
        // and count 250, setPress gives 125 and the bar is 81000 / 125 = 648 px.
        int lineWidth = this.re_width * 100 / this.activity.setPress(new Object[]{this.list.get(position), this.time_min});
        ViewGroup.LayoutParams layoutParams = holder.line.getLayoutParams();
        layoutParams.width = lineWidth;
        holder.line.setLayoutParams(layoutParams);
        int itemValue;
        // The last row may cover only part of a kilometre, so its count is scaled up to a full
        // one. With a 2.3 km total at position 2, 0.3 km is left; 90 points give 300 / 90 ≈ 3.33 m
        // per point, and 1000 / 3.33 = 300 points per km.
        if (position == this.list.size() - 1) {
            double v = this.activity.danceList.get(this.activity.danceList.size()-1)-position;
            itemValue = (int) this.activity.formatDouble(1000.0D / (((double)(v * 1000.0D) / (double)((this.list.get(position)).intValue()))));
        } else {
            itemValue = this.list.get(position).intValue();
        }

        TextView lineText = holder.line;
        // Divided by 60 before formatting, as the handler does for the overall pace.
        lineText.setText(DataFormatUtils.getInstance().peisuFormatShow(this.activity, itemValue/60.0, false));
        holder.item_history_juli.setText(position + 1 + "km");
        return convertView;
    }

    /**
     * An empty list keeps the previous time_min; notifyDataSetChanged redraws the rows.
     */
    public void setDate(List<Integer> list) {
        this.list = list;
        if (list != null && list.size() > 0) {
            this.time_min = (Integer)list.get(0);

            for(int i = 0; i < list.size(); ++i) {
                if ((Integer)list.get(i) < this.time_min) {
                    this.time_min = (Integer)list.get(i);
                }
            }
        }

        this.notifyDataSetChanged();
    }
}
