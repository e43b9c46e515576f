/*
 * Pauses and resumes music around phone calls by starting the mediaplayer service with a "flag"
 * extra: 1 when the phone rings while music plays, and 2 when the call ends after such a pause.
 * Two fragment booleans, hasIncommingCall and beforeCallisPlaying, carry state between call
 * states. Every state change also stops text-to-speech.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.prilabex.app.MyApplication;

/** 接电话状态监听 */
class PhoneCallListener extends PhoneStateListener {
    final ContentFragment fragment;

    PhoneCallListener(ContentFragment contentfragment) {
        fragment = contentfragment;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // 监听各种情况下的电话状态
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Resumes only if an earlier ringing state paused playing music.
                // beforeCallisPlaying is then cleared so a later idle does not resume again;
                // hasIncommingCall is not cleared here.
                if (fragment.hasIncommingCall && fragment.beforeCallisPlaying) {
                    fragment
                            .getActivity()
                            .startService(
                                    new Intent(
                                            "com.prilabex.app.service.mediaplayer")
                                            .setPackage(
                                                    "com.prilabex.app")
                                            .putExtra(
                                                    "flag",
                                                    2));
                    fragment.beforeCallisPlaying = false;
                }
                break;
            // Off-hook has no case, so answering a call only stops text-to-speech below.
            case TelephonyManager.CALL_STATE_RINGING:// 电话等待接听
                // 来电时停止正在播放的歌曲
                if (fragment.mediaPlayerManager.hasPlaying()) {
                    fragment
                            .getActivity()
                            .startService(
                                    new Intent(
                                            "com.prilabex.app.service.mediaplayer")
                                            .setPackage(
                                                    "com.prilabex.app")
                                            .putExtra(
                                                    "flag",
                                                    1));
                    fragment.hasIncommingCall = true;
                    fragment.beforeCallisPlaying = true;
                } else {
                    fragment.beforeCallisPlaying = false;
                }
                break;
        }

        // 电话状态改变时，停止语音朗读
        MyApplication.mTTSTool.stop();
        super.onCallStateChanged(state, incomingNumber);
    }
}
