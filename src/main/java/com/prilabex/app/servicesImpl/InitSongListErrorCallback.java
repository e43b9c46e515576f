/*
 * Handles success and failure the same way as the initial song list load: songs go to
 * collectNewSongs and then into the application, and a failure stores an empty list. It also
 * overrides onError to show a fixed toast through the music service's context.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class InitSongListErrorCallback extends ProgressCallback {
	final MusicServicesImpl service;

	InitSongListErrorCallback(MusicServicesImpl service, Context context, Handler handler) {
		super(context, handler);
		this.service = service;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		List songList = bean.listfromJson(Song.class);
		service.collectNewSongs(songList);
		MyApplication.getInstance().setInitSongList(songList);
	}

	@Override
	public void onFail(JsonArrayResultBean bean) {
		MyApplication.getInstance().setInitSongList(new ArrayList());
	}

	@Override
	public void onError(Exception e) {
		// No list is stored on an error, so the previous init list stays in place.
		ToastUtil.showSingle(service.mContext, "请选择一个电台");
	}
}
