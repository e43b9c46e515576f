/*
 * Fetches the songs for one songId. A non-empty result is sent as message 10008 with 0 and passed
 * to collectNewSongs, while an empty one shows a resource-string toast. A failed request instead
 * looks up downloaded songs with that id in the local store and sends those when any exist.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class SongListFallbackCallback extends ProgressCallback {
	final Handler resultHandler;
	final MusicServicesImpl service;
	final String songId;

	SongListFallbackCallback(MusicServicesImpl service, Context context, Handler handler, Handler handler2, String songId) {
		super(context, handler);
		this.service = service;
		this.resultHandler = handler2;
		this.songId = songId;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		List songList = bean.listfromJson(Song.class);
		if (songList.size() > 0) {
			MessageUtils.send(resultHandler, 10008, 0, songList);
			// The message goes out before collectNewSongs runs, so the receiver gets the list
			// first.
			service.collectNewSongs(songList);
		} else {
			ToastUtil.showSingle(service.mContext, service.mContext.getResources().getString(2131231395));
		}

	}

	// On failure, fall back to the locally stored songs
	@Override
	public void onFail(JsonArrayResultBean bean) {
		// songId must be a decimal integer string, since Integer.parseInt throws
		// NumberFormatException otherwise.
		List songList = DownloadedSongDao.getInstance(service.mContext).findByFmid(Integer.parseInt(songId));
		if (songList != null && songList.size() > 0) {
			MessageUtils.send(resultHandler, 10008, 0, songList);
		}
	}
}
