/*
 * Shows recommended song menus in a grid: one request at creation, and the 10002 reply on the
 * handler fills the grid. The top-right button opens MusicMenuSearchActivity, and tapping a grid
 * item opens NetMusicPlayList with that MusicMenu.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.GridMusicListAdapter;
import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 推荐列表
 * 
 */
public class MusicRecommendList extends BaseActivity {

	@ViewInject(R.id.top_back)
	private ImageView mBack;
	@ViewInject(R.id.top_title)
	private TextView mTitle;
	@ViewInject(R.id.top_right)
	private ImageView mSearch;
	@ViewInject(R.id.recommend_grid)
	private GridView mRecommendGrid;
	List<MusicMenu> recommendMenuList;
	GridMusicListAdapter gridMusicListAdapter;
	public static final int RECOMMEND_MENU = 1;

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10002:// 推荐的歌单
				recommendMenuList = (List<MusicMenu>) msg.obj;
				// A null or empty reply becomes an empty list, so setMenus always gets a non-null
				// list and the grid shows nothing.
				if (recommendMenuList != null && recommendMenuList.size() > 0)
				{
					;
				}
				else
				{
					recommendMenuList = new ArrayList<MusicMenu>();
				}
				setAdapter();
				break;
			}
		}
	};

	@OnClick({ R.id.top_back, R.id.top_back_layout, R.id.top_right_layout, R.id.top_right })
	private void onClickFunction(View view) {
		switch (view.getId()) {
		case R.id.top_back_layout:
		case R.id.top_back:
			finish();
			break;
		case R.id.top_right_layout:
		case R.id.top_right:
			startActivity(new Intent(getApplicationContext(), MusicMenuSearchActivity.class));
			break;
		}
	}

	void initView() {
		mBack.setBackgroundResource(R.drawable.arrow);
		mBack.setVisibility(View.VISIBLE);
		mTitle.setText("推荐歌单");
		mTitle.setVisibility(View.VISIBLE);
		mSearch.setBackgroundResource(R.drawable.top_search);
		mSearch.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.musicrecommendlist);
		ViewInjector.inject(this);
		initView();
		// Recommendations are fetched only here, so they are not refreshed when the screen
		// resumes.
		requestRecomendMenu();
	}

	void requestRecomendMenu() {
		mMusicServices.recommend_song_menu_MusicRecommendList(handler);
	}

	void setAdapter() {
		// Same pattern as the search screen: a new adapter and listener for each reply.
		gridMusicListAdapter = new GridMusicListAdapter(this, new ArrayList<MusicMenu>());
		gridMusicListAdapter.setMenus(recommendMenuList);
		mRecommendGrid.setAdapter(gridMusicListAdapter);
		mRecommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Only the MusicMenu extra is sent; no MusicType extra is set.
				MusicMenu menu = (MusicMenu) gridMusicListAdapter.getItem(position);
				Intent itent = new Intent(MusicRecommendList.this, NetMusicPlayList.class);
				itent.putExtra("MusicMenu", menu);
				startActivity(itent);
			}
		});
	}
}
