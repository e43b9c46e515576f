/*
 * List adapter for per-kilometre split times, one row per entry in times, with each value read as
 * seconds. findMin records the index of the smallest time in minIndex, and getView colours that
 * row's km label differently from the rest. The constructor and updateTimes both recompute the
 * minimum before the list draws.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.utils.DataFormatUtils;

import java.util.List;

public class PaceListAdapter extends BaseAdapter {
    /**
     * Index of the first smallest time. It stays 0 for a null or empty list, which then has no
     * rows to highlight.
     */
    int minIndex=0;
    private Context context;
    private LayoutInflater inflater;
    private List<Integer> times;
    private int distance;
    public PaceListAdapter(Context context,int distance,List<Integer> times){
        this.context=context;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.times =times;
        this.distance=distance;
        findMin(times);
    }

    /**
     * 找出最小值，并记录其位置
     * @param list
     * @return min value
     */
    public int findMin(List<Integer> list) {

        // Returns the minimum and sets minIndex as a side effect. The compare is strict, so ties
        // keep the earlier index: [320, 300, 300] gives 300 at index 1. A null or empty list
        // returns 0.
        int min = 0;
        minIndex = 0;

        if (list != null && list.size() > 0) {

            min = list.get(0); //设定第一个为最小值

            for (int i = 1; i < list.size(); i++) {

                 int temp = list.get(i);

                if (min > list.get(i)) {
                    minIndex=i;
                    min = temp;
                }

            }

        }

        return min;

    }
    public void updateTimes(List<Integer> times){
        this.times=times;
        // This runs before notifyDataSetChanged so that redrawn rows highlight the new smallest
        // split.
        findMin(times);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public Object getItem(int index) {
        return times.get(index);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        PaceViewHolder holder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.listitem_pace,null);
            holder=new PaceViewHolder(this);
            holder.container=(LinearLayout)convertView.findViewById(R.id.layout_container);
            holder.timeText=(TextView)convertView.findViewById(R.id.text_time);
            holder.kmText=(TextView)convertView.findViewById(R.id.text_km);
            convertView.setTag(holder);
        }else{
            holder=(PaceViewHolder)convertView.getTag();
        }
        // The width helper receives the row's seconds, the list minimum and distance in two
        // argument places, together with the time label.
        DataFormatUtils.getWidth_peisu(distance,times.get(arg0),DataFormatUtils.getListMin(times),holder.timeText, distance);
        int second = times.get(arg0);
        // Seconds are turned into fractional minutes for the formatter; for example, 330 s becomes
        // 5.5.
        String peisu = DataFormatUtils.getInstance().peisuFormatShow(context, (double) (second / 60.0),  false);
        holder.timeText.setText( peisu);
        // Rows are numbered from one, so position 0 shows "1km".
        holder.kmText.setText((arg0+1)+"km");
        if(arg0==minIndex){
            holder.kmText.setBackgroundColor(Color.parseColor("#E64E39"));
        }else{
            holder.kmText.setBackgroundColor(Color.parseColor("#01E7D7"));
        }
        return convertView;
    }
}
