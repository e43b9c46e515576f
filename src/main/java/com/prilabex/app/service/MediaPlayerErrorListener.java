/*
 * Recovers from MediaPlayer errors according to network state. With Wi-Fi or mobile data it
 * restarts the current song, or moves to a song when none is current. With no network it shows a
 * no-network toast and counts the error in bufferPercent.
 */
package com.prilabex.app.service;

import android.media.MediaPlayer;
import android.util.Log;

import com.prilabex.app.R;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.receiver.NetStateReceiver.NetState;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.ToastUtil;

class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPlayerService service;

    MediaPlayerErrorListener(MediaPlayerService service) {
        this.service = service;
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("mediaPlay", "error");

        NetState netState = NetStateReceiver
                .getNetworkState(service.getApplicationContext());
        // Any other network state leaves the error without a recovery step.
        if (netState == NetState.NETWORN_WIFI
                || netState == NetState.NETWORN_MOBILE) {
            LogUtil.debug("====OnErrorListener====");
            if (service.currentSong != null) {
                service.startPlayback();
            } else {
                service.moveToSong(0, true);
            }
        } else if (netState == NetState.NETWORN_NONE) {
            // The toast shows only while bufferPercent is 0. The increment below makes it 1, so
            // later offline errors stay silent until the counter is reset elsewhere.
            if (service.bufferPercent == 0) {
                ToastUtil.showCentered(
                        service.getApplicationContext(),
                        service.getResources().getString(R.string.no_net));
            }
            service.bufferPercent++;
        }
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called for it.
        return true;
    }

}
