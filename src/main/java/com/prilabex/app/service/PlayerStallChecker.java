/*
 * Detects a start that has stalled. If the shared player is not playing and its position is zero
 * or less, it sets the force-next flag so the next PlaybackTask builds a new MediaPlayer, then
 * asks the service to advance.
 */
package com.prilabex.app.service;

class PlayerStallChecker implements Runnable {

    final MediaPlayerService service;

    PlayerStallChecker(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!MediaPlayerService.mPlayer.isPlaying() && MediaPlayerService.mPlayer.getCurrentPosition() <= 0) {// 表示卡那了
            service.app.setFroceNext(true);
            service.nextPlayer();// 尝试进行下一首播放
        }
    }

}
