/*
 * Lets the user pick an earlier sport record to compare against, and returns the picked record's
 * id to the caller as an activity result. With no session user id it reads pages from the on-disk
 * "sportHistory" cache. Otherwise it asks the sport service for records, or loads local data when
 * offline. Every batch, whether it comes through the handler or through onLoadMore, goes through
 * jsonAnalysis. That method merges the batch into list according to the isRefresh and isMore
 * flags, then rebuilds new_list by filtering on prilaBexApplication.historyId and historyId1. The
 * adapter shows new_list, and item clicks index into it.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.SportHistoryAdapter;
import com.prilabex.app.basebean.HistroyBean;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.SportDataUploadUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.utils.FileCache;
import com.prilabex.app.utils.UserSessionUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class SportHistoryCompareActivity extends BaseActivity implements
		XListViewLoadListener {
	/**
	 * Static, so every instance shares it and it keeps its value after the activity closes;
	 * initView and onRefresh reset it to 0. In cache mode it selects which "&prilabex&"-separated
	 * page onLoadMore reads.
	 */
	public static int currentPage = 0;
	protected static final int FIND_FILE = 1003;
	FileCache diskCacheUtil;
	boolean isZh;
	/**
	 * Set to true by onLoadMore and to false by onRefresh; jsonAnalysis appends the whole batch
	 * while it is true.
	 */
	boolean isMore;
	private String userId;
	String jsonResult;
	/**
	 * Set by onRefresh; cleared when jsonAnalysis empties list for the new batch, or when the
	 * service reports arg1 -1.
	 */
	boolean isRefresh;

	@ViewInject(R.id.his_back)
	private TextView history_back;
	@ViewInject(R.id.historyMain_listview)
	XListView history_listview;
	@ViewInject(R.id.no_date)
	LinearLayout no_date;

	HistroyBean historybean = new HistroyBean();
	SportResultBean srb = new SportResultBean();
	private SportHistoryAdapter myAdapter;
	private UserInfoBean infoBean;
	/**
	 * Holds every loaded record, with the locally cached ones first; new_list is the filtered copy
	 * that is actually displayed.
	 */
	private List<SportResultBean> list = new ArrayList<SportResultBean>();
	List<SportResultBean> new_list = new ArrayList<SportResultBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_history_compare);
		ViewInjector.inject(this);
		UserInfoDao userInfoDao = UserInfoDao.getInstance(this);
		// Only the first stored user row is used; with no rows, infoBean stays null and the
		// offline local-data load in getHistoryResult is skipped.
		if (userInfoDao.findAll() != null && userInfoDao.findAll().size() > 0) {
			infoBean = (UserInfoBean) userInfoDao.findAll().get(0);
			userId = infoBean.getUserid();
		}

		initView();

	}

	private void initView() {
		diskCacheUtil = FileCache.getInstance(SportHistoryCompareActivity.this);
		// Reset here because the static value may still hold a page number from an earlier
		// instance.
		currentPage = 0;
		history_listview.setPullLoadEnable(true);
		history_listview.setXListViewListener(this);
		// 设置刷新时间
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-24-HH:mm",
				Locale.CHINA);
		String time = sdf.format(new Date(System.currentTimeMillis()));
		history_listview.setRefreshTime(time);
		// 将缓存数据取出来放在list里
		ArrayList<SportResultBean> list_localUndo = SportDataUploadUtil
				.getInstance().getCacheData();
		// Cached records are reversed and placed at the head of list, before any batch loaded
		// later is appended.
		if (list_localUndo != null && list_localUndo.size() > 0) {
			Collections.reverse(list_localUndo);
			list.addAll(list_localUndo);
		}

		if (TextUtils.isEmpty(UserSessionUtil
				.getUserId(SportHistoryCompareActivity.this))) {
			// The file is read off the main thread, and the parsed list is handed back through
			// handler as FIND_FILE, because jsonAnalysis touches views.
			new Thread() {
				@Override
				public void run() {
					super.run();
					jsonResult = diskCacheUtil.readFile("sportHistory");
					if (!TextUtils.isEmpty(jsonResult)) {
						// Only page 0 is loaded at startup; onLoadMore reads the later pages.
						jsonResult = jsonResult.split("&prilabex&")[0];
						try {
							// Unwraps arrays stored as quoted strings, so "\"[{...}]\"" becomes
							// "[{...}]" and parses as an array.
							List<SportResultBean> cached = JSONObject.parseArray(
									jsonResult.replace("\"[", "[").replace("]\"", "]"),
									SportResultBean.class);
							handler.obtainMessage(FIND_FILE, cached).sendToTarget();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}.start();
		} else {
			// 第一次加载数据
			getHistoryResult("0", "0");
		}

		isZh = AppUtil.isZh(SportHistoryCompareActivity.this);
		myAdapter = new SportHistoryAdapter(SportHistoryCompareActivity.this,
				list, isZh);
		history_listview.setAdapter(myAdapter);
		// list的item点击事件
		history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The click position is one ahead of the new_list index: position 1 maps to
					// new_list element 0. Any failure is swallowed.
					srb = new_list.get(position - 1);
					int itemid = srb.getId();
					Intent i = new Intent(SportHistoryCompareActivity.this,
							SportDataCompareActivity.class);
					i.putExtra("itemId_new", itemid + "");
					// The chosen id goes back as the string extra "itemId_new" with RESULT_OK.
					setResult(Activity.RESULT_OK, i);
					SportHistoryCompareActivity.this.finish();
				} catch (Exception e) {

				}
			}
		});

		// 返回按钮
		history_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// compare_history is cleared on both exit paths, this button and the back key.
				Constants.compare_history = false;
				SportHistoryCompareActivity.this.finish();
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// In a 40001 message, arg1 0 carries a list to merge; arg1 -1 swaps the list view for
			// the empty-data view.
			case 40001:
				List<SportResultBean> list1 = (List<SportResultBean>) msg.obj;
				if (msg.arg1 == 0) {
					// The refresh indicator is stopped here unless both isMore and isRefresh are
					// set.
					if (!(isMore && isRefresh)) {
						history_listview.stopRefresh();
					}
					jsonAnalysis(list1);
				} else if (msg.arg1 == -1) {
					history_listview.stopLoadMore();
					history_listview.showNoMoreData();
					isRefresh = false;
					no_date.setVisibility(View.VISIBLE);
					history_listview.setVisibility(View.GONE);
				}
				break;
			case FIND_FILE:
				List<SportResultBean> list = (List<SportResultBean>) msg.obj;
				jsonAnalysis(list);
				break;
			}
		}
	};

	final void jsonAnalysis(List<SportResultBean> list1) {
		try {
			if (list1 != null && list1.size() > 0) {
				int beforeIndex;
				// beforeIndex is the list size before appending, or 0 once a refresh has cleared
				// list. The element at that index, the first of the new batch, is then removed.
				// Example: 3 items plus a batch of 5 gives 8, and removing index 3 leaves 7.
				if (!isMore) {
					beforeIndex = this.list.size();
					if (isRefresh && beforeIndex > 0) {
						this.list.clear();
						isRefresh = false;
						beforeIndex = 0;
					}
					this.list.addAll(list1);
					this.list.remove(beforeIndex);
					history_listview.stopRefresh();
				} else
					this.list.addAll(list1);
				history_listview.stopLoadMore();
			} else {
				history_listview.showNoMoreData();
			}
			new_list.clear();
			Log.i("params", prilaBexApplication.historyId1);
			// When historyId1 is "0", element 0 of list is skipped and only historyId is excluded.
			// Example: ids [7,8,9] with historyId "8" give [9]. Otherwise both ids are excluded
			// across the whole list: historyId "8" and historyId1 "9" give [7].
			if ("0".equals(prilaBexApplication.historyId1)) {
				for (int i = 1; i < this.list.size(); i++) {
					if (!prilaBexApplication.historyId.equals(""
							+ this.list.get(i).getId())) {
						new_list.add(this.list.get(i));
					}
				}
			} else {
				for (int i = 0; i < this.list.size(); i++) {
					if (!(prilaBexApplication.historyId.equals(""
							+ this.list.get(i).getId())
							|| prilaBexApplication.historyId1.equals(""
									+ this.list.get(i).getId()))) {
						new_list.add(this.list.get(i));
					}
				}
			}
			myAdapter.setResults(new_list);
			// The empty view depends on list, not on new_list, so a fully filtered-out list still
			// leaves the list view visible.
			if (this.list == null || this.list.size() == 0) {
				history_listview.setVisibility(View.GONE);
				no_date.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getHistoryResult(final String type, final String sportdate) {
		// Offline, local records are requested only when infoBean has a user id; the toast is
		// shown either way, and no network request is made.
		if (!AppUtil.isNetAvaliable(SportHistoryCompareActivity.this)) {
			if (infoBean != null && !TextUtils.isEmpty(infoBean.getUserid())) {
				SportDataUploadUtil.getInstance()
						.setContext(getApplicationContext())
						.setUserId(infoBean.getUserid()).initData()
						.getLocalSportData(handler);
			}
			ToastUtil
					.showSingle(
							SportHistoryCompareActivity.this,
							SportHistoryCompareActivity.this
									.getResources()
									.getString(R.string.network_connection_failed_msg));
			return;
		}
		mSportService.sport_history_record_SportHistoryActivity(handler, type,
				"10", sportdate);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held back key finish the activity only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Constants.compare_history = false;
			SportHistoryCompareActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadMore() {
		isMore = true;
		// The page index is incremented before use, so the first load-more reads cache page 1.
		currentPage++;
		if (TextUtils.isEmpty(UserSessionUtil
				.getUserId(SportHistoryCompareActivity.this))) {
			String jsonResult = diskCacheUtil.readFile("sportHistory");
			// Example: "A&prilabex&B" gives pages [A, B]. Page 1 reads B, and page 2 or later
			// leaves the text empty.
			String[] split = jsonResult.split("&prilabex&");
			jsonResult = "";
			if (currentPage < split.length)
				jsonResult = split[currentPage];
			try {
				jsonResult = jsonResult.replace("\"[", "[").replace("]\"", "]");
				List<SportResultBean> list = JSONObject.parseArray(jsonResult,
						SportResultBean.class);
				jsonAnalysis(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Server paging uses the last record's start time, in epoch milliseconds as a string,
			// as its cursor; with an empty list it just shows no more data.
			if (this.list != null && this.list.size() > 0)
				getHistoryResult("0", this.list.get(this.list.size() - 1)
						.getStart_time().getTime() + "");
			else
				history_listview.showNoMoreData();
		}
	}

	@Override
	public void onRefresh() {
		// Offline, the refresh returns before changing any flag or issuing a request.
		if (!AppUtil.isNetAvaliable(SportHistoryCompareActivity.this))
			return;
		isRefresh = true;
		isMore = false;
		// 第一次加载数据
		getHistoryResult("0", "0");
		// Reset after the request is issued, so the next cache load-more reads page 1 again.
		currentPage = 0;
	}
}
