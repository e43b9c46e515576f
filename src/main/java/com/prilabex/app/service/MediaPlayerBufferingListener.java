/*
 * Forwards MediaPlayer buffering progress as a broadcast, so any receiver of the player broadcast
 * action gets the percent.
 */
package com.prilabex.app.service;

import android.content.Intent;
import android.media.MediaPlayer;

class MediaPlayerBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final MediaPlayerService service;

    MediaPlayerBufferingListener(MediaPlayerService service) {
        this.service = service;
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Flag 4 marks a buffering update, and percent is passed on unchanged.
        service.sendBroadcast(new Intent("com.prilabex.app.service.player.brocast").putExtra("flag", 4)
                .putExtra("percent", percent));
    }

}
