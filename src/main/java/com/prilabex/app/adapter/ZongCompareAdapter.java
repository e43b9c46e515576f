/*
 * Compares this run's per-kilometre times with a reference run, one row per kilometre. The row
 * count comes from the zongs list passed in, but every value shown is read from Zong's static
 * getZong_list and getZong_best_list. Both static lists must therefore hold at least as many
 * entries as zongs. Each row shows both times, the km number and a signed difference in seconds.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.model.Zong;
import com.prilabex.app.utils.DataFormatUtils;

import java.util.List;

public class ZongCompareAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Zong> zongs;
    /**
     * Passed to DataFormatUtils.getWidth_peisu for the current column and the reference column
     * respectively.
     */
    private int maxWidth, bestMaxWidth;

    public ZongCompareAdapter(Context context, int maxWidth, int bestMaxWidth, List<Zong> zongs) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.zongs = zongs;
        this.maxWidth = maxWidth;
        this.bestMaxWidth = bestMaxWidth;
    }

    @Override
    public int getCount() {
        return zongs.size();
    }

    @Override
    public Object getItem(int index) {
        return zongs.get(index);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        ZongCompareViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, so layout params on the row XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.listitem_zong_compare, null);
            holder = new ZongCompareViewHolder(this);
            holder.zongText = (TextView) convertView.findViewById(R.id.text_zong);
            holder.diffText = (TextView) convertView.findViewById(R.id.text_diff);
            holder.bestText = (TextView) convertView.findViewById(R.id.text_best);
            holder.kmText = (TextView) convertView.findViewById(R.id.text_km);
            convertView.setTag(holder);
        } else {
            holder = (ZongCompareViewHolder) convertView.getTag();
        }

         //设置完成的宽度
        DataFormatUtils.getWidth_peisu(maxWidth, Zong.getZong_list().get(arg0), DataFormatUtils.getListMin(Zong.getZong_list()), holder.zongText, maxWidth);
        // The value is in seconds. A 0 hides the label with INVISIBLE, which keeps its space so
        // the columns stay aligned.
        int paceSecond  = Zong.getZong_list().get(arg0);

        // Seconds become fractional minutes for the formatter; for example, 330 s is passed as
        // 5.5.
        String zong_paceFormat = DataFormatUtils.getInstance().peisuFormatShow(context, (double) (paceSecond/ 60.0),false);
        if ( Zong.getZong_list().get(arg0) ==0){
            // 第一公里是完成的，不隐藏，其他公里若没有完成，都隐藏
            holder.zongText.setVisibility(View.INVISIBLE);
        }
        else{
            holder.zongText.setVisibility(View.VISIBLE);
            holder.zongText.setText( zong_paceFormat);

        }

        //设置参考的宽度
        DataFormatUtils.getWidth_peisu(bestMaxWidth, Zong.getZong_best_list().get(arg0), DataFormatUtils.getListMin(Zong.getZong_best_list()), holder.bestText,bestMaxWidth);
        // The reference value is handled the same way, with 0 hiding the best label.
        int best_paceSecond  = Zong.getZong_best_list().get(arg0);
        String best_paceFormat = DataFormatUtils.getInstance().peisuFormatShow(context, (double) (best_paceSecond / 60.0) , false);
        if ( Zong.getZong_best_list().get(arg0) ==0){
            // 第一公里是完成的，不隐藏，其他公里若没有完成，都隐藏
            holder.bestText.setVisibility(View.INVISIBLE);
        }
        else{
            holder.bestText.setVisibility(View.VISIBLE);
            holder.bestText.setText(best_paceFormat);

        }

        //设置公里数
        holder.kmText.setText((arg0 + 1) + "km");

        // 判断两指的大小对差值的记录
        if (paceSecond == 0) {
            // 本次未完成该公里，不显示差值
            holder.diffText.setText("");
        } else if (  paceSecond < best_paceSecond){
            // 小于最佳纪录
            holder.diffText.setText("-"+(+best_paceSecond-paceSecond) + "s");
            holder.diffText.setTextColor(Color.parseColor("#16B1E8"));

        } else {
            // Equal times land here and show "+0s". For example, 340 against a best of 320 shows
            // "+20s", while 300 against 320 takes the branch above and shows "-20s".
            holder.diffText.setText("+" + (+ paceSecond-best_paceSecond) + "s");
            holder.diffText.setTextColor(Color.parseColor("#e64e39"));
        }

        return convertView;
    }
}
