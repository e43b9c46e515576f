/*
 * Turns numeric messages into feedback or new work on the handler's looper thread. Message 100
 * shows the no-network toast, 101 shows the listen_music_forbidden toast, and 102 submits a new
 * PlaybackTask to the service's executor. Any other code is ignored.
 */
package com.prilabex.app.service;

import android.os.Handler;

import com.prilabex.app.R;
import com.prilabex.app.utils.ToastUtil;

class PlayerMessageHandler extends Handler {
    final MediaPlayerService service;

    PlayerMessageHandler(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 100:
            ToastUtil.showCentered(service.getApplicationContext(), service.getResources().getString(
                    R.string.no_net));
            break;
        case 102:
            service.executor.execute(new PlaybackTask(service));
            break;
        case 101:
            ToastUtil.showCentered(service.getApplicationContext(), service.getResources().getString(
                    R.string.listen_music_forbidden));
            break;
        }
    }

}
