package com.prilabex.app.activity;

import android.util.Log;

import yohyow.com.ttslib.TtsSpeakListener;

class NewSportActivityClosure14 extends TtsSpeakListener {

    final NewSportActivity activity;

    @Override
    public void onFinishSpeek() {
        if (activity.musicPlayStatus == 3) {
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
        playState = activity.musicPlayStatus;
        if (activity.musicPlayStatus == 3) {
            Log.i("params", "zanting-----");
            NewSportActivity.mediaPlayerManager.pauseOrPlayer();
        }
    }

    int playState;

    NewSportActivityClosure14(NewSportActivity activity) {
        super();
        this.activity = activity;
    }
}
