/*
 * Phone-state listener that sends the media player service action with flag 1 when a call rings
 * during playback. It sends flag 2 when the phone returns to idle after such a call, and calls
 * PlayerOrPause(null) on every idle event.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class FmDetailPlayingCallStateListener extends PhoneStateListener
{

    FmDetailPlayingCallStateListener(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onCallStateChanged(int i, String s)
    {
        Intent intent = new Intent();
        intent.setAction("com.prilabex.app.service.mediaplayer");
        intent.setPackage(outer.getPackageName());
        switch(i)
        {
        case TelephonyManager.CALL_STATE_IDLE:
            // Both flags must be set for flag 2 to be sent; beforeCallisPlaying is cleared
            // afterwards, but hasIncommingCall stays set.
            if(outer.hasIncommingCall && outer.beforeCallisPlaying)
            {
                intent.putExtra("flag", 2);
                outer.startService(intent);
                outer.beforeCallisPlaying = false;
            }
            outer.PlayerOrPause(null);
            break;

        case TelephonyManager.CALL_STATE_RINGING:
            if(outer.mediaPlayerManager.hasPlaying())
            {
                intent.putExtra("flag", 1);
                outer.startService(intent);
                outer.hasIncommingCall = true;
                outer.beforeCallisPlaying = true;
            } else
            {
                outer.beforeCallisPlaying = false;
            }
            break;

        default:
            break;
        }
        super.onCallStateChanged(i, s);
    }

    final FmDetail outer;
}
