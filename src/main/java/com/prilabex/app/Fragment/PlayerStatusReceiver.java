/*
 * Updates the player controls from broadcasts whose int "flag" extra names the event; a missing
 * flag reads as -1 and matches no branch. Flags 0, 1, 2 and 6 set seek bar values from "duration"
 * and "currentPosition". Flags 1, 2 and 6 also show the title and bpm, and 1 and 2 store
 * collectstate and musicId on the fragment. Flags 2 and 1210 switch the play/pause icon from
 * "playerState", 3 only refreshes the song list, and 4 sets the buffered amount from "percent".
 * Missing int extras read as 0.
 */
package com.prilabex.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilabex.app.R;
import com.prilabex.app.utils.LogUtil;

class PlayerStatusReceiver extends BroadcastReceiver {
    final ContentFragment fragment;

    PlayerStatusReceiver(ContentFragment contentfragment) {
        fragment = contentfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int flag = intent.getIntExtra("flag", -1);
        if (flag == 0) {
            LogUtil.debug("===FLAG_CHANGED==0");
            int currentPosition = intent.getIntExtra("currentPosition", 0);
            int duration = intent.getIntExtra("duration", 0);

            fragment.mSeekBar.setProgress(currentPosition);
            fragment.mSeekBar.setMax(duration);

            // Collect state is looked up by the musicId stored from an earlier flag 1 or 2
            // broadcast, because flag 0 does not carry one.
            fragment.updateSongCollectState(fragment.musicId);
            fragment.updateSongItemList();

        } else if (flag == 1) {// 播放歌曲准备时
            LogUtil.debug("===FLAG_PREPARE==1");
            fragment.mPlayingName.setText(intent.getStringExtra("title"));
            fragment.mPlayingName.setFocusable(true);
            fragment.mPlayingName.requestFocus();
            fragment.mSongBpm.setText(intent.getStringExtra("bpm"));
            fragment.collectState = intent
                    .getStringExtra("collectstate");
            fragment.musicId = intent.getStringExtra("musicId");
            int duration = intent.getIntExtra("duration", 0);
            int currentPosition = intent.getIntExtra("currentPosition", 0);

            fragment.mSeekBar.setMax(duration);
            fragment.mSeekBar.setProgress(currentPosition);
            // The buffered amount is reset for the new song, and flag 4 broadcasts fill it in
            // again.
            fragment.mSeekBar.setSecondaryProgress(0);

            fragment.updateSongCollectState(fragment.musicId);
            fragment.updateSongItemList();
        } else if (flag == 2) {// 获取歌曲播放状态
            LogUtil.debug("===FLAG_INIT==2");
            int currentPosition = intent.getIntExtra("currentPosition", 0);
            int duration = intent.getIntExtra("duration", 0);
            int playFlag = intent.getIntExtra("playerState", 0);
            fragment.mPlayingName.setText(intent.getStringExtra("title"));
            fragment.mPlayingName.setFocusable(true);
            fragment.mPlayingName.requestFocus();
            fragment.mSongBpm.setText(intent.getStringExtra("bpm"));
            fragment.collectState = intent
                    .getStringExtra("collectstate");
            fragment.musicId = intent.getStringExtra("musicId");
            fragment.mSeekBar.setMax(duration);
            fragment.mSeekBar.setProgress(currentPosition);

            // 查看收藏状态并设置按钮
            fragment.updateSongCollectState(fragment.musicId);

            // playerState 1, 3 or 4 shows the pause icon; any other value, including a missing
            // extra read as 0, shows the play icon.
            if (playFlag == 3 || playFlag == 4 || playFlag == 1) {
                fragment.mPlayOrPause
                        .setImageResource(R.drawable.aio3_pause_btn);
            } else {
                fragment.mPlayOrPause
                        .setImageResource(R.drawable.aio3_play_btn);
            }

        }else if (flag == 1210) {
            // Flag 1210 changes only the play/pause icon, using the same 1, 3, 4 mapping as flag
            // 2.
            int playFlag = intent.getIntExtra("playerState", 0);
            if (playFlag == 3 || playFlag == 4 || playFlag == 1) {
                fragment.mPlayOrPause
                        .setImageResource(R.drawable.aio3_pause_btn);
            } else {
                fragment.mPlayOrPause
                        .setImageResource(R.drawable.aio3_play_btn);
            }

            
        } else if (flag == 3) {
            LogUtil.debug("===FLAG_LIST==3");
            fragment.updateSongItemList();
        } else if (flag == 4) {// 音乐缓冲状态
            LogUtil.debug("===FLAG_BUFFERING==4");
            int progress = intent.getIntExtra("percent", 0);
            // The cast truncates max/100 before multiplying by percent: max 25050 and percent 40
            // give (int) 250.5 = 250, and 250 * 40 = 10000.
            int secondProgress = (int) (fragment.mSeekBar.getMax() / 100F) * progress;
            fragment.mSeekBar.setSecondaryProgress(secondProgress);
        } else if (flag == 6) {
            fragment.mPlayingName.setText(intent.getStringExtra("title"));
            fragment.mPlayingName.setFocusable(true);
            fragment.mPlayingName.requestFocus();
            fragment.mSongBpm.setText(intent.getStringExtra("bpm"));
            int duration = intent.getIntExtra("duration", 0);
            int currentPosition = intent.getIntExtra("currentPosition", 0);
            fragment.updateSongItemList();
            // Position 0 resets progress but keeps the old max; a non-zero position sets progress
            // and then max.
            if (currentPosition == 0) {
                fragment.mSeekBar.setProgress(0);
            } else {
                fragment.mSeekBar.setProgress(currentPosition);
                fragment.mSeekBar.setMax(duration);
            }
            // Flag 6 always shows the selected collect icon and leaves collectState and musicId
            // unchanged.
            fragment.mCollectState
                    .setImageResource(R.drawable.aio3_keepsingleselected_btn);
        }
    }
}
