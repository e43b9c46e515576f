/*
 * Reacts to phone call state changes for the FM detail screen. When the phone rings, it sends flag
 * 1 to the media player service and marks the screen as having had an incoming call. When the
 * phone goes idle, it sends flag 2 only if that mark is set. It then calls the screen's play/pause
 * toggle with no view.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 监听来电状态，来电时通知播放服务，挂断后恢复
 */
class FmDetailCallStateListener extends PhoneStateListener {

    final FmDetail detail;

    FmDetailCallStateListener(FmDetail fmDetail) {
        super();
        detail = fmDetail;
    }

    /*
     * TelephonyManager.CALL_STATE_IDLE == 0 --- 表示手机既不是拨打电话，也不是接电话的状态；
     * TelephonyManager.CALL_STATE_OFFHOOK == 2 --- 表示手机拨打或者接电话的状态；
     * TelephonyManager.CALL_STATE_RINGING == 1 --- 表示手机在响铃状态，没有接电话
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {


        // The intent names the player service by action and is limited to this app's package,
        // since startService rejects implicit service intents on current Android versions.
        Intent intent = new Intent();
        intent.setAction("com.prilabex.app.service.mediaplayer");
        intent.setPackage(detail.getPackageName());

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: // 挂断（空闲状态）

                if (detail.hasIncommingCall) {
                    intent.putExtra("flag", 2);
                    detail.startService(intent);
                }

                // Runs on every idle report, whether or not a call was seen.
                detail.PlayerOrPause(null);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 通话状态，接来电

                break;
            case TelephonyManager.CALL_STATE_RINGING: // 来电
                intent.putExtra("flag", 1);
                detail.startService(intent);

                // The mark is set after the service call, so the next idle report sends flag 2.
                detail.hasIncommingCall = true;
                break;
        }
        super.onCallStateChanged(state, incomingNumber);

    }
};
