/*
 * Shows a pull-to-refresh list of activities. onCreateView inflates the layout, wires the
 * XListView to an adapter over the shared actlist, and immediately requests the activity list
 * through mFindServices, passing this fragment's handler for the reply. A pull-down calls
 * onRefresh, which issues the same request again. onLoad stops the refresh indicator and pushes
 * actlist into the adapter, so it must run only after initView has set up the list and adapter.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilabex.app.R;
import com.prilabex.app.adapter.ActSelectCallback;
import com.prilabex.app.adapter.RuipaoActListAdapter;
import com.prilabex.app.model.RpActInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 活动
 */
public class ActFragment extends ParentFragment implements View.OnClickListener, XListViewLoadListener {
    /**
     * The same list instance is given to the adapter in initView and passed again by onLoad;
     * results must be put here for them to appear.
     */
    List<RpActInfoBean> actlist = new ArrayList<RpActInfoBean>();
    private RuipaoActListAdapter rpActListAdapter;
    private Context context;
    private XListView mRpActList;
    private View view;

    protected static final int GET_RUIPAO_ACT_LIST = 101;
    /**
     * Passed to every activity_list request, so it receives that request's results.
     */
    Handler handler = new ActFragmentHandler(this);
    /**
     * 点击事件监听
     */

    @Override
    public void onClick(View v) {

    }


    /**
     * Created at field initialization, so it exists before initView hands it to the adapter.
     */
    private ActSelectCallback itemOnclickListener = new ActivityItemClickListener(this);

    // 初次初始化view
    private void initView() {

        context = getActivity();
        mRpActList = (XListView) view.findViewById(R.id.rp_act_list);
        boolean isZhLang = AppUtil.isZh(getActivity());

        // Load-more is off, so onLoadMore is not expected to fire; only pull-to-refresh reloads.
        mRpActList.setPullLoadEnable(false);
        mRpActList.setXListViewListener(this);
        mRpActList.setRefreshTime(AppUtil.getTime());
        rpActListAdapter = new RuipaoActListAdapter(getActivity(), actlist, isZhLang).setListener(itemOnclickListener);
        mRpActList.setAdapter(rpActListAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_act_list, container, false);
        // With attachToRoot false the parent is normally null; the check only detaches the view if
        // it somehow already has one.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // initView must run first, because onLoad uses mRpActList and rpActListAdapter, which
        // initView creates.
        initView();
        findRuipaoActivity();
        return view;
    }


    @Override
    protected void onVisible(boolean isInit) {
    }

    @Override
    public void onRefresh() {
        LogUtil.debug("====onRefresh===");
        findRuipaoActivity();
    }

    /**
     * Ends the refresh animation, stamps the refresh time and rebinds the current actlist to the
     * adapter.
     */
    final void onLoad() {
        LogUtil.debug("=====onloading====");
        mRpActList.stopRefresh();
        mRpActList.setRefreshTime(AppUtil.getTime());
        setRpActData(actlist);
    }

    void setRpActData(List<RpActInfoBean> actlist) {
        rpActListAdapter.setList(actlist);
    }

    /**
     * Each call starts a new request; the reply goes to handler, not to the caller.
     */
    public void findRuipaoActivity() {
        mFindServices.activity_list(handler);
    }

    @Override
    public void onLoadMore() {
        // Only logs, since pull-load is disabled in initView.
        LogUtil.debug("====onLoadMore===");
    }

}
