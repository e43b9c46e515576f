/*
 * Lists the current result's integer series beside the best result's, index by index, in a
 * ListView. initView reads both results and their lists from prilaBexApplication, pads the shorter
 * list with zeros to the longer one's length, wraps the padded pair in Zong entries and hands them
 * to ZongCompareAdapter. onViewCreated, which the framework calls after onCreateView, then runs
 * initData to label both start times.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.ZongCompareAdapter;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.model.Zong;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class SportDataCompareTwoFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private Context context;
    private SportResultBean srb;
    private SportResultBean best_srb;

    @ViewInject(R.id.tv_compare_two_dateb)
    private TextView tv_compare_two_dateb;
    @ViewInject(R.id.tv_compare_two_dater)
    private TextView tv_compare_two_dater;

    @ViewInject(R.id.data_compare_listview)
    private ListView data_compare_listview;

    private List<Integer> list = new ArrayList<Integer>();
    private List<Integer> best_list = new ArrayList<Integer>();
    /**
     * Zero-padded copies of list and best_list, both of the same length once initView has filled
     * them.
     */
    private List<Integer> list_null = new ArrayList<Integer>();
    private List<Integer> best_list_null = new ArrayList<Integer>();
    private ZongCompareAdapter adapter;
    private List<Zong> list_zong = new ArrayList<Zong>();
    private Zong zong = new Zong();
    private int width;
    private int re_width;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_sport_data_two,container,false);
        ViewInjector.inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void onVisible(boolean isVisible) {
    }

    private void initView() {
        context = getActivity();

        srb = prilaBexApplication.srb;
        list = prilaBexApplication.list;

        best_srb = prilaBexApplication.best_srb;
        best_list = prilaBexApplication.best_list;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width=dm.widthPixels;
        // Multiplying before dividing keeps the integer result closer: a 1080-pixel-wide screen
        // gives 6480/11 = 589, whereas 1080/11*6 would give 588. This value is passed as both size
        // arguments of the adapter.
        re_width = 6*width/11;

        // Clearing the padded lists and resetting zong first means a repeated initView starts from
        // empty lists instead of adding to the earlier ones.
        if (list_null != null) {
            list_null.clear();
        }

        if (best_list_null != null) {
            best_list_null.clear();
        }

        zong.setZong_list(null);
        zong.setZong_best_list(null);
        if (list_zong != null) {
            list_zong.clear();
        }

        // With either list null or empty no adapter is set, so the ListView stays empty, though
        // initData still shows the start times.
        if (best_list == null || best_list.size() <= 0 || list == null || list.size() == 0) {
            return;
        } else {
            // 以较长的列表为准，较短的一方补0
            int size = 0;
            // The longer list sets the row count; for example a current list of 3 and a best list
            // of 5 give size 5, and list_null becomes the 3 values followed by 0, 0.
            if (best_list.size() > list.size()) {
                size = best_list.size();
            } else {
                size = list.size();
            }
            for (int i = 0; i < size; i ++) {
                if (i < list.size()) {
                    list_null.add(list.get(i));
                } else {
                    list_null.add(0);
                }

                if (i < best_list.size()) {
                    best_list_null.add(best_list.get(i));
                } else {
                    best_list_null.add(0);
                }

                // Each index adds one entry to list_zong, so its size ends equal to size.
                zong.setZong_list(list_null);
                zong.setZong_best_list(best_list_null);

                list_zong.add(zong);
            }

            // list_zong is non-empty whenever this point is reached, since both lists are
            // non-empty and size is at least 1.
            if (list_zong != null && list_zong.size() > 0) {
                adapter = new ZongCompareAdapter(context,re_width, re_width,list_zong);
            }

            data_compare_listview.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() { // 销毁时清空回退栈
        super.onDestroy();
        int stackCount = getFragmentManager().getBackStackEntryCount();
        for(int i=0;i<stackCount;i++){
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }


    /**
     * Relies on srb and best_srb having been set by initView during onCreateView.
     */
    void initData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        tv_compare_two_dateb.setText(simpleDateFormat.format(srb.getStart_time()));
        tv_compare_two_dater.setText(simpleDateFormat.format(best_srb.getStart_time()));
    }
}
