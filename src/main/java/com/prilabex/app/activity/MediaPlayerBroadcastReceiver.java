/*
 * Updates the FM detail screen from player service broadcasts, branching on the int extra flag.
 * Flag 0 is a progress tick. Flags 1 and 6 carry new song info plus progress. Flag 2 carries song
 * info and player state for the play button. Flag 3 only refreshes the list. Flag 4, and any other
 * value, change nothing.
 */
package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilabex.app.R;

/**
 * 接收播放服务广播，更新歌曲信息、进度和播放按钮
 */
class MediaPlayerBroadcastReceiver extends BroadcastReceiver {
    final FmDetail detail;

    MediaPlayerBroadcastReceiver(FmDetail fmDetail2) {
        super();
        detail = fmDetail2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing flag reads as -1, which matches no branch.
        int flag = intent.getIntExtra("flag", -1);
        if (flag == 0) {
            int progress = intent.getIntExtra("currentPosition", 0);

            int duration = intent.getIntExtra("duration", 0);
            // Zero progress resets the bar but leaves the previous max; otherwise max is set from
            // duration before progress, e.g. max 180000 then progress 30000.
            if (progress == 0) {
                detail.mRoundProgressBar2.setProgress(0);

            } else {
                detail.mRoundProgressBar2.setMax(duration);
                detail.mRoundProgressBar2.setProgress(progress);

            }
            // Collection state and the list refresh on every tick, using the musicId stored by an
            // earlier flag 1 or 2 broadcast.
            detail.updateSongCollectState(detail.musicId);
            detail.updateSongItemList();
        } else if (flag == 1) {
            detail.mSongName.setText(intent.getStringExtra("title"));
            detail.mSongName.setFocusable(true);
            detail.mSongName.requestFocus();
            detail.mSongAuthor.setText(intent.getStringExtra("artist"));
            detail.mSongBpm.setText(intent
                    .getStringExtra("bpm"));

            // Any song-info broadcast forces player mode 1.
            if (detail.mediaPlayerManager.getPlayerMode() != 1) {
                detail.mediaPlayerManager.setPlayerMode(1);
            }
            detail.musicId = intent.getStringExtra("musicId");

            int duration = intent.getIntExtra("duration", 0);
            int progress = intent.getIntExtra("currentPosition", 0);
            detail.musicId = intent.getStringExtra("musicId");
            if (progress == 0) {
                detail.mRoundProgressBar2.setProgress(0);
            } else {
                detail.mRoundProgressBar2.setMax(duration);
                detail.mRoundProgressBar2.setProgress(progress);

            }
            detail.updateSongCollectState(detail.musicId);
            detail.updateSongItemList();


        } else if (flag == 2) {
            int progress = intent.getIntExtra("currentPosition", 0);
            int duration = intent.getIntExtra("duration", 0);

            int playerState = intent.getIntExtra("playerState", 0);
            detail.mSongName.setText(intent.getStringExtra("title"));
            detail.mSongName.setFocusable(true);
            detail.mSongName.requestFocus();
            detail.mSongAuthor.setText(intent.getStringExtra("artist"));
            detail.mSongBpm.setText(intent
                    .getStringExtra("bpm"));

            if (detail.mediaPlayerManager.getPlayerMode() != 1) {
                detail.mediaPlayerManager.setPlayerMode(1);
            }
            detail.musicId = intent.getStringExtra("musicId");
            detail.updateSongCollectState(detail.musicId);

            // States 1, 3 and 4 show the pause icon; every other value, including the default 0
            // when the extra is missing, shows the play icon.
            if (playerState == 3 || playerState == 4 || playerState == 1) {
                detail.mPlayOrPause.setImageResource(R.drawable.music_bar_pause);
            } else {
                detail.mPlayOrPause.setImageResource(R.drawable.music_bar_play);
            }

        } else if (flag == 3) {
            // 更新播放列表
            detail.updateSongItemList();

        } else if (flag == 4) {
            // 无需处理
        } else if (flag == 6) {


            detail.mSongName.setText(intent.getStringExtra("title"));
            detail.mSongName.setFocusable(true);
            detail.mSongName.requestFocus();
            detail.mSongAuthor.setText(intent.getStringExtra("artist"));
            detail.mSongBpm.setText(intent
                    .getStringExtra("bpm"));


            int duration = intent.getIntExtra("duration", 0);
            int progress = intent.getIntExtra("currentPosition", 0);

            // In this branch the list refreshes before the progress bar, and collection state is
            // not looked up.
            detail.updateSongItemList();

            if (progress == 0) {
                detail.mRoundProgressBar2.setProgress(0);
            } else {
                detail.mRoundProgressBar2.setMax(duration);
                detail.mRoundProgressBar2.setProgress(progress);

            }
            // Resets the collect icon to fm_collect without checking the song, unlike flags 0 to
            // 2, which call updateSongCollectState.
            detail.mCollect.setImageResource(R.drawable.fm_collect);
        }

    }
}
