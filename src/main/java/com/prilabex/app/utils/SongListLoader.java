/*
 * Loads a song list in two network steps through MusicService. start fetches the recommended menu,
 * LoaderHandler passes the returned menu id to requestSongList, and the final reply reaches
 * callback as a success flag.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.servicesImpl.MusicService;

public class SongListLoader {

	ResultCallback callback;
	private MusicService musicService;

	public SongListLoader(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * 请求推荐歌单
	 */

	private void requestRecommendMenu() {
		musicService.recommend_song_menu_MusicDataUtil(handler);
	}

	Handler handler = new LoaderHandler(this);

	/**
	 * 请求歌单列表
	 */
	void requestSongList(String menuId) {
		musicService.request_song_list_MusicDataUtil(handler, menuId);
	}

	/**
	 * musicService is only assigned here, so start must come before either request.
	 */
	public void start(Context context) {
		musicService = MyApplication.getInstance().getMusicServices(context);
		requestRecommendMenu();
	}
}
