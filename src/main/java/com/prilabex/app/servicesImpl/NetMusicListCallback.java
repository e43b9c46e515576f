/*
 * Loads a network song list. A non-empty result is stored both as the application's init list and
 * in the shared Constants.mNetMusicList, and then message 10011 is sent with "0". A failure stores
 * an empty init list and sends "-1".
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class NetMusicListCallback extends ProgressCallback {
	final Handler resultHandler;
	final MusicServicesImpl service;

	NetMusicListCallback(MusicServicesImpl service, Context context, Handler handler, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		List songList = bean.listfromJson(Song.class);
		// An empty success result changes nothing and sends no message, so the receiver hears
		// neither "0" nor "-1".
		if (songList.size() > 0) {
			MyApplication.getInstance().setInitSongList(songList);
			Constants.mNetMusicList = songList;
			MessageUtils.send(resultHandler, 10011, "0");
		}

	}

	@Override
	public void onFail(JsonArrayResultBean bean) {
		MyApplication.getInstance().setInitSongList(new ArrayList());
		MessageUtils.send(resultHandler, 10011, "-1");
	}
}
