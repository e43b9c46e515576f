/*
 * Positive button of the mobile-network music prompt. It saves consent to play music over mobile
 * data, then plays the current track, or a random one from songlist when none is set.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

import java.util.Random;

class NewSportActivityMobileMusicAllowListener implements DialogInterface.OnClickListener {

    final NewSportActivity activity;

    NewSportActivityMobileMusicAllowListener(NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sharedPreferencesHelper.putBoolean("listenMusicInMobileNetworkSwitch", true);
        if (NewSportActivity.musicIdCurrent == null) {
            // songlist must be non-empty here, because Random.nextInt(0) throws.
            NewSportActivity.musicIdCurrent = activity.songlist.get((new Random()).nextInt(activity.songlist.size())).getId();
        }
        NewSportActivity.mediaPlayerManager.player(NewSportActivity.musicIdCurrent, 0, null);
    }
}
