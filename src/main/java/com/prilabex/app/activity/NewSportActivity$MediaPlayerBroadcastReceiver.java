package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prilabex.app.Constants;
import com.prilabex.app.utils.LogUtil;

class NewSportActivity$MediaPlayerBroadcastReceiver extends BroadcastReceiver {
    final NewSportActivity activity;

    NewSportActivity$MediaPlayerBroadcastReceiver(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final int flag = intent.getIntExtra("flag", -1);
        if (flag == 1) {
            LogUtil.debug("===FLAG_PREPARE==1");
            this.activity.tv_new_sport_musicname.setText(intent.getStringExtra("title"));
            try {
                if (NewSportActivity.mediaPlayerManager.getPlayerMode() != 2) {
                    NewSportActivity.mediaPlayerManager.setPlayerMode(2);
                }
            }
            catch (Exception ex) {}
            this.activity.musicId = intent.getStringExtra("musicId");
            NewSportActivity.musicIdCurrent = Long.parseLong(this.activity.musicId);
            this.activity.updateSongItemList();
            this.activity.setTouBg(this.activity.iv_new_sport_musicname, intent.getStringExtra("albumPic"));
        }
        else if (flag == 2) {
            LogUtil.debug("===FLAG_INIT==2");
            intent.getIntExtra("currentPosition", 0);
            intent.getIntExtra("duration", 0);
            final int playerState = intent.getIntExtra("playerState", 0);
            this.activity.tv_new_sport_musicname.setText(intent.getStringExtra("title"));
            if (NewSportActivity.mediaPlayerManager.getPlayerMode() != 2) {
                NewSportActivity.mediaPlayerManager.setPlayerMode(2);
            }
            if (playerState == 3 || playerState == 4) {
                this.activity.iv_new_sport_start.setImageResource(2130837635);
            }
            else {
                this.activity.iv_new_sport_start.setImageResource(2130837627);
            }
        }
        else if (flag == 1210) {
            final int playerState = intent.getIntExtra("playerState", 0);
            if (playerState == 3 || playerState == 4 || playerState == 1) {
                this.activity.iv_new_sport_start.setImageResource(2130837635);
            }
            else {
                this.activity.iv_new_sport_start.setImageResource(2130837627);
            }
        }
        else if (flag == 3) {
            LogUtil.debug("===FLAG_LIST==3");
            this.activity.updateSongItemList();
        }
        else if (flag == 6) {
            this.activity.tv_new_sport_musicname.setText(intent.getStringExtra("title"));
            this.activity.updateSongItemList();
        }
        else if (flag == 7) {
            // pause the music for the hourly report and remember to resume it
            if (NewSportActivity.mediaPlayerManager.hasPlaying()) {
                this.activity.preHourReportMusic = true;
                NewSportActivity.mediaPlayerManager.pauseOrPlayer();
            }
            else {
                this.activity.preHourReportMusic = false;
            }
        }
        else if (flag == 8) {
            if (this.activity.preHourReportMusic) {
                NewSportActivity.mediaPlayerManager.pauseOrPlayer();
            }
        }
        else if (flag == 0) {
            if (this.activity.iv_new_sport_musicname.getDrawable() == null) {
                final String albumPic = intent.getStringExtra("albumPic");
                String albumUrl = albumPic;
                // relative picture paths are resolved against the server address
                if (!TextUtils.isEmpty(albumPic)) {
                    if (!albumPic.contains("http://")) {
                        albumUrl = Constants.IP_ADDRESS + albumPic;
                    }
                }
                this.activity.setTouBg(this.activity.iv_new_sport_musicname, albumUrl);
            }
        }
    }
}
