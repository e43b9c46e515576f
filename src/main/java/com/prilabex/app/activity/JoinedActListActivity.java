/*
 * Shows the activities the user has joined in a pull-to-refresh list. onCreate builds the list and
 * its adapter, then passes mHandler to mFindServices.join_activity_list. When the handler receives
 * a message whose what is WHAT_GET_JOINED_ACT_DATA, it takes msg.obj as the new list, stops the
 * refresh indicator and hands the list to the adapter. A pull-to-refresh repeats the same request.
 * Tapping a row opens ActivityDetail with that bean, and the back view closes the screen.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.ActItemClickCallback;
import com.prilabex.app.adapter.JoinedActListAdapter;
import com.prilabex.app.model.RpActInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

public class JoinedActListActivity extends BaseActivity implements
        View.OnClickListener, XListViewLoadListener {

	public static final int WHAT_GET_JOINED_ACT_DATA = 1;

	private JoinedActListAdapter joinedActAdapter;

	List<RpActInfoBean> joinedActlist = new ArrayList<RpActInfoBean>();

	private XListView mJoinedActList;

	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WHAT_GET_JOINED_ACT_DATA: {
				// The cast is unchecked, so msg.obj must be a list of RpActInfoBean. Replacing the
				// field does not change the list the adapter was built with; the new list only
				// reaches the adapter through setJoinedActData in onLoad.
				joinedActlist = (List<RpActInfoBean>) msg.obj;
				onLoad();
				break;
			}
			}
		}
	};

	private TextView activity_title;
	TextView activity_selectimg_back;

	private void initView() {
		mJoinedActList = (XListView) findViewById(R.id.activity_list);
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_selectimg_back = (TextView) findViewById(R.id.activity_selectimg_back);
		activity_selectimg_back.setOnClickListener(this);
		boolean isZh = AppUtil.isZh(JoinedActListActivity.this);
		// Paging is switched off, which is why onLoadMore is left empty.
		mJoinedActList.setPullLoadEnable(false);
		mJoinedActList.setXListViewListener(JoinedActListActivity.this);
		mJoinedActList.setRefreshTime(AppUtil.getTime());
		// The adapter starts with the empty joinedActlist. itemOnclickListener is a field
		// initialiser, so it is already set by the time onCreate calls this method.
		joinedActAdapter = new JoinedActListAdapter(JoinedActListActivity.this,
				joinedActlist, isZh).setCallback(itemOnclickListener);
		mJoinedActList.setAdapter(joinedActAdapter);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		initView();
		postJoinedActListData();
	}

	@Override
	public void onRefresh() {
		postJoinedActListData();
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Runs only on the handler's thread, after a reply arrives; it ends any pull-refresh that is
	 * in progress before it shows the data.
	 */
	final void onLoad() {
		mJoinedActList.stopRefresh();
		mJoinedActList.setRefreshTime(AppUtil.getTime());
		setJoinedActData(joinedActlist);
	}

	/**
	 * 获取已报名的活动
	 */
	void postJoinedActListData() {
		mFindServices.join_activity_list(mHandler);
	}

	void setJoinedActData(List<RpActInfoBean> list) {
		joinedActAdapter.setList(list);
	}

	private ActItemClickCallback itemOnclickListener=new ActItemClickCallback() {

		@Override
		public void ItemOnClick(RpActInfoBean rpact) {
			Intent intent=new Intent(JoinedActListActivity.this,ActivityDetail.class);
			intent.putExtra("rpact", rpact);
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_selectimg_back:
				finish();
				break;
		}
	}

}
