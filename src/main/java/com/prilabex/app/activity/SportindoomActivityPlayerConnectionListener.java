/*
 * When the media player service binds, loads the current song info into the player manager and
 * then refreshes the song item list; a disconnect is ignored.
 */
package com.prilabex.app.activity;

import com.prilabex.app.service.ServiceConnectionCallback;

class SportindoomActivityPlayerConnectionListener implements ServiceConnectionCallback {

  final SportindoomActivity activity;

  SportindoomActivityPlayerConnectionListener(SportindoomActivity activity) {
  	this.activity = activity;
  }

  public void onServiceDisconnected() {
  }

  public void onServiceConnected() {
  	this.activity.mediaPlayerManager.initPlayerMain_SongInfo();
  	this.activity.updateSongItemList();
  }
}
