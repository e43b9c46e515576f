/*
 * Pages through the follow list or the fan list, chosen by the type extra, PAGE_SIZE items at a
 * time. A refresh requests from id 0 and replaces the list. A load-more sets isMore and requests
 * after the last item's id, and its reply on message 10003 is appended instead. The static
 * MyFoucsListAdapter.type is set from the same extra so the adapter knows which list it shows.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.MyFoucsListAdapter;
import com.prilabex.app.model.FoucsList;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表（type 1）、粉丝列表（type 2）
 */
public class MyfoucsListActivity extends BaseActivity implements View.OnClickListener, XListViewLoadListener {

	private static final String PAGE_SIZE = "10";

	XListView foucsListView;
	MyFoucsListAdapter adapter;
	List<FoucsList> foucsList = new ArrayList<FoucsList>();
	String type;
	boolean isMore;

	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10003:
				if (msg.arg1 == 0) {
					List<FoucsList> list = (List<FoucsList>) msg.obj;
					if (isMore) {
						foucsList.addAll(list);
					} else {
						// The reply list replaces the field, so setList below has to hand the new
						// reference to the adapter.
						foucsList = list;
					}
					// A full page may have more behind it: a reply of 10 items enables load-more,
					// and a reply of 7 disables it.
					foucsListView.setPullLoadEnable(list.size() >= Integer.parseInt(PAGE_SIZE));
					adapter.setList(foucsList);
				} else {
					ToastUtil.showSingle(MyfoucsListActivity.this, getResources().getString(R.string.bad_network));
				}
				// Reset on both success and failure, so a failed load-more does not make the next
				// refresh append.
				isMore = false;
				foucsListView.stopRefresh();
				foucsListView.stopLoadMore();
				foucsListView.setRefreshTime(AppUtil.getTime());
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		type = getIntent().getStringExtra("type");
		MyFoucsListAdapter.type = type;
		findViewById(R.id.activity_selectimg_back).setOnClickListener(this);
		((TextView) findViewById(R.id.activity_title)).setText(TextUtils.equals("1", type) ? R.string.care : R.string.fans);
		foucsListView = (XListView) findViewById(R.id.activity_list);
		foucsListView.setPullLoadEnable(false);
		foucsListView.setXListViewListener(this);
		adapter = new MyFoucsListAdapter(this, foucsList);
		foucsListView.setAdapter(adapter);
		loadFoucsList("0");
	}

	/** foucs_list 的后三个参数依次作为 pagesize、focustype、focusid 发送 */
	void loadFoucsList(String lastId) {
		mFindServices.foucs_list(mHandler, PAGE_SIZE, type, lastId);
	}

	@Override
	public void onRefresh() {
		loadFoucsList("0");
	}

	@Override
	public void onLoadMore() {
		// With no items there is no id to continue from, so nothing is requested.
		if (foucsList.size() > 0) {
			isMore = true;
			loadFoucsList(foucsList.get(foucsList.size() - 1).getId());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_back:
			finish();
			break;
		}
	}
}
