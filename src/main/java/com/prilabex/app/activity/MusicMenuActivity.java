/*
 * Shows the user's own song menus and their collected menus in two lists inside a ScrollView, and
 * lets the user add, rename, delete or uncollect menus. At creation, own menus are read from the
 * local UserMusicMenuDao for the current user, with a service request as fallback. Collected menus
 * are requested on every resume. Each service reply reaches mHandler, which stores the returned
 * list, builds or refreshes the matching adapter and passes the change to the matching
 * mMusicServices method. Edit, delete and uncollect actions put their target menu in tempMusicMenu
 * before sending the request, so the handler can use it when the reply arrives.
 */
package com.prilabex.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.CollectMusicMenuAdapter;
import com.prilabex.app.adapter.ListHeightCallback;
import com.prilabex.app.adapter.MenuCancelCallback;
import com.prilabex.app.adapter.MusicMenuActionCallback;
import com.prilabex.app.adapter.MyMusicMenuAdapter;
import com.prilabex.app.db.UserMusicMenuDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 我的歌单界面
 * 
 */
public class MusicMenuActivity extends BaseActivity {

	@ViewInject(R.id.mScrollView)
	private ScrollView mScrollView;

	/**
	 * Replaced by each MusicMenuOptDialog call; the add and edit success branches of the handler
	 * cancel it, the delete branch does not touch it.
	 */
	Dialog mDialog;

	@ViewInject(R.id.collect_list_view)
	NoScrollListView collectListView;
	@ViewInject(R.id.my_music_menu_list_view)
	NoScrollListView myMusicMenuListView;

	@ViewInject(R.id.top_back)
	private ImageView mBack;
	@ViewInject(R.id.top_title)
	private TextView mTitle;
	@ViewInject(R.id.top_right)
	private ImageView mAddMenu;
	private UserInfoBean userInfoBean;
	/**
	 * Bound to the text field of the latest dialog and read again when OK is pressed.
	 */
	EditText get_edit_text;
	List<MusicMenu> myMenuList;
	List<MusicMenu> collectMenuList;
	MyMusicMenuAdapter musicMenuAdapter;
	CollectMusicMenuAdapter collectMusicMenuAdapter;
	/**
	 * Target of the request in flight: set by the edit, delete and uncollect callbacks, read by
	 * the handler, then reset to null; add leaves it untouched.
	 */
	MusicMenu tempMusicMenu;

	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 is the outcome the branches test: 0 is success for 10006, and 0, 1 and 2 mark
			// add, edit and delete success for 10003; any other value only replaces the list
			// field.
			int tempType = msg.arg1;
			switch (msg.what) {
			case 10004:// 获取歌单
				myMenuList = (List<MusicMenu>) msg.obj;
				initMyMenuAdapter();
				break;
			case 10005:// 获取收藏的歌单
				collectMenuList = (List<MusicMenu>) msg.obj;
				initCollectMenuAdapter();
				break;
			case 10006:// 取消收藏
				collectMenuList = (List<MusicMenu>) msg.obj;
				if (tempType == 0)// 取消成功
				{
					// Requires that a 10005 reply has already built collectMusicMenuAdapter.
					collectMusicMenuAdapter.setMenus(collectMenuList);// 取消收藏
					mMusicServices.cancleSongMenuCollect(tempMusicMenu);
				}
				tempMusicMenu = null;
				break;
			case 10003:
				myMenuList = (List<MusicMenu>) msg.obj;
				if (tempType == 0)// 如果添加成功
				{
					// The whole returned list is passed on, not just the new menu, and the dialog
					// closes only after success.
					mMusicServices.addMusicMenu(myMenuList);
					musicMenuAdapter.setMenus(myMenuList);
					mDialog.cancel();
				} else if (tempType == 1)// 如果修改成功
				{
					// Uses the menu renamed by the dialog's OK handler, since that handler wrote
					// the typed name onto tempMusicMenu.
					mMusicServices.updateMusicMenu(tempMusicMenu);
					musicMenuAdapter.setMenus(myMenuList);
					mDialog.cancel();
					tempMusicMenu = null;
				} else if (tempType == 2)// 如果删除成功
				{
					mMusicServices.deleteMenuById(tempMusicMenu);
					// A null or empty reply after deleting the last menu becomes an empty list, so
					// setMenus always gets a non-null list.
					if (myMenuList != null && myMenuList.size() > 0) {
						;
					} else {
						myMenuList = new ArrayList<MusicMenu>();
					}
					musicMenuAdapter.setMenus(myMenuList);
					tempMusicMenu = null;
				}
				break;
			}
		}
	};

	@OnClick({ R.id.top_back, R.id.top_back_layout, R.id.top_right, R.id.top_right_layout })
	private void onClickFunction(View view) {
		switch (view.getId()) {
		case R.id.top_back_layout:
		case R.id.top_back:
			finish();
			break;
		case R.id.top_right_layout:
		case R.id.top_right: // 添加歌单
			// Add sends the id "0" and an empty starting name; the name typed in the dialog
			// replaces it when OK is pressed.
			MusicMenuOptDialog("0", "", "add");
			break;
		}
	}

	void initUserInfo() {
		userInfoBean = AppUtil.getUserInfo(this);
	}

	/**
	 * Needs initUserInfo to have run, because userInfoBean supplies the user id; a null or empty
	 * local result falls back to the request whose 10004 reply builds the adapter.
	 */
	void initMyMusicMenuData() {
		UserMusicMenuDao dao = UserMusicMenuDao.getInstance(this);
		myMenuList = dao.findByUserId(userInfoBean.getUserid());
		if (myMenuList != null && myMenuList.size() > 0) {
			initMyMenuAdapter();
		} else {
			requestUserMenuList();
		}

	}

	void initView() {
		mBack.setBackgroundResource(R.drawable.arrow);
		mBack.setVisibility(View.VISIBLE);
		mTitle.setText("我的歌单");
		mTitle.setVisibility(View.VISIBLE);
		mAddMenu.setBackgroundResource(R.drawable.menu_add);
		mAddMenu.setVisibility(View.VISIBLE);
	}

	/**
	 *@描述: 初始化收藏列表的歌单
	 */
	void initCollectMenuAdapter() {
		// A new adapter is built on every 10005 reply; the cast throws ClassCastException unless
		// the reply list is an ArrayList (a null list passes the cast).
		collectMusicMenuAdapter = new CollectMusicMenuAdapter(this, (ArrayList<MusicMenu>) collectMenuList).setDeleteListener(mCollectItemHeightListener).setControlListener(collectMenuEditListener);
		collectListView.setAdapter(collectMusicMenuAdapter);
	}

	/**
	 *@描述: 初始化我的歌单
	 */
	void initMyMenuAdapter() {
		// Keeps the adapter from receiving null when the local read or the 10004 reply gave
		// nothing.
		if (myMenuList == null) {
			myMenuList = new ArrayList<MusicMenu>();
		}
		musicMenuAdapter = new MyMusicMenuAdapter(this, (ArrayList<MusicMenu>) myMenuList).setHeightListener(mMyMenuItemHeightListener).setEditListener(menuEditListener);
		myMusicMenuListView.setAdapter(musicMenuAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_menu_activity);
		// Must come before initView, because injection fills the view fields that initView uses.
		ViewInjector.inject(this);
		initView();
		initUserInfo();
		initMyMusicMenuData();
		setListener();
	}

	@Override
	protected void onResume() {
		// Collected menus are fetched again on every resume, not only at creation.
		requestCollectMenuList();
		super.onResume();
	}

	/**
	 * 内部类，供adapter 回调调用
	 */
	private ListHeightCallback mMyMenuItemHeightListener = new ListHeightCallback() {
		@Override
		public void autoNotiListViewHeight(int pos, int type) {
			// Type 1 sends state 0 and any other type sends state 1; for example, type 1 at
			// position 3 gives {3, 0}. The list height is then rebuilt from the rows.
			if (type == 1) {
				int[] temp = new int[] { pos, 0 };
				MyMusicMenuAdapter tempMusicMenuAdapter = (MyMusicMenuAdapter) myMusicMenuListView.getAdapter();
				tempMusicMenuAdapter.setSelection(temp);
			} else {
				int[] temp = new int[] { pos, 1 };
				MyMusicMenuAdapter tempMusicMenuAdapter = (MyMusicMenuAdapter) myMusicMenuListView.getAdapter();
				tempMusicMenuAdapter.setSelection(temp);
			}
			setListViewHeightBasedOnChildren(myMusicMenuListView);
			musicMenuAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 内部类，供adapter 回调调用
	 */
	private ListHeightCallback mCollectItemHeightListener = new ListHeightCallback() {
		@Override
		public void autoNotiListViewHeight(int pos, int type) {
			if (type == 1) {
				int[] temp = new int[] { pos, 0 };
				CollectMusicMenuAdapter tempCollectMusicMenuAdapter = (CollectMusicMenuAdapter) collectListView.getAdapter();
				tempCollectMusicMenuAdapter.setSelectionState(temp);
			} else {
				int[] temp = new int[] { pos, 1 };
				CollectMusicMenuAdapter tempCollectMusicMenuAdapter = (CollectMusicMenuAdapter) collectListView.getAdapter();
				tempCollectMusicMenuAdapter.setSelectionState(temp);
			}
			setListViewHeightBasedOnChildren(collectListView);
			collectMusicMenuAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(NoScrollListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is inflated fresh with a null convertView, and measure(0, 0) passes UNSPECIFIED
		// specs, so every row reports its natural height.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows; for example, three 100 px rows with a 2 px divider give
		// 300 + 2 × 2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 *@描述: 我的歌单事件接口
	 */
	private MusicMenuActionCallback menuEditListener = new MusicMenuActionCallback() {

		@Override
		public void updateMenu(MusicMenu menu) {
			LogUtil.debug("===edit==" + menu.getName());
			// Stored before the dialog opens, so OK can rename it and the handler's edit branch
			// can use it.
			tempMusicMenu = menu;
			MusicMenuOptDialog(menu.getMusicmenuid() + "", menu.getName(), "edit");
		}

		@Override
		public void deleteMyMenu(MusicMenu menu) {
			tempMusicMenu = menu;
			// Delete runs right away, with no dialog, and sends an empty name.
			requestMenuOptData(menu.getMusicmenuid() + "", "", "del");
		}
	};

	private MenuCancelCallback collectMenuEditListener = new MenuCancelCallback() {
		@Override
		public void cancelMenu(MusicMenu menu) {
			tempMusicMenu = menu;
			requestCancelCollectMenu(menu.getMusicmenuid() + "");
		}
	};

	void requestUserMenuList() {
		mMusicServices.user_song_menu_list(mHandler);
	}

	void requestCollectMenuList() {
		mMusicServices.collect_song_menu_list(mHandler);
	}

	void requestMenuOptData(String menuId, String menuName, String menuAction) {
		mMusicServices.song_menu_operate(mHandler, menuId, menuName, menuAction);
	}

	void requestCancelCollectMenu(String menuId) {
		mMusicServices.cancle_collect_song_menu(mHandler, menuId);
	}

	void setListener() {
		myMusicMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The MusicType extra is false here and true for the collected list.
				MusicMenu menu = musicMenuAdapter.getMenu(position);
				Intent itent = new Intent(MusicMenuActivity.this, NetMusicPlayList.class);
				itent.putExtra("MusicMenu", menu);
				itent.putExtra("MusicType", false);
				startActivity(itent);
			}
		});
		collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MusicMenu menu = collectMusicMenuAdapter.getMenu(position);
				Intent itent = new Intent(MusicMenuActivity.this, NetMusicPlayList.class);
				itent.putExtra("MusicMenu", menu);
				itent.putExtra("MusicType", true);
				startActivity(itent);
			}
		});
	}

	/**
	 *@描述: 弹出编辑Dialog
	 */
	final void MusicMenuOptDialog(final String menuId, String menuName, final String actionType) {
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		mDialog.setContentView(R.layout.menudialog);
		TextView menu_title = (TextView) mDialog.findViewById(R.id.customAlertDialogTitleId);
		// Only edit changes the title; add keeps the layout's own title.
		if (actionType.equals("edit")) {
			menu_title.setText("编辑歌单");
		}
		Window window = mDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		WindowManager.LayoutParams lp = window.getAttributes();

		// Assigning flags replaces every existing window flag with KEEP_SCREEN_ON alone;
		// DIM_BEHIND is added back just before show.
		lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		lp.alpha = 1.0f; // 0.0-1.0
		window.setAttributes(lp);

		get_edit_text = (EditText) mDialog.findViewById(R.id.get_edit_text);

		// The field is prefilled only when editing with a non-empty name.
		if (!TextUtils.isEmpty(menuName) && actionType.equals("edit")) {
			get_edit_text.setText(menuName);
		}
		// The view found by the customAlertOKButton id gets the cancel behaviour, and
		// customAlertCancelButton gets the submit behaviour.
		final Button button_cancel = (Button) mDialog.findViewById(R.id.customAlertOKButton);
		Button button_OK = (Button) mDialog.findViewById(R.id.customAlertCancelButton);
		button_OK.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				if (actionType.equals("edit")) {
					tempMusicMenu.setName(get_edit_text.getText().toString());
				}
				// An empty name shows a toast and leaves the dialog open. Otherwise the request is
				// sent, and the dialog stays open until a successful reply cancels it.
				if (TextUtils.isEmpty(get_edit_text.getText().toString())) {
					ToastUtil.showCentered(MusicMenuActivity.this, "歌单名称不能为空！");
				} else {
					requestMenuOptData(menuId, get_edit_text.getText().toString(), actionType);
				}
			}
		});
		button_cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// Dropping the held menu keeps a later reply from acting on a cancelled edit.
				tempMusicMenu = null;
				mDialog.cancel();
			}
		});

		mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mDialog.show();
	}

}
