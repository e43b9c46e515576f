/*
 * Adapter for sport result records, one row per SportResultBean. Each row shows the day, distance,
 * calories, a focusOne detail and one of five cycling icons. A month header appears above a record
 * when its year and month differ from the record before it, so records must be ordered by month
 * for each month to get a single header. setResults replaces the list and redraws.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.DataFormatUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for SportResultRecord
 *
 */
public class SportResultAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SportResultBean> results;
    /**
     * Selects the header format: year and month with Chinese suffixes when true, otherwise a short
     * English month name and the year.
     */
    boolean useChineseDate;
    /**
     * Formats distance with two decimals and at least one integer digit; for example, 12.3 shows
     * as "12.30".
     */
    DecimalFormat distanceFormat;

    // 英文显示
    private String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
            "Dec"};

    public SportResultAdapter(Context context, List<SportResultBean> results, boolean useChineseDate) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.results = results;
        this.useChineseDate = useChineseDate;

        distanceFormat = new DecimalFormat("######0.00");

    }

    /**
     * Position 0 always starts a month. A positive position starts one only if its formatted
     * year-month differs from the previous record's. Null from getItem, for positions past the
     * end, yields false.
     */
    private boolean isMonthStart(int index) {
        if (index == 0){
            return true; // first record is always a month start
        } else if (index < 0){
            return false;
        } else {
            SportResultBean currentRecord = (SportResultBean) getItem(index);
            SportResultBean prevRecord = (SportResultBean) getItem(index-1);
            if (currentRecord == null || prevRecord == null){
                return false;
            }
            Date currentDate = currentRecord.getCreate_date();
            Date prevDate = prevRecord.getCreate_date();
            // Only entries 0 and 1 of the formatted arrays are compared, so two records on
            // different days of the same month share one header.
            String[] currentdates = DataFormatUtils.historyDateformat(currentDate);
            String[] prevDates = DataFormatUtils.historyDateformat(prevDate);

            String currentYearMonth = currentdates[0] + "年" + currentdates[1] + "月";
            String prevYearMonth = prevDates[0] + "年" + prevDates[1] + "月";

            // 是否需要展示月份
            if (null != prevYearMonth && null != currentYearMonth) {
                if (!currentYearMonth.equals(prevYearMonth)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setResults(List<SportResultBean> records) {
        this.results = records;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int index) {
        // Guards against a null list and against indexes at or past the end by returning null
        // instead of throwing.
        return (results != null && index < this.getCount()) ? results.get(index) : null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        SportResultViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, so the row root gets
            // the parent's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_sport_result, arg2, false);
            holder = new SportResultViewHolder(this);
            holder.dayText = (TextView) convertView.findViewById(R.id.sport_number);
            holder.distanceText = (TextView) convertView.findViewById(R.id.distance_value);
            holder.calorieText = (TextView) convertView.findViewById(R.id.calorie_value);
            holder.detailText = (TextView) convertView.findViewById(R.id.detail_value);
            holder.monthHeader = (TextView) convertView.findViewById(R.id.month_header);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.icon_image);
            convertView.setTag(holder);
        } else {
            holder = (SportResultViewHolder) convertView.getTag();
        }

        SportResultBean record = results.get(arg0);
        String focusTwo = record.getFocusTwo();
        String calorie = "" + record.getAllkilocalorie();

        // 解析FocusOne数据
        // 例如：144-1'30"/km
        String focusOne = record.getFocusOne();

        holder.distanceText.setText("" + distanceFormat.format(record.getAlldistance()));
        if (!TextUtils.isEmpty(calorie))
            DataFormatUtils.setHImageText(context, 1, holder.calorieText, calorie);
        // The text before "-" is parsed as the number passed to setHImageText, and the text after
        // "-" is displayed. Parsing or split errors are caught and ignored, leaving detailText
        // with whatever a recycled row held before.
        if (!TextUtils.isEmpty(focusOne)) {
            try {
                //第1位1代表速度；2代表时间；
                String index = focusOne.split("-")[0];
                //第2位：表示多少公里消耗多长时间
                String value = focusOne.split("-")[1];
                // A value with an apostrophe after its first character is shown as text;
                // "1'30\"/km" has one at index 1. Other values go through setHImageText.
                if (value.indexOf("\'") > 0) {
                    //时间单位，文字显示
                    holder.detailText.setText(value);
                } else {
                    //速度，单独显示
                    DataFormatUtils.setHImageText(context, Integer.parseInt(index), holder.detailText, value);
                }
            } catch (Exception e) {
            }
        }


        // Position modulo 5 selects one of five icons; for example, position 12 gives 2 and the
        // third icon.
        if (arg0 % 5 == 0) {
            holder.iconImage.setBackgroundResource(R.drawable.sport_result_list_icon_one);
        } else if (arg0 % 5 == 1) {
            holder.iconImage.setBackgroundResource(R.drawable.sport_result_list_icon_two);
        } else if (arg0 % 5 == 2) {
            holder.iconImage.setBackgroundResource(R.drawable.sport_result_list_icon_three);
        } else if (arg0 % 5 == 3) {
            holder.iconImage.setBackgroundResource(R.drawable.sport_result_list_icon_four);
        } else if (arg0 % 5 == 4) {
            holder.iconImage.setBackgroundResource(R.drawable.sport_result_list_icon_five);
        }

        String[] dates = DataFormatUtils.historyDateformat(record.getCreate_date());
        String monthyear = null;
        if (useChineseDate) {
            monthyear = dates[0] + "年" + dates[1] + "月";
        } else {
            // use english dates
            int month = Integer.parseInt(dates[1]) - 1;
            // The parsed month is shifted to a zero-based index, so "11" gives index 10 and "Nov".
            // A value outside 1 to 12 throws.
            String monthText = monthNames[month]; // 月份文字
            monthyear = monthText + " " + dates[0];
        }

        // Entry 2 of the formatted date is shown as the day.
        holder.dayText.setText(dates[2]);

        // 是否需要展示月份
        if (isMonthStart(arg0)) {
            // The header is set visible or GONE on every bind, because a recycled view may carry
            // state from another row.
            holder.monthHeader.setText(monthyear);
            holder.monthHeader.setVisibility(View.VISIBLE);
        } else {
            holder.monthHeader.setVisibility(View.GONE);
        }

        return convertView;
    }
}
