package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class NetMusicPlayList$MediaPlayerBroadcastReceiver extends BroadcastReceiver {

    NetMusicPlayList$MediaPlayerBroadcastReceiver(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // flag 0: progress, 1: new song, 2: song info, 3: refresh list, 4: buffering
        int nTemp = intent.getIntExtra("flag", -1);
        if (nTemp == 0) {
            int currentPosition = intent.getIntExtra("currentPosition", 0);
            int duration = intent.getIntExtra("duration", 0);
            activity.mPlayProgress.setVisibility(View.VISIBLE);
            activity.mPlayProgress.setProgress(currentPosition);
            activity.mPlayProgress.setMax(duration);
            activity.updateSongItemList();
        } else if (nTemp == 1) {
            activity.mMusicName.setText(intent.getStringExtra("title"));
            activity.mMusicSinger.setText(intent.getStringExtra("artist"));
            int duration = intent.getIntExtra("duration", 0);
            int currentPosition = intent.getIntExtra("currentPosition", 0);
            activity.mPlayProgress.setVisibility(View.VISIBLE);
            activity.mPlayProgress.setMax(duration);
            activity.mPlayProgress.setProgress(currentPosition);
            activity.mPlayProgress.setSecondaryProgress(0);
            activity.updateSongItemList();
        } else if (nTemp == 2) {
            int currentPosition = intent.getIntExtra("currentPosition", 0);
            int duration = intent.getIntExtra("duration", 0);
            int playerState = intent.getIntExtra("playerState", 0);
            if (playerState == 6 || intent.getStringExtra("title").equals("\u777f\u6B65\u8033\u673A\uFF0C\u8F7B\u677E\u542C\u97F3\u4E50")) {
                activity.mMusicName.setText("");
                activity.mMusicSinger.setText("");
            } else {
                activity.mMusicName.setText(intent.getStringExtra("title"));
                activity.mMusicSinger.setText(intent.getStringExtra("artist"));
            }
        } else if (nTemp == 3) {
            activity.updateSongItemList();
        } else if (nTemp == 4) {
            activity.mPlayProgress.setVisibility(View.VISIBLE);
            int percent = intent.getIntExtra("percent", 0);
            int buffPro = (int) (activity.mPlayProgress.getMax() / 100.0F);
            int secondProgress = percent * buffPro;
            activity.mPlayProgress.setSecondaryProgress(secondProgress);
        }
    }

    final NetMusicPlayList activity;
}
