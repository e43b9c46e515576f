/*
 * Shows another user's posts in a pull-to-refresh list, under a header built from intent extras:
 * name, signature, a blurred background and a round avatar. onCreate calls initData, which asks
 * mFindServices.find_list for the first page and passes it the handler. Replies arrive as message
 * 20003, with a result code in arg1 and the page in obj. onRefresh asks for the first page again,
 * and onLoadMore asks for the page after the last loaded item. The isMore flag, set before a
 * load-more request, tells the handler whether to append to the list or to replace it with a new
 * adapter.
 */
package com.prilabex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.clazz.BulrManager;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.adapter.FrientCirclsAdapter;
import com.prilabex.app.model.FindInfoBean;
import com.prilabex.app.model.MobileIsexitNetBean;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.image.BitmapTools;

/**
 * 
 * <h1>我的同圈</h1>
 */
@SuppressLint("NewApi")
public class FriendCirclsActivity extends BaseActivity implements View.OnClickListener, XListViewLoadListener
{

	/**
	 * isRefresh is set by onRefresh and isMore by onLoadMore; the handler clears both when a list
	 * reply arrives.
	 */
	boolean isRefresh, isMore;
	public final static int FIND_LIST   = 1001;      //活动列表

	TextView activity_selectimg_back;
	XListView circle_list;

	FrientCirclsAdapter adapter;
	boolean isZh;

	protected List<FindInfoBean> list = new ArrayList<FindInfoBean>();
	private UserInfoBean infoBean;
	/**
	 * Reply code for a support request; the handler reads a JSON string from the message bundle
	 * under "result".
	 */
	protected static final int SUPPORT = 1002;
	private BitmapTools bitmapTools;


	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20003: // 列表数据返回
				isRefresh = false;
				int resultCode = msg.arg1;
				if (resultCode == 0) {
					// arg1 of 0 means success, and obj then holds the page of beans.
					List<FindInfoBean> beans = (List<FindInfoBean>) msg.obj;

					// An empty page shows the no-more-data footer, and a non-empty page turns
					// pull-to-load back on.
					if (beans.size() <= 0) {
						circle_list.showNoMoreData();
					} else {
						circle_list.setPullLoadEnable(true);
					}

					list.addAll(beans);

					// On a first load or refresh the list becomes the returned page and gets a new
					// adapter; a load-more only notifies the adapter that already holds this list.
					if (!isMore) {
						list = beans;
						adapter = new FrientCirclsAdapter(FriendCirclsActivity.this, list, isZh);
						circle_list.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					circle_list.onRefreshComplete();
					isMore = false;
				} else {
					circle_list.onRefreshComplete();
					isMore = false;
					adapter = new FrientCirclsAdapter(FriendCirclsActivity.this, null, isZh);
					circle_list.setAdapter(adapter);
					ToastUtil.showSingle(FriendCirclsActivity.this, getResources().getString(R.string.activity_error1));
				}
				break;
			case SUPPORT:
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");

				MobileIsexitNetBean bean = JSONObject.parseObject(result, MobileIsexitNetBean.class);
				// A respcode of "00" counts as success; any other code shows the server's respinfo
				// text.
				if (TextUtils.equals("00", bean.getRespcode())) {
					ToastUtil.showSingle(FriendCirclsActivity.this, getResources().getString(R.string.support));
				} else {
					ToastUtil.showSingle(FriendCirclsActivity.this, bean.getRespinfo());
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The header is built once, from the intent's "name", "sign" and "userhead" extras; "userhead"
	 * is a path appended to Constants.IP_ADDRESS.
	 */
	private View getheadView() {
		View view = LayoutInflater.from(this).inflate(R.layout.head_circle_list, null);
		TextView nametv = (TextView) view.findViewById(R.id.name);
		nametv.setText(getIntent().getStringExtra("name"));
		TextView sign = (TextView) view.findViewById(R.id.sign);
		sign.setText(getIntent().getStringExtra("sign"));

		ImageView back = (ImageView) view.findViewById(R.id.imageView1);
		ImageView headImage = (ImageView) view.findViewById(R.id.head);
		headImage.setOnClickListener(this);

		LinearLayout lin = (LinearLayout) view.findViewById(R.id.lin);
		lin.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage_1()));

		setBg(back, getIntent().getStringExtra("userhead"));
		setTouBg(headImage, getIntent().getStringExtra("userhead"));

		return view;
	}

	/**
	 * Fills the header background with a blurred copy of the user's image, or of the gender
	 * drawable if loading fails ("2" picks girl, anything else picks boy).
	 */
	private void setBg(final ImageView back, final String string) {

		bitmapTools.loadBitmap(Constants.IP_ADDRESS + string, new ImageListener()
		{

			@Override
			public void onErrorResponse(VolleyError error) {
				Bitmap decodeResource = null;
				if (getIntent().getStringExtra("gender").equals("2")) {
					decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.girl);

				} else {
					decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.boy);
				}

				// The bitmap is copied as mutable because setPixels needs a mutable bitmap. For a
				// 100x80 image, pix holds 8000 ints read with stride w, and the blurred array is
				// written back the same way.
				Bitmap copy = decodeResource.copy(decodeResource.getConfig(), true);
				int w = copy.getWidth();
				int h = copy.getHeight();
				int[] pix = new int[w * h];
				copy.getPixels(pix, 0, w, 0, 0, w, h);

				int[] _out = BulrManager.StackBlur(pix, w, h, 10);
				copy.setPixels(_out, 0, w, 0, 0, w, h);
				back.setImageBitmap(copy);
			}

			@Override
			public void onResponse(ImageContainer response, boolean arg1) {
				Bitmap mBitmap = response.getBitmap();
				if (mBitmap != null) {
					Bitmap copy = mBitmap.copy(mBitmap.getConfig(), true);
					int w = copy.getWidth();
					int h = copy.getHeight();
					int[] pix = new int[w * h];
					copy.getPixels(pix, 0, w, 0, 0, w, h);

					int[] _out = BulrManager.StackBlur(pix, w, h, 10);
					copy.setPixels(_out, 0, w, 0, 0, w, h);
					back.setImageBitmap(copy);
				}

			}
		}, null);
	}

	/**
	 * Sets the avatar to the loaded image with rounded corners (radius argument 120); if loading
	 * fails, it sets the gender drawable as the background.
	 */
	private void setTouBg(final ImageView user_tx2, final String string) {
		bitmapTools.loadBitmap(Constants.IP_ADDRESS + string, new ImageListener()
		{
			@Override
			public void onErrorResponse(VolleyError arg0) {
				if (getIntent().getStringExtra("gender").equals("2")) {
					user_tx2.setBackgroundResource(R.drawable.girl);
				} else {
					user_tx2.setBackgroundResource(R.drawable.boy);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean arg1) {
				Bitmap mBitmap = response.getBitmap();
				if (mBitmap != null)
					user_tx2.setImageBitmap(AppUtil.getRoundCornerImage(mBitmap, 120));
			}
		}, null);
	}

	public void find_list(String user, String status, String pageid, String PageSize, String condition, String address) {

		// The logged-in user's id from infoBean is sent with every request, so infoBean has to be
		// set first.
		mFindServices.find_list(handler, address, user, status, pageid, PageSize, condition, infoBean.getUserid());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * infoBean comes from the base class's userInfo. It is filled in before the first request
	 * because find_list reads its user id.
	 */
	public void initData() {
		infoBean = null;
		if (userInfo != null) {
			infoBean = userInfo;
		}
		// The first page uses page id "0", size "10" and condition "03", the same as onRefresh.
		find_list(getIntent().getStringExtra("userid"), "0", "0", "10", "03", getIntent().getStringExtra("address"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_aty:
			finish();
			break;
		// Tapping the avatar opens AlbumItemAty with the full image URL as the only entry in the
		// static Constants.paths, and passes "count" as -1. With no "userhead" extra it shows a
		// toast instead.
		case R.id.head:
			if (getIntent().getStringExtra("userhead") == null)
				ToastUtil.showCentered(FriendCirclsActivity.this, getResources().getString(R.string.activity_error_tou));
			else {
				List<String> paths = new ArrayList<>();
				paths.add(Constants.IP_ADDRESS + getIntent().getStringExtra("userhead"));
				Constants.paths = paths;
				Intent intent = new Intent(FriendCirclsActivity.this, AlbumItemAty.class);
				intent.putExtra("count", -1);
				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_circls);
		// initData runs before bitmapTools, circle_list and isZh are assigned here; the handler
		// reads circle_list and isZh when the reply arrives.
		initData();
		bitmapTools = MyApplication.bitmapTools;
		activity_selectimg_back = (TextView) findViewById(R.id.back_aty);
		activity_selectimg_back.setOnClickListener(this);
		if (getIntent().getBooleanExtra("isfriend", false)) {
			((TextView) findViewById(R.id.textView1)).setText(getResources().getString(R.string.mentez));
		}

		circle_list = (XListView) findViewById(R.id.circlel_list);
		circle_list.addHeaderView(getheadView());
		isZh = AppUtil.isZh(this);
		circle_list.setPullLoadEnable(true);
		circle_list.setXListViewListener(this);
		// The refresh time label shows the time the screen opened, formatted as month-day
		// hour:minute.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		circle_list.setRefreshTime(sDateFormat.format(new Date()));

		// Starts with an empty adapter, so the list can show before the first reply arrives.
		adapter = new FrientCirclsAdapter(this, null, isZh);
		circle_list.setAdapter(adapter);

	}

	@Override
	public void onLoadMore() {
		isMore = true;
		// The next page is keyed by the last item's id with condition "02". If the list is empty,
		// nothing is requested and isMore stays true until a later reply clears it.
		if (list != null && list.size() > 0) {
			find_list(getIntent().getStringExtra("userid"), "0", list.get(list.size() - 1).getId(), "10", "02", getIntent().getStringExtra("address"));
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;

		find_list(getIntent().getStringExtra("userid"), "0", "0", "10", "03", getIntent().getStringExtra("address"));
	}
}
