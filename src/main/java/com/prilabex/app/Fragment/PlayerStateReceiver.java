/*
 * Keeps the radio fragment's animation in step with player broadcasts: a "flag" of 0 starts it
 * unless it is already running, and otherwise player states 2 or 6 stop it.
 */
package com.prilabex.app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayerStateReceiver extends BroadcastReceiver {
    final RadioFragment fragment;
    PlayerStateReceiver(RadioFragment radioFragment) {
        this.fragment=radioFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras default to -1, which matches none of the tested values, so such a
        // broadcast changes nothing.
        int playerState = intent.getIntExtra("playerState", -1);
        int flag = intent.getIntExtra("flag", -1);
        if (flag == 0) {
            // The isRunning check avoids restarting an animation that is already playing.
            if (fragment.animation != null && !fragment.animation.isRunning()) {
                fragment.animation.start();
            }
        } else if ((playerState == 2
                || playerState == 6)
                && fragment.animation != null) {
            fragment.animation.stop();
        }
    }
}
