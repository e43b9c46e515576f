/*
 * Pauses and resumes playback around phone calls by passing call-state changes to the media player
 * service and to the activity it holds. When the phone rings, the service gets flag 1 and the
 * activity records the call. When the call state goes idle, the service gets flag 2 only if a call
 * was recorded, and then PlayerOrPause is called.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class NetMusicPlayListCallStateListener extends PhoneStateListener {

    NetMusicPlayListCallStateListener(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        Intent mediaPlayerServiceIntent = new Intent();
        mediaPlayerServiceIntent.setAction("com.prilabex.app.service.mediaplayer");
        // Limits the action to this app's package, which makes the intent explicit; newer Android
        // versions reject implicit intents passed to startService.
        mediaPlayerServiceIntent.setPackage(activity.getPackageName());
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // hasIncommingCall is set only in the ringing branch and is not cleared in this
                // listener, so once a call has rung, every later idle event also sends flag 2.
                if (activity.hasIncommingCall) {
                    mediaPlayerServiceIntent.putExtra("flag", 2);
                    activity.startService(mediaPlayerServiceIntent);
                }
                // This runs on every idle event, whether or not a call came before it.
                activity.PlayerOrPause(null);
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                mediaPlayerServiceIntent.putExtra("flag", 1);
                activity.startService(mediaPlayerServiceIntent);
                activity.hasIncommingCall = true;
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

    final NetMusicPlayList activity;
}
