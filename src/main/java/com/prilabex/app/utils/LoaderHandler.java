/*
 * Handles SongListLoader's replies on the handler's thread. A recommended-menu reply is chained
 * into a song-list request, and the song-list reply becomes a success flag for the loader's
 * callback.
 */
package com.prilabex.app.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class LoaderHandler extends Handler {

	final SongListLoader loader;

	LoaderHandler(SongListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String response;
		switch (msg.what) {
		case 10002:
			// Concatenating with an empty string turns a null obj into "null", so only an empty
			// reply counts as failure here.
			response = msg.obj + "";
			if (TextUtils.isEmpty(response)) {
				loader.callback.isSuccess(false);
			} else {
				loader.requestSongList(response);
			}
			break;

		case 10011:

			response = msg.obj + "";
			if (response.equals("0")) {
				loader.callback.isSuccess(true);
			} else {
				loader.callback.isSuccess(false);
			}

			break;

		}
	}

}
