/*
 * Forwards a parsed song list to the result handler as message 10008 with 0 on success. A failure
 * sends the same code with -1 and no list, so the receiver tells the outcomes apart by the int
 * argument.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class SongListCallback extends ProgressCallback {
	final Handler resultHandler;
	final MusicServicesImpl service;

	SongListCallback(MusicServicesImpl service, Context context, Handler handler, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		List mSongList = bean.listfromJson(Song.class);
		// The list is sent even when it is empty.
		MessageUtils.send(resultHandler, 10008, 0, mSongList);
	}

	@Override
	public void onFail(JsonArrayResultBean bean) {
		MessageUtils.send(resultHandler, 10008, -1, null);
	}
}
