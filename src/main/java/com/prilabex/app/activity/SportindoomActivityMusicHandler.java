/*
 * Reacts to numbered messages on the activity's handler. Two of them start the media player
 * service with different flag values. Four carry a server JSON reply under the bundle key
 * "result". Song-list and menu replies update the activity's lists and adapter. Collect and
 * uncollect replies copy the change into the local collected-song table and switch the collect
 * icon. A response code of "00" counts as success in every reply case.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.R;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.model.MusicMenuList;
import com.prilabex.app.model.MusicMenuOpt;
import com.prilabex.app.model.SongList;
import com.prilabex.app.utils.ToastUtil;

import yohyow.andrIoLib.db.DbException;

import java.util.ArrayList;

class SportindoomActivityMusicHandler extends Handler {

  final SportindoomActivity activity;

  SportindoomActivityMusicHandler(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void handleMessage(Message msg) {
  	MusicMenuOpt opt = null;
  	switch (msg.what) {
  	case 1007:
  		// setPackage makes the intent explicit to this app, because Android refuses implicit
  		// intents passed to startService.
  		Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
  		intent.putExtra("flag", 1);
  		intent.setPackage(this.activity.getPackageName());
  		this.activity.startService(intent);
  		break;

  	case 1014:
  		intent = new Intent("com.prilabex.app.service.mediaplayer");
  		intent.putExtra("flag", 2);
  		intent.setPackage(this.activity.getPackageName());
  		this.activity.startService(intent);
  		break;
  	case 3001:
  		String result = msg.getData().getString("result");
  		SongList songList = null;
  		// A malformed body is caught and leaves songList null, which leads to the request-failed
  		// toast below.
  		try {
  			songList = JSONObject.parseObject(result, SongList.class);
  		} catch (RuntimeException e) {
  			e.printStackTrace();
  		}
  		if (songList != null && TextUtils.equals("00", songList.getRespcode())) {
			// Only a non-empty list replaces songlist. The adapter is notified, then initData
			// runs, then the new list is passed to synchroServerCollectInfo.
			if (songList.getObjson().size() > 0) {
				this.activity.songlist = songList.getObjson();
				this.activity.mSongListAdapter.notifyDataSetChanged();
				this.activity.initData();
				this.activity.synchroServerCollectInfo(this.activity.songlist);
			} else {
				Toast.makeText(this.activity, "该歌单无歌曲", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(this.activity, "请求失败", Toast.LENGTH_LONG).show();
		}
		break;
	case 3002:
		String result_1 = msg.getData().getString("result");
		MusicMenuList musicMenuList = null;
		try {
			musicMenuList = JSONObject.parseObject(result_1,
					MusicMenuList.class);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (musicMenuList != null && TextUtils.equals("00", musicMenuList
				.getRespcode())) {
			if (musicMenuList.getObjson().size() > 0) {
				// The application copy and fmlist both get the returned list. On an empty or
				// failed reply only the application copy is reset, and fmlist keeps its previous
				// content.
				this.activity.prilaBexApplication.setMusicMenuList(musicMenuList
						.getObjson());
				this.activity.fmlist = musicMenuList.getObjson();
				this.activity.mSongListAdapter.notifyDataSetChanged();
			} else {
				this.activity.prilaBexApplication.setMusicMenuList(new ArrayList<>());
			}
		} else {
			this.activity.prilaBexApplication.setMusicMenuList(new ArrayList<>());

		}
		break;
	case 3003:
		String optstring = msg.getData().getString("result");
		opt = JSONObject.parseObject(optstring, MusicMenuOpt.class);
		if (TextUtils.equals("00", opt
				.getRespcode())) {
			// Success saves the pair of user id and tempCollectOptSongId, so that field must still
			// hold the song the request was sent for. A database error is only logged, and the
			// icon still changes.
			try {
				CollectedSongDao
						.getInstance(this.activity)
						.save(this.activity.infoBean.getUserid(),
								this.activity.tempCollectOptSongId);
			} catch (DbException e) {
				e.printStackTrace();
			}
			this.activity.mCollect.setImageResource(R.drawable.collectsport);
		} else {
			ToastUtil.showCentered(this.activity, opt.getRespinfo());
		}
		break;
	case 3004:
		String optstring_1 = msg.getData().getString("result");
		opt = JSONObject.parseObject(optstring_1, MusicMenuOpt.class);
		if (TextUtils.equals("00", opt
				.getRespcode())) {
			// Mirrors message 3003: the local row for the same pair is deleted and the icon is
			// switched back.
			try {
				CollectedSongDao
						.getInstance(this.activity)
						.delete(this.activity.infoBean.getUserid(),
								this.activity.tempCollectOptSongId);
			} catch (DbException e) {
				e.printStackTrace();
			}
			this.activity.mCollect.setImageResource(R.drawable.bcollectsport);
		} else {
			ToastUtil.showCentered(this.activity, opt.getRespinfo());
		}

		break;
  	default:
  		break;
  	}
  }
}
