/*
 * Shows a user's running history: a header with total distance, calories and run count, and a
 * paged pull-to-refresh list where each row opens a detail screen. initView first fills the list
 * from SportDataUploadUtil's cache. With a session token it then asks the server for the first
 * page; without one it checks storage permission and reads the local "sportHistory" file. Server
 * replies and the background file read both post to the handler, which calls jsonAnalysis on the
 * main thread to merge rows into the shared list and update the header. The isMore and isRefresh
 * flags, set by onLoadMore and onRefresh, decide whether incoming rows replace the list or extend
 * it.
 */
package com.prilabex.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.adapter.SportHistoryAdapter;
import com.prilabex.app.basebean.HistoryItemDetailBean;
import com.prilabex.app.basebean.HistroyBean;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.FileCache;
import com.prilabex.app.utils.SportDataUploadUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.utils.UserSessionUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class SportHistoryActivity extends BaseActivity implements XListViewLoadListener{

	@ViewInject(R.id.history_back)
    private TextView history_back;//后退按钮
	@ViewInject(R.id.history_all_juli_text)
	TextView history_all_juli_text;//总记录字体
	@ViewInject(R.id.history_all_kaluli)
	TextView history_all_kaluli;//总卡路里
	@ViewInject(R.id.history_all_cishu)
	TextView history_all_cishu;//总次数
	@ViewInject(R.id.history_top_distances)
	TextView history_top_distances;//ListView中顶部的跑步记录
	@ViewInject(R.id.history_top_date)
	TextView history_top_date;//ListView中顶部的跑步时间
	@ViewInject(R.id.history_listview)
	XListView history_listview;//历史记录ListView
	@ViewInject(R.id.no_date)
	LinearLayout no_date;//Listview没有数据时显示的布局
	@ViewInject(R.id.imv_his)
	private ImageView imv_his;//无历史数据时显示的图标
	@ViewInject(R.id.top_layout)
	private RelativeLayout top_layout;//顶部总时间、公里数、图标的整体布局
	SportHistoryAdapter myAdapter ;
	boolean isZh;////标识设备语言是否为中文
	int inorout;
	protected static final int FIND_LIST = 1001;
	protected static final int FIND_FILE = 1003;
	FileCache diskCacheUtil;
	private UserInfoBean infoBean;
	/**
	 * Static, so it outlives one screen. onDestroy and onRefresh reset it to 0, and the tokenless
	 * onLoadMore uses it as the index of the next file segment.
	 */
	public static int currentPage;//页码
	String userId;
	HistroyBean historybean=new HistroyBean();
	SportResultBean srb=new SportResultBean();
	private HistoryItemDetailBean hidb=new HistoryItemDetailBean();
	List<SportResultBean> list=new ArrayList<SportResultBean>();
	SportResultBean baseSportResultBean=new SportResultBean();
	private String nextrecordid;
	/** isMore为上拉加载更多标识,isRefresh为历史记录listview下拉刷新标识 */
	boolean isMore,isRefresh;
	private String[] monthEn={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	/**
	 * English ordinal suffix indexed by day of month minus one, e.g. day 22 gives index 21, which
	 * holds "nd".
	 */
	private String[] dayEn={"st","nd","rd","th","th","th","th","th","th","th",
			"th","th","th","th","th","th","th","th","th","th",
			"st","nd","rd","th","th","th","th","th","th","th","st"};
	private String pagesize;
	
	/**
	 * Created without a Looper argument, so it runs on the thread that built the activity; view
	 * updates from the file thread and the service callbacks are applied here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 40001://获取跑步历史记录
				@SuppressWarnings("unchecked")
				List<SportResultBean> reslist=(List<SportResultBean>) msg.obj;
				// arg1 0 means rows arrived. -1 means nothing more came, so the footer switches to
				// its no-more state and the empty layout is shown if no rows are held.
				if(msg.arg1==0){
					// The refresh header is stopped here unless isMore and isRefresh are both set;
					// jsonAnalysis also stops it on its replace path.
					if(!isMore||!isRefresh){
						history_listview.stopRefresh();
					}
					jsonAnalysis(reslist);
				}else if(msg.arg1==-1){
					history_listview.stopLoadMore();
					history_listview.showNoMoreData();
					
					isRefresh=false;
					if (list == null || list.size() == 0) {
						no_date.setVisibility(View.VISIBLE);
						history_listview.setVisibility(View.GONE);
					}
				}
				break;
			case 100001:
				final List<SportResultBean> sportBeanList=new ArrayList<SportResultBean>();
				// The list is replaced by the static resultBeans, and only its last entry is kept
				// because it carries the totals; with four entries, the list becomes just the
				// fourth.
				list=SportDataUploadUtil.resultBeans;//将所有数据直接放到list中
				if (list != null && list.size() > 0) {
					sportBeanList.add(list.get(list.size()-1));//因要将总公里数等显示出来，将最后一个数据取出来
					list=sportBeanList;
					baseSportResultBean=list.get(0);
					// Two decimals, e.g. a distance of 3.456 shows as 3.46 and 0.5 as 0.50.
					DecimalFormat df = new DecimalFormat("######0.00");
					double kal=list.get(0).getKilocalorieCount();
					history_all_juli_text.setText(df.format(list.get(0).getDistanceCount()));
					// The int cast truncates, so 123.9 kcal is passed on as 123.
					String kalorie=DataFormatUtils.returndaka(SportHistoryActivity.this, (int)kal);
					history_all_kaluli.setText(kalorie);
					history_all_cishu.setText(list.get(0).getTimescount());
					history_top_distances.setText(""+df.format(baseSportResultBean.getAlldistance()));
					String[] dateandtime=DataFormatUtils.historyDateformat(baseSportResultBean.getCreate_date());
					history_top_date.setText(dateandtime[0]+"."+dateandtime[1]+"."+dateandtime[2]);
					myAdapter.setResults(list);
				}	
				break;
			case FIND_FILE:
				@SuppressWarnings("unchecked")
				List<SportResultBean> reslist1=(List<SportResultBean>) msg.obj;
				jsonAnalysis(reslist1);
				break;
			default:
				break;
			}
		}
	};
	// 从本地读取数据
	private void getSportDataFromLocal() {
		// The file is read off the main thread. Only the first &prilabex& segment is parsed here;
		// onLoadMore reads later segments page by page. An empty read posts nothing, and a parse
		// error is only logged.
		new Thread() {
			@SuppressWarnings("unused")
			@Override
			public void run() {
				super.run();
				String jsonstr = diskCacheUtil
						.readFile("sportHistory");
				if (!TextUtils.isEmpty(jsonstr)) {
					try {
							List<SportResultBean> resultSportBeanList = null;
							String json;
							String[] array = jsonstr.split("&prilabex&");
							json = array[0];
							resultSportBeanList=JSONArray.parseArray(json,SportResultBean.class);
							Message msg = Message.obtain();
							msg.what = FIND_FILE;
							msg.obj = resultSportBeanList;
							handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	// 初始化布局UI
	private void initView() {
		diskCacheUtil=FileCache.getInstance(this);
		history_listview.setPullLoadEnable(true);
		history_listview.setXListViewListener(this);
		history_listview.setRefreshTime(new SimpleDateFormat("MM-dd-24-HH:mm",
				Locale.CHINA).format(new Date(System.currentTimeMillis())));
		// Collections.reverse changes the list returned by getCacheData in place before its rows
		// are copied.
		ArrayList<SportResultBean> resultBeans = SportDataUploadUtil.getInstance().getCacheData();
		if (resultBeans != null && resultBeans.size() > 0) {
			Collections.reverse(resultBeans);
			list.addAll(resultBeans);
		}
		// With no token, history comes from the local file after the storage permission check.
		// Otherwise the first server page is requested with "0" as both count and record id.
		if(TextUtils.isEmpty(UserSessionUtil.getToken(this))){
			permissionCheck();
		}else{
			getHistoryResult("0", "0");// 第一页数据
		}				
		isZh = AppUtil.isZh(this);
		myAdapter = new SportHistoryAdapter(this, list,isZh);
		history_listview.setAdapter(myAdapter);		
		
		history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = null;
				int itemId = 0;
				try {
					// Adapter positions run one above list indexes, so position 1 maps to entry 0.
					// Position 0 gives index -1, and the resulting exception is caught and
					// ignored. inOrOut 1 sets MyApplication.isOutRun to "in"; any other value sets
					// "out".
					inorout=list.get(position-1).getInOrOut();
					if(inorout==1){
						MyApplication.isOutRun="in";
					}else{
						MyApplication.isOutRun="out";
					}
					srb = list.get(position-1);
					itemId = srb.getId();
					intent = new Intent(SportHistoryActivity.this,HomeSportResultActivity.class);
					intent.putExtra("itemId", itemId);
					intent.putExtra("userid", userId);
					intent.putExtra("IS_FROM_HISTORY", true);
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		top_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only records the run type: offline from the first list entry, online from the
				// header's baseSportResultBean.
				if (!AppUtil.isNetAvaliable(SportHistoryActivity.this)) {
					if (list.size() > 0) {
						srb = list.get(0);
						inorout = srb.getInOrOut();
					}
				} else {
					inorout=baseSportResultBean.getInOrOut();
				}
			}
		});
		history_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 解析运动记录列表并刷新界面
	 */
	@SuppressWarnings("unchecked")
	final void jsonAnalysis(List<SportResultBean> resultSportBeanList) {
		try {
			int current_count=0;
			if (resultSportBeanList != null && resultSportBeanList.size() > 0) {
				if (!isMore) {
					current_count= list.size();
					if(isRefresh&&current_count>0){
						list.clear();
						current_count=0;
						isRefresh=false;
					}
					list.addAll(resultSportBeanList);
					// Removes the entry at the old size, which is the batch's first row. E.g. with
					// three rows shown, five arriving and no refresh, the size becomes eight,
					// index 3 is removed, seven remain, and row 0 stays the header source.
					list.remove(current_count);
					baseSportResultBean=list.get(0);
					DecimalFormat df = new DecimalFormat("######0.00");
					double kal=list.get(0).getKilocalorieCount();
					history_all_juli_text.setText(df.format(list.get(0).getDistanceCount()));
					String kalorie=DataFormatUtils.returndaka(this, (int)kal);
					history_all_kaluli.setText(kalorie);
					history_all_cishu.setText(list.get(0).getTimescount());
					history_top_distances.setText(""+df.format(baseSportResultBean.getAlldistance()));
					String[] dateandtime=DataFormatUtils.historyDateformat(baseSportResultBean.getCreate_date());
					history_top_date.setText(dateandtime[0]+"."+dateandtime[1]+"."+dateandtime[2]);
					history_listview.stopRefresh();
				} else {
					list.addAll(resultSportBeanList);
				}
				history_listview.stopLoadMore();
			} else {
				history_listview.showNoMoreData();
			}
			myAdapter.setResults(list);
			// The empty layout is shown when no rows remain; this method never hides it again.
			if (list == null || list.size() == 0) {
				history_listview.setVisibility(View.GONE);
				no_date.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void permissionCheck() {
		// Request code 4. The permission overrides below continue with
		// getSDCardOperatonPermissionSuccess, which calls getSportDataFromLocal.
		if(!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			requestPermission(4, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}else{
			getSportDataFromLocal();
		}
		
	}
	
	@Override
	public void getSDCardOperatonPermissionFail() {
		// Even on the failure callback the permissions are checked again, so the file is still
		// read if both are held by now.
		if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			getSDCardOperatonPermissionSuccess();
		}
	}

	@Override
	public void getSDCardOperatonPermissionSuccess() {
		getSportDataFromLocal();
	}
	// 获取历史记录
		public void getHistoryResult(String timescount, String nextrecordid) {
			// Offline, local records are loaded through SportDataUploadUtil only when a user id is
			// known, and a network-unavailable toast is shown. Online, the service is asked for
			// pages of 10 rows and posts its reply to the handler.
			if (!AppUtil.isNetAvaliable(this)) {
					// 从本地拉取信息
				if(infoBean!=null&&!TextUtils.isEmpty(infoBean.getUserid())){
					SportDataUploadUtil.getInstance().setContext(getApplicationContext())
					.setUserId(infoBean.getUserid())
					.initData().getLocalSportData(handler);
				}
					DataLoadingProgressDialog.unShowProgressDialog();
					ToastUtil.showSingle(this, getResources()
							.getString(R.string.network_unknow));
			} else {
				mSportService.sport_history_record_SportHistoryActivity(handler,
						timescount, "10", nextrecordid);
			}
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_history);
		ViewInjector.inject(this);
		if (userInfo != null) {
			infoBean = userInfo;
			userId = infoBean.getUserid();
		}
		initView();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reset is needed because currentPage is static and would otherwise carry over to the
		// next time this screen opens.
		currentPage=0;
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// isMore stays true until onRefresh clears it, so server batches that arrive afterwards
		// are appended.
		isMore = true;
		currentPage++;
		String strJson="";
		if(TextUtils.isEmpty(UserSessionUtil.getToken(this))){
			// Tokenless paging reads segment currentPage of the &prilabex& split, e.g. the first
			// load-more reads segment 1. Past the last segment, strJson stays empty and no rows
			// are added.
			String string =diskCacheUtil.readFile("sportHistory");
			String[] split = string.split("&prilabex&");
			if (currentPage < split.length) {
				strJson = split[currentPage];
			}
			try {
				List<SportResultBean> resultSportBeanList = null;
				// Strips the quotes around arrays stored as JSON strings so they parse as bare
				// arrays.
				strJson=strJson.replace("\"[", "[").replace("]\"", "]");
				resultSportBeanList=JSONObject.parseArray(strJson,SportResultBean.class);
				if (resultSportBeanList != null && resultSportBeanList.size() > 0) {
					list.addAll(resultSportBeanList);
					history_listview.stopLoadMore();
				} else {
					history_listview.showNoMoreData();
				}
				myAdapter.setResults(list);
				if (list == null || list.size() == 0) {
					history_listview.setVisibility(View.GONE);
					no_date.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if (list != null && list.size() > 0) {
				// The next page is keyed by the start time, in milliseconds, of the last row
				// shown, passed as nextrecordid.
				getHistoryResult("0", list.get(list.size() - 1)
						.getStart_time().getTime()+"");
			} else {
				history_listview.showNoMoreData();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Without network nothing happens here, so the flags and currentPage stay as they were.
		if(AppUtil.isNetAvaliable(this)){
			isRefresh=true;
			isMore=false;
			getHistoryResult("0", "0");
			currentPage=0;
		}
	}
}
