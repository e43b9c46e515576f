/*
 * Text-to-speech callbacks that pause music around speech. When speech starts, the player's state
 * is saved in musicPlayStatus and music that is playing is toggled off. When speech finishes,
 * music is toggled back only if that saved state was playing.
 */
package com.prilabex.app.activity;

import android.util.Log;

import com.prilabex.app.service.MediaPlayerManager;

import yohyow.com.ttslib.TtsSpeakListener;

class NewSportActivityTtsSpeakListener extends TtsSpeakListener {

    final NewSportActivity activity;

    @Override
    public void onFinishSpeek() {
        // This relies on onStartSpeek having saved the state for the same utterance; otherwise a
        // stale value decides.
        if (activity.musicPlayStatus == MediaPlayerManager.STATE_PLAYER) {
            Log.i("params", "zanting--111---");
            NewSportActivity.mediaPlayerManager.pauseOrPlayer();
        }
    }

    @Override
    public void onPauseSpeek() {
        Log.i("params", "zanting--1221---");
    }

    @Override
    public void onStartSpeek() {
        activity.musicPlayStatus = NewSportActivity.mediaPlayerManager.getPlayerState();
        // playState keeps its own copy of the state read at speech start.
        playState = activity.musicPlayStatus;
        if (activity.musicPlayStatus == MediaPlayerManager.STATE_PLAYER) {
            Log.i("params", "zanting-----");
            NewSportActivity.mediaPlayerManager.pauseOrPlayer();
        }
    }

    int playState;

    NewSportActivityTtsSpeakListener(NewSportActivity activity) {
        super();
        this.activity = activity;
    }
}
