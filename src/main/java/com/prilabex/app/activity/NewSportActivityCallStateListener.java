/*
 * Pauses music when a call rings and resumes it once the line is idle again. The listener shares
 * two flags with the activity. The ringing branch sets hasIncommingCall and beforeCallisPlaying
 * when music was playing, and the idle branch reads them later. Resuming therefore depends on a
 * ringing event having been seen first.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class NewSportActivityCallStateListener extends PhoneStateListener {
    final NewSportActivity activity;

    NewSportActivityCallStateListener(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (this.activity.hasIncommingCall) {
                    this.activity.mTTSTool.stop();
                    if (this.activity.beforeCallisPlaying) {
                        // PlayerOrPause toggles playback back on. The flag is cleared afterwards
                        // so that a later idle event does not toggle it again.
                        this.activity.PlayerOrPause(null);
                        this.activity.beforeCallisPlaying = false;
                        break;
                    }
                    break;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // ringing: pause the music through the player service
                if (NewSportActivity.mediaPlayerManager.hasPlaying()) {
                    final Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
                    // The service receives this flag 1 extra. setPackage restricts the intent to
                    // this app's own service.
                    intent.putExtra("flag", 1);
                    intent.setAction("com.prilabex.app.service.mediaplayer");
                    intent.setPackage(this.activity.getPackageName());
                    this.activity.startService(intent);
                    this.activity.hasIncommingCall = true;
                    this.activity.beforeCallisPlaying = true;
                    break;
                }
                // Nothing was playing, so a later idle event must not resume anything.
                this.activity.beforeCallisPlaying = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Speech output also stops once a call is answered or placed.
                this.activity.mTTSTool.stop();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
