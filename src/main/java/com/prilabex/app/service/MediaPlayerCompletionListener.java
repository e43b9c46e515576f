/*
 * Handles the end of a track: it marks the service not ready, rebuilds the play list through
 * AppUtil.MathList when playerMode is 2, moves on to another song and broadcasts flag 3.
 */
package com.prilabex.app.service;

import android.content.Intent;
import android.media.MediaPlayer;

import com.prilabex.app.utils.AppUtil;

class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerService service;

    MediaPlayerCompletionListener(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing ready ends the progress loop in PlaybackTask, so that task can release the
        // semaphore before the next task needs it.
        service.ready = false;
        service.playerState = 2;
        if(service.playerMode==2){
            // The list is rebuilt only when the app's playing list is non-empty; otherwise the
            // current play list is kept.
            if(service.app.getPlayingList()!=null&&service.app.getPlayingList().size()>0){
                service.playList=AppUtil.MathList(service.app.getPlayingList(), service.app.getStepRate());
            }
        }
        service.moveToSong(0,true);
        service.sendBroadcast(new Intent("com.prilabex.app.service.player.brocast").putExtra("flag", 3));
    }

}
