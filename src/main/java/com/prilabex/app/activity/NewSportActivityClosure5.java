package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;

class NewSportActivityClosure5 extends PhoneStateListener {
    final NewSportActivity activity;

    NewSportActivityClosure5(final NewSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {
            case 0:
                if (this.activity.hasIncommingCall) {
                    this.activity.mTTSTool.stop();
                    if (this.activity.beforeCallisPlaying) {
                        this.activity.PlayerOrPause(null);
                        this.activity.beforeCallisPlaying = false;
                        break;
                    }
                    break;
                }
                break;
            case 1:
                // ringing: pause the music through the player service
                if (NewSportActivity.mediaPlayerManager.hasPlaying()) {
                    final Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
                    intent.putExtra("flag", 1);
                    intent.setAction("com.prilabex.app.service.mediaplayer");
                    intent.setPackage(this.activity.getPackageName());
                    this.activity.startService(intent);
                    this.activity.hasIncommingCall = true;
                    this.activity.beforeCallisPlaying = true;
                    break;
                }
                this.activity.beforeCallisPlaying = false;
                break;
            case 2:
                this.activity.mTTSTool.stop();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
