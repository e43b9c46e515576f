package com.prilabex.app.activity;

import android.content.DialogInterface;

import com.prilabex.app.basebean.Song;

import java.util.Random;

class NewSportActivityClosure12 implements DialogInterface.OnClickListener {

    final NewSportActivity activity;

    NewSportActivityClosure12(NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sharedPreferencesHelper.putBoolean("listenMusicInMobileNetworkSwitch", true);
        if (NewSportActivity.musicIdCurrent == null) {
            NewSportActivity.musicIdCurrent = ((Song) activity.songlist.get((new Random()).nextInt(activity.songlist.size()))).getId();
        }
        NewSportActivity.mediaPlayerManager.player(NewSportActivity.musicIdCurrent, 0, null);
    }
}
