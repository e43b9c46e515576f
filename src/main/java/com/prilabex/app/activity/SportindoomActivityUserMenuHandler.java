/*
 * Parses the user song-menu JSON from the message bundle and stores the list in menulist. A
 * response code other than "00", or an empty list, leaves menulist as a new empty list. A fresh
 * CopyOfSongMenuAdapter is then built over it.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.adapter.CopyOfSongMenuAdapter;
import com.prilabex.app.model.MusicMenuList;

import java.util.ArrayList;

class SportindoomActivityUserMenuHandler extends Handler {

  final SportindoomActivity activity;

  SportindoomActivityUserMenuHandler(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void handleMessage(Message msg) {
  	super.handleMessage(msg);
  	String result = msg.getData().getString("result");
  	MusicMenuList musicMenuList = JSONObject.parseObject(result,
  			MusicMenuList.class);
  	if (TextUtils.equals("00", musicMenuList
  			.getRespcode())) {
  		this.activity.menulist = musicMenuList.getObjson();
  		// An empty list from the server is swapped for a new empty ArrayList, so both the empty
  		// and failed cases end with a separate instance.
  		if (this.activity.menulist.size() > 0) {
  		} else {
  			this.activity.menulist = new ArrayList<>();
  		}
  	} else {
  		this.activity.menulist = new ArrayList<>();
  	}
  	// A new adapter is built on every message, and anything holding the previous adapter keeps the
  	// old list.
  	this.activity.songMenuAdapter = new CopyOfSongMenuAdapter(
  			this.activity, this.activity.menulist);
  }
}
