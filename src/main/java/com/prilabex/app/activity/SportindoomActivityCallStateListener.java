/*
 * Reacts to telephony call-state changes. When the phone rings, it sends an intent with flag 1 to
 * the media-player service action, stops speech and shows the incoming number. Going off-hook
 * hides that view, and returning to idle undoes the ringing steps. The activity's hasIncommingCall
 * flag links the ringing branch to the idle branch.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.prilabex.app.utils.PhoneCallUtil;
import com.prilabex.app.utils.SpeechUtil;

class SportindoomActivityCallStateListener extends PhoneStateListener {
    final SportindoomActivity activity;

    SportindoomActivityCallStateListener(SportindoomActivity sportindoomactivity)
    {
        this.activity = sportindoomactivity;
    }

    @Override
    public void onCallStateChanged(int i, String s)
    {
        switch(i)
        {
        case TelephonyManager.CALL_STATE_IDLE:
            // This runs only after the ringing branch has set the flag, so reaching idle without
            // an earlier ring leaves speech and playback untouched.
            if(activity.hasIncommingCall)
            {
                SpeechUtil.getInstance(activity).stop();
                PhoneCallUtil.getInstance(activity).hide();
                activity.mediaPlayerManager.pauseOrPlayer();
            }
            break;
        case TelephonyManager.CALL_STATE_RINGING:
        {
            Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
            intent.putExtra("flag", 1);
            activity.startService(intent);
            activity.hasIncommingCall = true;
            SpeechUtil.getInstance(activity).stop();
            PhoneCallUtil.getInstance(activity).showIncoming(s);
            break;
        }
        case TelephonyManager.CALL_STATE_OFFHOOK:
            PhoneCallUtil.getInstance(activity).hide();
            break;
        default:
            break;
        }
        super.onCallStateChanged(i, s);
    }
}
