/*
 * Watches the phone's call state during a sport session and coordinates speech, media and an
 * incoming-call view around it. Ringing stops speech, starts the service addressed by the
 * mediaplayer intent action with flag 1, shows the caller's number and sets the activity's
 * hasIncommingCall flag. A later idle state undoes this only while that flag is set, and answering
 * just hides the call view.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.prilabex.app.utils.PhoneCallUtil;
import com.prilabex.app.utils.SpeechUtil;

class SportActivityCallStateListener extends PhoneStateListener {
    final SportActivity activity;

    SportActivityCallStateListener(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: {
                // An idle report with no ringing before it is ignored, so PlayerOrPause is only
                // called after a call has rung.
                if (this.activity.hasIncommingCall) {
                    SpeechUtil.getInstance(this.activity).stop();
                    PhoneCallUtil.getInstance(this.activity).hide();
                    this.activity.PlayerOrPause(null);
                    break;
                }
                break;
            }
            case TelephonyManager.CALL_STATE_RINGING: {
                final Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
                intent.putExtra("flag", 1);
                this.activity.startService(intent);
                this.activity.hasIncommingCall = true;
                SpeechUtil.getInstance(this.activity).stop();
                PhoneCallUtil.getInstance(this.activity).showIncoming(incomingNumber);
                break;
            }
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                PhoneCallUtil.getInstance(this.activity).hide();
                break;
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
