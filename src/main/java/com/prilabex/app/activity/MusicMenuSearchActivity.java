/*
 * Searches song menus online: a non-empty query entered in the search field is sent through
 * mMusicServices. The 10008 reply on the handler fills a grid, and tapping an item opens
 * NetMusicPlayList with that MusicMenu.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.GridMusicListAdapter;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 网上歌单搜索界面
 * 
 */
public class MusicMenuSearchActivity extends BaseActivity {
	public static final int SEARCH_MENU = 1;
	@ViewInject(R.id.top_back)
	private Button mBack;
	@ViewInject(R.id.top_title)
	private TextView mTitle;
	@ViewInject(R.id.menu_search)
	EditText mMenuSearch;
	@ViewInject(R.id.search_menu_grid)
	private GridView mSearchMenuGrid;
	List<MusicMenu> searchMenuList;
	private UserInfoBean userInfoBean;
	GridMusicListAdapter gridMenuListAdapter;
	/**
	 * Only 10008 replies are handled; other message codes are ignored.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10008:// 搜索歌单得到序列化传过来的值
				searchMenuList = (List<MusicMenu>) msg.obj;
				setData();
				break;
			}
		}
	};

	@OnClick({ R.id.top_back, R.id.top_back_layout })
	private void onClickFunction(View view) {
		switch (view.getId()) {
		case R.id.top_back_layout:
		case R.id.top_back:
			finish();
			break;
		}
	}

	void initUserInfo() {
		// Reads the user info only once; later calls keep the value already loaded.
		if (userInfoBean == null) {
			userInfoBean = AppUtil.getUserInfo(this);
		}
	}

	void initView() {
		mTitle.setText("搜索");
		mTitle.setTextColor(getResources().getColor(R.color.white));
		mTitle.setVisibility(View.VISIBLE);
		mBack.setBackgroundResource(R.drawable.arrow);
		mBack.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_menu_search);
		ViewInjector.inject(this);
		initView();
		initUserInfo();
		setListener();
	}

	void requestMenuSearch(String menu) {
		mMusicServices.search_song_menu(handler, menu);
	}

	void setData() {
		// Each search reply builds a fresh adapter, starting from an empty list and then loading
		// the results, so a new search replaces the grid contents and its click listener.
		gridMenuListAdapter = new GridMusicListAdapter(this, new ArrayList<MusicMenu>());
		gridMenuListAdapter.setMenus(searchMenuList);
		mSearchMenuGrid.setAdapter(gridMenuListAdapter);
		mSearchMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the MusicMenu extra is sent; no MusicType extra is set here.
				MusicMenu menu = (MusicMenu) gridMenuListAdapter.getItem(position);
				Intent itent = new Intent(MusicMenuSearchActivity.this, NetMusicPlayList.class);
				itent.putExtra("MusicMenu", menu);
				startActivity(itent);
			}
		});
	}

	void setListener() {
		mMenuSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action triggers the search, but blank text sends nothing; returning
				// false leaves the event unconsumed so default handling still runs.
				if (!TextUtils.isEmpty(mMenuSearch.getText().toString())) {
					requestMenuSearch(mMenuSearch.getText().toString());
				}
				return false;
			}
		});
	}
}
