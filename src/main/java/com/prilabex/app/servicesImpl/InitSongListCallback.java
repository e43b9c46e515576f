/*
 * Loads the initial song list into the application singleton. On success the parsed songs are
 * first passed to the music service's collectNewSongs and then stored as the init list. On failure
 * an empty list is stored, so a failed request still leaves a non-null list.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.basebean.Song;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;
import com.prilabex.app.api.ProgressCallback;

class InitSongListCallback extends ProgressCallback {
	final MusicServicesImpl service;

	InitSongListCallback(MusicServicesImpl service, Context context, Handler handler) {
		super(context, handler);
		this.service = service;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		// Unlike most callbacks here, super.onSuccess is not called first.
		List songList = bean.listfromJson(Song.class);
		service.collectNewSongs(songList);
		MyApplication.getInstance().setInitSongList(songList);

	}

	@Override
	public void onFail(JsonArrayResultBean bean) {
		MyApplication.getInstance().setInitSongList(new ArrayList());
	}
}
