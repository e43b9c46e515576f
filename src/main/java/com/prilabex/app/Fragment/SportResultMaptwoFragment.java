/*
 * Shows a finished workout's summary header above a list of PaceListAdapter rows. onCreateView
 * inflates and injects the layout, then initView adds an inflated header row to the ListView,
 * finds the header's text views and sets the adapter over prilaBexApplication.list. After that,
 * onViewCreated runs initData, which fills the header from prilaBexApplication.srb and related
 * application fields. initData also writes prilaBexApplication.peisuStr_max, which
 * SportResultMapthreeFragment shows as its pace max.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.PaceListAdapter;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SportChartUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 运动结果界面
 */
public class SportResultMaptwoFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private View view;
    private int width;
    private PaceListAdapter adapter;
    private List<Integer> list = new ArrayList<>();

    @ViewInject(R.id.history_resultMapTwo_historylist)
    private ListView history_detail_listview;
    private int re_width;
    private SportResultBean srb;

    @ViewInject(R.id.history_map_fragment_two_firstDate)
    private TextView mFirDate;

    @ViewInject(R.id.history_map_fragment_two_firstDis)
    private TextView mFirDis;

    /**
     * Header-row views, found in initView inside the inflated header rather than through
     * injection.
     */
    private TextView mFirtime, mFirbs, mFirxh, mFirpjsd, mFirbp,
            mFirrate, mFirpjsd_1, mFirmaxps;
    private TextView mDwsc, mDwbs, mDwxh, mDwpjsd, mDwbp, mDwrate;
    private int height;
    private Double value4 = 0.0;//速度
    private Integer value2 = 0;//心跳

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_result_map_2, container, false);
        ViewInjector.inject(this, view);
        // Detaches the inflated view if it already has a parent, since a fragment cannot return a
        // view that is attached elsewhere.
        if((ViewGroup)view.getParent() != null){
            ViewGroup parent = (ViewGroup)view.getParent();
            parent.removeView(view);
        }
        // initView must run before initData, because initData writes into the header views that
        // initView finds.
        initView();
        return view;
    }

    private void initView() {
        context = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // 9/11 of the screen width in integer math: 1080 pixels give 9720/11 = 883, which is
        // passed to PaceListAdapter.
        re_width = width * 9 / 11;
        list = prilaBexApplication.list;

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); //从系统服务中获取布局服务
        // This local view shadows the view field, so the findViewById calls below search the
        // header row, not the fragment layout. It is added as a header before setAdapter, which
        // older Android versions require.
        View view = inflater.inflate(R.layout.item_result_map_2_listview, null, false);  //加载布局文件

        history_detail_listview.addHeaderView(view);

        mFirtime = (TextView) view.findViewById(R.id.history_map_fragment_two_time);
        mFirbs = (TextView) view.findViewById(R.id.history_map_fragment_two_bs);
        mFirxh = (TextView) view.findViewById(R.id.history_map_fragment_two_xh);
        mFirpjsd = (TextView) view.findViewById(R.id.history_map_fragment_two_pjsd);
        mFirpjsd_1 = (TextView) view.findViewById(R.id.history_map_fragment_two_allpjpc);
        mFirbp = (TextView) view.findViewById(R.id.history_map_fragment_two_bp);
        mFirrate = (TextView) view.findViewById(R.id.history_map_fragment_two_rate);
        mFirmaxps = (TextView) view.findViewById(R.id.history_map_fragment_two_maxps);

        mDwsc = (TextView) view.findViewById(R.id.history_map_fragment_two_time_dw);
        mDwbs = (TextView) view.findViewById(R.id.history_map_fragment_two_bs_dw);
        mDwxh = (TextView) view.findViewById(R.id.history_map_fragment_two_xh_dw);
        mDwpjsd = (TextView) view.findViewById(R.id.history_map_fragment_two_pjsd_dw);
        mDwbp = (TextView) view.findViewById(R.id.history_map_fragment_two_bp_dw);
        mDwrate = (TextView) view.findViewById(R.id.history_map_fragment_two_rate_dw);

        // With a null or empty list the adapter stays null, and initData then skips the
        // fastest-pace text.
        if (list != null && list.size() > 0) {
            adapter = new PaceListAdapter(context, re_width, list);
        }
        history_detail_listview.setAdapter(adapter);
    }


    void initData() {
        srb = prilaBexApplication.srb;
        // Start time shown as month-day hour:minute; any formatting exception is only printed.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        try {
            mFirDate.setText(sdf.format(srb.getStart_time()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String resultDistance = prilaBexApplication.resultDistance;
        if (resultDistance == null) {
            resultDistance = "0.0";
        }
        // The last two characters, the unit 公里, get an absolute size of 47 pixels, so in "5.2公里"
        // only the unit is resized.
        SpannableString ss = new SpannableString(resultDistance + "公里");
        ss.setSpan(new AbsoluteSizeSpan(47), ss.length() - 2, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFirDis.setText(ss);
        mFirtime.setText(DataFormatUtils.showTimeCount(srb.getDuration()));
        // showStatValue writes the step text into mFirbs; the count is then recovered by dropping
        // the last character when the text contains 步, so "1234步" becomes "1234", and text without
        // 步 becomes "0".
        SportChartUtils.showStatValue(context, null, mFirbs, "step", srb, "");
        String bs = mFirbs.getText().toString();
        mFirbs.setText(bs.contains("步") ? bs.substring(0, bs.length() - 1) : "0");

        mFirxh.setText(DataFormatUtils.formatDoubleToString(srb.getAllkilocalorie()));

        // 速度
        List<Double> mSpeedHour = new ArrayList<>();
        mSpeedHour = srb.getSpeedHour();
        List<Double> list = DataFormatUtils.getInstance().analysis(mSpeedHour);
        // The speed text is shown only when the analysed speed list is non-empty, and it is
        // distance over duration/3600: a distance of 3 over 1200 gives 3/0.333 = 9.
        if (list != null && list.size() > 0) {
            Double dd = 0.0;
            for (int i = 0; i < list.size(); i++) {
                dd = list.get(i);
                value4 += dd;
            }
            value4 = value4 / list.size();
            float time = (float) prilaBexApplication.srb.getDuration() / 3600;// 时间
            double temp_dis = prilaBexApplication.srb.getAlldistance();
            double two = temp_dis / time;
            mFirpjsd.setText(DataFormatUtils.formatDoubleToString(two) + "");
        }
        // Step rate is the parsed step count over minutes, rounded: 3000 steps over 1200 gives
        // 3000/20 = 150. Text that does not parse as an int lands in the catch and shows --.
        try {
            double time = (double) prilaBexApplication.srb.getDuration() / 60;
            double bp = Integer.parseInt(mFirbs.getText().toString()) / time;
            mFirbp.setText(Math.round(bp) + "");
        } catch (Exception e) {
            mFirbp.setText("--");
        }
        // 心跳
        List<Integer> list_heart = DataFormatUtils.getInstance().analysisInteger(srb.getHeartRate());
        // Every heart sample counts toward the average here, zeros included, so 0, 80, 100 give
        // 180/3 = 60; an average of 0 is shown as --.
        if (list_heart != null) {
            Integer dd = 0;
            value2 = 0;
            for (int i = 0; i < list_heart.size(); i++) {
                dd = list_heart.get(i);
                value2 += dd;
            }
            value2 = value2 / list_heart.size();
            if (value2 == 0) {
                mFirrate.setText("--");
            } else {
                mFirrate.setText(value2 + "");
            }
        }

// 配速
        SportChartUtils.showStatValue(context, null, mFirpjsd_1, "peisu", srb, prilaBexApplication.peisuStr);
        // The fastest pace uses adapter.findMin over the field this.list, not the local speed
        // list; the result is divided by 60 before formatting and also stored in
        // prilaBexApplication.peisuStr_max.
        if (adapter != null) {
            double d4 = adapter.findMin(this.list);
            double remainder = d4 / 60.0;
            String peisuFormatShow = "" + DataFormatUtils.getInstance().peisuFormatShow(getActivity(), remainder, false);
            String str_min = peisuFormatShow;
            prilaBexApplication.peisuStr_max = str_min;
            mFirmaxps.setText("最快配速  " + str_min);

        }


    }


    /**
     * Pops the back stack once per counted entry; the pops are queued, not run at once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 获得当前栈中Fragment的个数
        int count = getFragmentManager().getBackStackEntryCount();
        // 退回所有Fragment
        for (int i = 0; i < count; i++) {
            getFragmentManager().popBackStack();
        }

    }

    /**
     * initData runs here, after onCreateView has found and set up the header views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();

    }

    @Override
    protected void onVisible(boolean isVisible) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }


}
