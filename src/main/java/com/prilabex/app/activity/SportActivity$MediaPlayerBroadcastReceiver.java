package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;

class SportActivity$MediaPlayerBroadcastReceiver extends BroadcastReceiver {
	final SportActivity activity;

	SportActivity$MediaPlayerBroadcastReceiver(SportActivity paramFunction) {
		this.activity = paramFunction;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		int i = paramIntent.getIntExtra("flag", -1);
		if (i == 0) {
			LogUtils.d("===FLAG_CHANGED==0");
			int j = paramIntent.getIntExtra("playerState", 0);
			int k = paramIntent.getIntExtra("currentPosition", 0);
			int m = paramIntent.getIntExtra("duration", 0);
			this.activity.mSeekBar.setProgress(k);
			this.activity.mSeekBar.setMax(m);
			this.activity.updateSongCollectState(this.activity.musicId);
		} else if (i == 1) {
			LogUtils.d("===FLAG_PREPARE==1");
			this.activity.mPlayingName.setText(
					paramIntent.getStringExtra("title"));
			this.activity.mPlayingName.setFocusable(true);
			this.activity.mPlayingName.requestFocus();
			this.activity.mSongBpm.setText(paramIntent.getStringExtra("bpm"));
			this.activity.music_rate_count
					.setText(paramIntent.getStringExtra("bpm") + "BPM");
			this.activity.musicId = paramIntent.getStringExtra("musicId");
			this.activity.music_barview
					.setProgress(Float.parseFloat(paramIntent.getStringExtra("bpm")));
			// 自动切换播放模式
			if (this.activity.mediaPlayerManager.getPlayerMode() != 2)
				this.activity.mediaPlayerManager.setPlayerMode(2);
			int m = paramIntent.getIntExtra("duration", 0);
			int k = paramIntent.getIntExtra("currentPosition", 0);
			this.activity.mSeekBar.setMax(m);
			this.activity.mSeekBar.setProgress(k);
			this.activity.mSeekBar.setSecondaryProgress(0);
			this.activity.updateSongCollectState(this.activity.musicId);
			this.activity.updateSongItemList();
		} else if (i == 2) {
			LogUtils.d("===FLAG_INIT==2");
			int m = paramIntent.getIntExtra("currentPosition", 0);
			int k = paramIntent.getIntExtra("duration", 0);
			int j = paramIntent.getIntExtra("playerState", 0);
			this.activity.mPlayingName.setText(
					paramIntent.getStringExtra("title"));
			this.activity.mPlayingName.setFocusable(true);
			this.activity.mPlayingName.requestFocus();
			this.activity.mSongBpm.setText(paramIntent.getStringExtra("bpm"));
			this.activity.musicId = paramIntent.getStringExtra("musicId");
			this.activity.music_rate_count
					.setText(paramIntent.getStringExtra("bpm") + "BPM");
			this.activity.music_barview
					.setProgress(Float.parseFloat(paramIntent.getStringExtra("bpm")));
			// 自动切换播放模式
			if (this.activity.mediaPlayerManager.getPlayerMode() != 2)
				this.activity.mediaPlayerManager.setPlayerMode(2);
			this.activity.mSeekBar.setMax(k);
			this.activity.mSeekBar.setProgress(m);
			this.activity.updateSongCollectState(this.activity.musicId);
			if ((j == 3) || (j == 4))
				this.activity.mPlayOrPause
						.setImageResource(2130837685);
			else
				this.activity.mPlayOrPause
						.setImageResource(2130837689);
		} else if (i == 3) {
			LogUtils.d("===FLAG_LIST==3");
			this.activity.updateSongItemList();
		} else if (i == 4) {
			LogUtils.d("===FLAG_BUFFERING==4");
			int m = paramIntent.getIntExtra("percent", 0)
					* (int) (this.activity.mSeekBar.getMax() / 100.0F);
			this.activity.mSeekBar.setSecondaryProgress(m);
		}
	}
}
