/*
 * Shows one run's results across four comparison pages in a ViewPager, and shares a screenshot of
 * them. A SportResultBean arrives from the file cache, the sport service or a cached history
 * record. initData turns its cumulative distance samples into per-kilometre sample counts and an
 * average pace, and stores them on prilaBexApplication. initview then builds the pager on the main
 * thread. Sharing is a chain through the handler: SHARE_INDEX takes the screenshot and uploads it
 * with this activity as the callback, onUploadDone posts SHARE_IMAGE, and that case opens the
 * share dialog with the returned URL.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.Fragment.BaseFragment;
import com.prilabex.app.Fragment.BaseFragmentPagerAdapter;
import com.prilabex.app.Fragment.SportDataCompareFourFragment;
import com.prilabex.app.Fragment.SportDataCompareFragment;
import com.prilabex.app.Fragment.SportDataCompareThreeFragment;
import com.prilabex.app.Fragment.SportDataCompareTwoFragment;
import com.prilabex.app.basebean.HistoryItemDetailBean;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.imageload.util.UploadCallback;
import com.prilabex.app.model.SharePublicResultNetBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.FileCache;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.RouteMapController;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ShareUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class SportDataCompareActivity extends BaseActivity implements
		View.OnClickListener,UploadCallback {

	@ViewInject(R.id.button_tab1)
	private TextView button_tab1;
	@ViewInject(R.id.button_tab2)
	private TextView button_tab2;
	@ViewInject(R.id.button_tab3)
	private TextView button_tab3;
	@ViewInject(R.id.button_tab4)
	private TextView button_tab4;
	@ViewInject(R.id.result_outroom_back)
	private TextView result_outroom_back;
	@ViewInject(R.id.result_outroom_shell)
	private ImageView result_outroom_shell;
	@ViewInject(R.id.mPager)
	ViewPager mPager;
	
	@ViewInject(R.id.view_line1)
	View view_line1; 
	@ViewInject(R.id.view_line2)
	View view_line2; 
	@ViewInject(R.id.view_line3)
	View view_line3; 
	@ViewInject(R.id.view_line4)
	View view_line4; 
	
	/**
	 * Message codes for the two share steps: SHARE_INDEX uploads the screenshot, and SHARE_IMAGE
	 * opens the dialog once the upload has answered.
	 */
	private static final int SHARE_IMAGE = 1002;
	protected static final int SHARE_INDEX = 1001;

	public SharedPreferencesHelper sp;
	/**
	 * Cumulative distance per sample, taken from best_srb. initData reads its last value as the
	 * total.
	 */
	List<Double> danceList = new ArrayList<Double>();

	String resultDistance;
	String peisuStr;
	double pinjunPeisu;
	protected Double kilocalorie;
	String response;
	
	FileCache diskCacheUtil;
	/**
	 * Sample counts per completed kilometre, whose last entry is replaced by an extrapolated value
	 * for the final partial kilometre. It is not reset here, so calling initData again appends to
	 * it.
	 */
	private List<Integer> best_list = new ArrayList<Integer>();

	protected String filepath;

	protected SharePublicResultNetBean findSingleResultNetBean;

	/**
	 * Created during construction on the main thread, so work posted from the background loaders
	 * in onStart runs on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Carries a SportResultBean, either from getHistoryItemDetail's cache read or from a
			// reply sent to this handler.
			case 40002:
				srb = (SportResultBean) msg.obj;
				analyseData();
				break;
			case SHARE_INDEX:
				// The pager must already be set on resultUtil, which onClick does before it sends
				// this message.
				filepath = resultUtil.saveScreenshot((View) mPager);// 保存图片的路径
				List<String> filePaths = new ArrayList<String>();
				filePaths.add(filepath);
				// Rounds to two decimals: 123.456 gives round(12345.6) = 12346, times 0.01, which
				// is about 123.46.
				kilocalorie = (double) (Math.round(srb.getAllkilocalorie() * 100) * 0.01);
				FileUtils.upImage(SportDataCompareActivity.this, userId, resultDistance,
						String.valueOf(srb.getDuration()), kilocalorie + "",   pinjunPeisu / 60.0 + "", filePaths, "", SportDataCompareActivity.this);
				break;
			case SHARE_IMAGE:
				// The upload reply stored by onUploadDone, because this message carries no
				// payload.
				String response = SportDataCompareActivity.this.response;
				findSingleResultNetBean = JSONObject.parseObject(response,
						SharePublicResultNetBean.class);
				if (TextUtils.equals("00",
						findSingleResultNetBean.getRespcode())) {
					kilocalorie = (double) (Math.round(srb.getAllkilocalorie() * 100) * 0.01);
					// Duration over 60 at two decimals: 1530 becomes "25.50" and is printed with a
					// "min" suffix.
					float f = srb.getDuration();
					float peisu = f / 60.0f;
					DecimalFormat df = new DecimalFormat("0.00"); 
					String peisu1 = df.format(peisu);
					String msg2 = getResources().getString(R.string.tit_beat_you) + resultDistance + "km\n" + getResources().getString(R.string.str_pace_run) + peisuStr + "\n" + getResources().getString(R.string.str_capcity_consume) + kilocalorie
							+ getResources().getString(R.string.string_capcity_unit)+"\n"+ getResources().getString(R.string.str_duration_run) + peisu1 + "min";
					
					ShareSDK.initSDK(SportDataCompareActivity.this);
					String dialogTitle = getResources().getString(R.string.tit_share);
					
					ShareUtils.share(SportDataCompareActivity.this,
							false, null, false, filepath, "", msg2,
							dialogTitle, findSingleResultNetBean.getObjson().getUrl());
				}
				 // The map view is restored and the progress dialog closed even when respcode is
				 // not "00".
				 resultUtil.restoreMapView();
				 DataLoadingProgressDialog.unShowProgressDialog();
			default:
				break;
			}
		}
	};
	private boolean isExist = false;
	String historyId = null;
	private String historyId_new = null;
	/**
	 * A cached file for the id wins. Otherwise the id and this handler go to the sport service. It
	 * shows the progress dialog, so call it on the main thread.
	 */
	final void getHistoryItemDetail(final String result) {
		DataLoadingProgressDialog.showProgressDialog(this);
		//先从文件系统读取是否有缓存
		String file =  FileCache.getInstance(this).readFile(result);
		if (!TextUtils.isEmpty(file)) {
			SportResultBean srb = JSONObject.parseObject(file,SportResultBean.class);
			Message msg = Message.obtain();
			msg.obj = srb;
			msg.what = 40002;
			handler.sendMessage(msg);
		}else{
			mSportService.sport_history_item_detail_SportHistoryActivity(SportDataCompareActivity.this, handler, result);
		}
	}
	
	SportResultBean srb;
	RouteMapController resultUtil = null;
	String userId = "";
	HistoryItemDetailBean hidb = new HistoryItemDetailBean();
	private boolean compare = true;

	/**
	 * 初始化要显示的数据
	 */

	private void initData() {
		// With a null srb nothing is computed, and peisuStr and best_list stay as they were.
		if (srb != null) {
			
			prilaBexApplication.best_srb = srb;
			danceList = prilaBexApplication.best_srb.getDistance();
			if (danceList != null && danceList.size() >= 1) {
				if (danceList != null && danceList.size() > 0) {
					// Runs of 1 km or less produce one entry: the total sample count.
					if (danceList.get(danceList.size() - 1) <= 1) {
						best_list.add(danceList.size());
					} else {
						int l = 0;
						double k = 1.0;
						// Each time the distance first passes k km, the samples since the previous
						// boundary are recorded. The last index records the remainder. For
						// [0.3,0.6,0.9,1.2,1.5]: index 3 passes 1 km and adds 3, then index 4 adds
						// 5-3=2, giving [3,2].
						for (int i = 0; i < danceList.size(); i++) {
							if (danceList.get(i) > 1.0 * k) {// 判断一公里阀值
								k++;
								best_list.add(i - l);// 第一个数是1公里
								l = i;
							} else if (i == danceList.size() - 1) {
								best_list.add(danceList.size() - l);
							}
						}
					}
					
					// 最后一公里的时间需要计算,去除小数部分：
					
					double d = danceList.get(danceList.size() - 1)- (best_list.size()-1);
					// d is the distance past the last whole kilometre, and the final count is
					// scaled up to a full kilometre. Continuing the example, d=1.5-1=0.5 and
					// 1000/((0.5*1000)/2)=4, so the list becomes [3,4]. When d is 0 or less, the
					// entry becomes 0.
					int duration = d > 0 ? (int) DataFormatUtils
							.formatDouble(1000 / ((d * 1000)/ best_list.get(best_list.size() - 1))) : 0;// 最后的秒数
					best_list.remove(best_list.size() - 1);
					best_list.add(duration);
				}
				resultDistance = DataFormatUtils.formatDouble2(prilaBexApplication.best_srb
						.getAlldistance());
				List<Double> paceList = prilaBexApplication.best_srb.getPace();
				if (paceList != null && paceList.size() > 0) {
					// formatDouble2 may produce a decimal comma, which Double.valueOf would
					// reject.
					if (resultDistance.contains(",")) {
						resultDistance = resultDistance.replace(",", ".");
					}
					// Duration per kilometre; the division by 60 below gives minutes per kilometre
					// for display.
					pinjunPeisu = Double
							.valueOf(prilaBexApplication.best_srb.getDuration()) / Double.valueOf(resultDistance);
					DataFormatUtils.getInstance();
					peisuStr = DataFormatUtils.peisuFormatShow(this, pinjunPeisu / 60, !(true));
				}
				prilaBexApplication.best_peisuStr = peisuStr;
				prilaBexApplication.best_list = best_list;
			}
		}
	}

	/**
	 * 初始化View及监听
	 */
	private void initview() {
		
		result_outroom_back.setOnClickListener(this);
		result_outroom_shell.setOnClickListener(this);
		button_tab1.setOnClickListener(this);
		button_tab2.setOnClickListener(this);
		button_tab3.setOnClickListener(this);
		button_tab4.setOnClickListener(this);
		
		// analyseData may run on a worker thread, so pager setup is posted here to run on the main
		// thread after 100 ms.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// onDestroy nulls mPager, so a late run only closes the dialog.
				if (mPager == null) {
					DataLoadingProgressDialog.unShowProgressDialog();
					return;
				}
				ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
				BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(
						getSupportFragmentManager());
				fragments.add(new SportDataCompareFragment());
				fragments.add(new SportDataCompareTwoFragment());
				fragments.add(new SportDataCompareThreeFragment());
				fragments.add(new SportDataCompareFourFragment());
				String[] str = null;
				// Pages 0 and 2 share the compare title, and pages 1 and 3 share the trend-line
				// title.
				if(true){
					str = new String[] { getResources().getString(R.string.string_outdoor_compare),
							getResources().getString(R.string.string_outdoor_trend_line),
							getResources().getString(R.string.string_outdoor_compare), getResources().getString(R.string.string_outdoor_trend_line) } ;
					
				}
				adapter.setData(str, fragments);
				mPager.setAdapter(adapter);
				// Keeps all four fragments alive while other tabs are shown.
				mPager.setOffscreenPageLimit(fragments.size());
				mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {
						// Only the underline of the selected page is visible; any index of 3 or
						// above selects the fourth.
						if (arg0 ==0) {
							view_line1.setVisibility(View.VISIBLE);
							view_line2.setVisibility(View.INVISIBLE);
							view_line3.setVisibility(View.INVISIBLE);
							view_line4.setVisibility(View.INVISIBLE);
							
						}else if (arg0 ==1) {
							view_line2.setVisibility(View.VISIBLE);
							view_line1.setVisibility(View.INVISIBLE);
							view_line3.setVisibility(View.INVISIBLE);
							view_line4.setVisibility(View.INVISIBLE);
							
						}else if (arg0 ==2) {
							view_line3.setVisibility(View.VISIBLE);
							view_line1.setVisibility(View.INVISIBLE);
							view_line2.setVisibility(View.INVISIBLE);
							view_line4.setVisibility(View.INVISIBLE);
							
						}else {
							view_line4.setVisibility(View.VISIBLE);
							view_line1.setVisibility(View.INVISIBLE);
							view_line2.setVisibility(View.INVISIBLE);
							view_line3.setVisibility(View.INVISIBLE);
							
						}
						
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
						
					}
				});
				mPager.setCurrentItem(0);
				DataLoadingProgressDialog.unShowProgressDialog();
			}
		}, 100);
		
	}

	/**
	 * initData must run first so that the values are stored before the pager is built.
	 */
	public void analyseData() {
		initData();
		initview();//请求界面的显示
	}


	@Override
	public void initUpload(int type) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 supplies a new record id and turns on comparison, and onStart reads these
		// flags. Request 2 turns comparison off, which blocks the reload there.
		if (requestCode==1 && resultCode == RESULT_OK) {
			isExist  = true;
			compare = true;
			Constants.compare_history = true;
			historyId_new = data.getExtras().getString("itemId_new");
		} else if (requestCode==2 && resultCode == RESULT_OK) {
			compare = false;
		}
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.result_outroom_back:
			finish();
			break;
		case R.id.result_outroom_shell:
			// The dialog is closed at the end of the SHARE_IMAGE case.
			DataLoadingProgressDialog.showProgressDialog(this);
		resultUtil.setViewPager(mPager);
			
		MyApplication.isOutRun = "in";// 分享结果页面是在室内还是在室外
		handler.obtainMessage(SHARE_INDEX).sendToTarget();
			break;
		case R.id.button_tab1:
			mPager.setCurrentItem(0);
			break;
		case R.id.button_tab2:
			mPager.setCurrentItem(1);
			break;
			
		case R.id.button_tab3:
			mPager.setCurrentItem(2);
			break;
		case R.id.button_tab4:
			mPager.setCurrentItem(3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_analyise);
		ViewInjector.inject(this);
		// Sent to FileUtils.upImage when sharing.
		userId = getIntent().getStringExtra("userid");
		is_from_history = getIntent().getBooleanExtra("IS_FROM_HISTORY", false);
		//读取存贮的最佳数据
		sp = new SharedPreferencesHelper(this);
		resultUtil = new RouteMapController();
	}
	
	@Override
	protected void onDestroy() {
		// Clears the values published by initData.
		prilaBexApplication.best_peisuStr = null;
		prilaBexApplication.best_list = null;
		setContentView(R.layout.activity_analysis_null);
		// Drops the pending pager setup and any share message still waiting, so neither touches
		// the torn-down views.
		handler.removeCallbacksAndMessages(null);
		mPager.destroyDrawingCache();
		mPager = null;
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// After a new record is picked, the shared state is reset and the record is fetched again.
		// Otherwise the id stored under "bestid" is used.
		if (isExist) {
			historyId = historyId_new;
			prilaBexApplication.historyId = historyId;
			prilaBexApplication.best_peisuStr = null;
			// This can be the same list object as best_list, so clearing it also empties this
			// activity's field.
			if (prilaBexApplication.best_list != null) {
				prilaBexApplication.best_list.clear();
			}
			prilaBexApplication.best_srb = null;
			System.gc();
			
			if (compare && Constants.compare_history) {
				getHistoryItemDetail(historyId + "");//获取要对比的数据
			}
		} else {
			historyId = sp.getString("bestid");
			prilaBexApplication.historyId = historyId;
		}
		//只显示一次第一次的result内容
				if (isNoStarted) {
					// The flag ensures the initial load below happens once per activity instance,
					// not on every restart.
					isNoStarted = false;
					DataLoadingProgressDialog.showProgressDialog(this);
					
					/**
					 * 通过首页而来
					 */
					if (!is_from_history) {
						// Not opened from history: srb is usually still null here, so only the
						// pager is built.
						new Thread(new Runnable() {
							@Override
							public void run() {
								analyseData();
							}
						}).start();
					} else {
						diskCacheUtil = FileCache.getInstance(this);
						new Thread(new Runnable() {
							@Override
							public void run() {
								// 先从本地取值
								String result = diskCacheUtil.readFile(historyId + "");
								if (!TextUtils.isEmpty(result)) {
									try {
										// Unquotes arrays that were stored as JSON strings so they
										// parse as arrays.
										String jsonStr = result.replace("\"[", "[").replace("]\"", "]");
										hidb = JSONObject.parseObject(jsonStr, HistoryItemDetailBean.class);
										if (!hidb.getRespcode().equals("00")) {
											handler.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(
															SportDataCompareActivity.this,
															getResources().getString(R.string.string_queryfail_pleaseretry),
															Toast.LENGTH_SHORT)
															.show();
												}
											});
										} else {
											srb = hidb.getObjson();
											if (srb != null) {
												analyseData();
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										// If the cached text is not a HistoryItemDetailBean, it is
										// tried as a bare SportResultBean.
										result = diskCacheUtil.readFile(historyId + "");
										try {
											srb = (SportResultBean) JSONObject.parseObject(result,SportResultBean.class);
										} catch (Exception e2) {
											e2.printStackTrace();
											srb = null;
										}
										if (srb != null) {
											analyseData();
										}
									}
								} else {
									// No cache: fetching is handed to the main thread because
									// getHistoryItemDetail shows a dialog.
									handler.post(new Runnable() {
										@Override
										public void run() {
											getHistoryItemDetail(historyId + "");
										}
									});
								}
							}
						}).start();
					}
				}
	}
	
	

	@Override
	protected void onStop() {
		super.onStop();
	}

	
	private boolean is_from_history = false;
	/**
	 * Guards the once-only initial load in onStart.
	 */
	private boolean isNoStarted = true;
	@Override
	public void onUploadProcess(int loaded) {
		
		
	}

	@Override
	public void onUploadDone(int code, String response) {
		// The reply is kept in a field because SHARE_IMAGE is sent without a payload.
		this.response = response;
		handler.sendEmptyMessage(SHARE_IMAGE);
	}
	
}
