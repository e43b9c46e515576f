/*
 * Shows the songs in the application's playing list and marks the one the player is on. onCreate
 * builds the MediaPlayerManager before the adapter and listeners are set. onStart registers a
 * receiver for player broadcasts and starts and binds the player service, and onStop undoes both,
 * so the two stay paired across every start/stop cycle. Once binding completes, the connection
 * callback pushes the current song id and player state into the adapter. playerMusicByItem and
 * PlayerOrPause choose between switching to another song and toggling play/pause, then update the
 * row icon from the player state code.
 */
package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prilabex.app.R;
import com.prilabex.app.adapter.PlayingListAdapter;
import com.prilabex.app.adapter.PlayingListAdapter.ViewHolder;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.ServiceConnectionCallback;
import com.prilabex.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 正在播放列表
 * 
 **/
public class CurrentPlayList extends BaseActivity {

	@ViewInject(R.id.playing_listview)
	private ListView mListView;
	/**
	 * Taken from the application, or an empty list if it has none; the adapter reads from this
	 * same list object.
	 */
	private List<Song> playingList;// 正在播放列表中的歌曲
	private PlayingListAdapter adapter;// 播放列表的适配器
	private MediaPlayerBroadcastReceiver mediaPlayerBroadcastReceiver;
	MediaPlayerManager mediaPlayerManager;

	/**
	 * 操作播放器服务连接回调
	 */
	private ServiceConnectionCallback mConnectionListener = new ServiceConnectionCallback() {

		@Override
		public void onServiceConnected() {
			// Runs once binding started in onStart completes; song info is set up first, then the
			// rows are refreshed from the manager's song id and state.
			mediaPlayerManager.initPlayerMain_SongInfo();
			// 更新列表中的播放状态
			updateSongItemList();
		}

		@Override
		public void onServiceDisconnected() {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playing_list);
		ViewInjector.inject(this);
		// initView creates the MediaPlayerManager and attaches the connection callback; onStart
		// relies on it already existing when it calls startAndBindService.
		initView();
		initData();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mediaPlayerBroadcastReceiver = new MediaPlayerBroadcastReceiver();
		// A new receiver is created on each onStart and unregistered in onStop, keeping
		// registration tied to the visible lifetime.
		registerReceiver(mediaPlayerBroadcastReceiver, new IntentFilter("com.prilabex.app.service.player.brocast"));

		mediaPlayerManager.startAndBindService();

	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(mediaPlayerBroadcastReceiver);
		mediaPlayerManager.unbindService();
	}

	void initData() {
		playingList = prilaBexApplication.getPlayingList();
		if (playingList == null) {
			playingList = new ArrayList<Song>();
		}
		adapter = new PlayingListAdapter(this, playingList);
		mListView.setAdapter(adapter);
		// Scrolls so the row at the application's playing position sits 120 pixels below the top
		// of the list.
		mListView.setSelectionFromTop(prilaBexApplication.getPlayingPosition(), 120);
	}

	void initView() {
		mediaPlayerManager = new MediaPlayerManager(this);
		mediaPlayerManager.setConnectionListener(mConnectionListener);
	}

	void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
	}

	/**
	 * 更新 播放歌曲的列表
	 * */
	void updateSongItemList() {
		// Element 0 is the song id and element 1 the player state; the adapter uses this pair to
		// mark the playing row.
		int[] playerInfo = new int[2];
		playerInfo[0] = mediaPlayerManager.getSongId();
		playerInfo[1] = mediaPlayerManager.getPlayerState();
		((PlayingListAdapter) mListView.getAdapter()).setPlayerInfo(playerInfo);
	}

	/**
	 * 以item 是否是正在播放来区分
	 * 
	 * @param view
	 * @param position
	 *            处于正在播放列表中的索引值
	 * @param url
	 *            歌曲播放的url
	 */
	private void playerMusicByItem(View view, int position, String url) {
		// With player flag 0 the adapter's marker is first cleared to -1/-1, so no row shows as
		// playing before the new state is set.
		if (mediaPlayerManager.getPlayerFlag() == 0) {
			int[] playerInfo = new int[2];
			playerInfo[0] = -1;
			playerInfo[1] = -1;
			((PlayingListAdapter) mListView.getAdapter()).setPlayerInfo(playerInfo);
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		// Each row keeps its song id as the tag of its author view; Integer.valueOf throws
		// NumberFormatException if that tag is not an integer.
		int songId = Integer.valueOf(holder.musicAuther.getTag().toString());
		// The same song as the current one toggles play/pause; a different song starts playback by
		// id, position and url, then moves the row marker to that id with the player's new state.
		if (songId == mediaPlayerManager.getSongId()) {
			PlayerOrPause(view);
		} else {
			mediaPlayerManager.player(songId, position, url);
			// 更新播放歌曲id item
			int[] playerInfo = new int[2];
			playerInfo[0] = songId;
			playerInfo[1] = mediaPlayerManager.getPlayerState();
			((PlayingListAdapter) mListView.getAdapter()).setPlayerInfo(playerInfo);
		}
	}

	/**
	 * 点击播放或暂停做对应的改变
	 */
	private void PlayerOrPause(View view) {
		// 状态0：播放出错
		if (mediaPlayerManager.getPlayerState() == 0) {
			// State 0 means a playback error: a toast is shown and the player is left untouched.
			Toast.makeText(this, getResources().getString(R.string.error_play), 0).show();
			return;
		} else if (view == null) {
			// 状态5：播放器尚未初始化
			if (mediaPlayerManager.getPlayerState() == 5) {
				// Only checked when no row view is given; with a row view, state 5 does not block
				// the toggle.
				Toast.makeText(this, getResources().getString(R.string.playerInit_toast), 0).show();
				return;
			}
		}

		mediaPlayerManager.pauseOrPlayer();

		int musicPlayState = mediaPlayerManager.getPlayerState();
		// State is read again after the toggle: 3 or 4 picks the play icon, 2 the pause icon, and
		// any other state leaves 0, which clears the background.
		int background = 0;
		// 3、4：暂停或停止；2：播放中
		if (musicPlayState == 3 || musicPlayState == 4) {
			background = R.drawable.selector_btn_play;
		} else if (musicPlayState == 2) {
			background = R.drawable.selector_btn_pause;
		}

		// Without a row view the adapter gets the new state to redraw; with one, only that row's
		// icon is set directly.
		if (view == null) {
			((PlayingListAdapter) mListView.getAdapter()).setPlayerState(mediaPlayerManager.getPlayerState());
		} else {
			PlayingListAdapter.ViewHolder holder = (PlayingListAdapter.ViewHolder) view.getTag();
			holder.musicPlayState.setBackgroundResource(background);
		}
	}

	/**
	 * MediaPlayer消息广播接收类
	 * 
	 */
	class MediaPlayerBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra gives -1, which matches no branch; flags 0 to 4 are only logged.
			int flag = intent.getIntExtra("flag", -1);
			if (flag == 0) {
				LogUtil.debug("===FLAG_CHANGED==0");
			} else if (flag == 1) {
				LogUtil.debug("===FLAG_PREPARE==1");

			} else if (flag == 2) {
				LogUtil.debug("===FLAG_INIT==2");
			} else if (flag == 3) {
				LogUtil.debug("===FLAG_LIST==3");
			} else if (flag == 4) {
				LogUtil.debug("===FLAG_BUFFERING==4");


			}
		}
	}

}
