/*
 * Runs one track's playback on a worker thread. It waits on the service's semaphore, then either
 * recreates or resets the shared static MediaPlayer and loads a downloaded file or a stream URL.
 * It then starts playback and broadcasts progress once a second until the service clears ready.
 * After the loop it sends closing broadcasts, resets progress and releases the permit. Refusals
 * caused by the network are reported by posting message 100 or 101 to the service's handler, which
 * shows the matching toast.
 */
package com.prilabex.app.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.prilabex.app.basebean.DownloadedSong;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.receiver.NetStateReceiver.NetState;
import com.prilabex.app.utils.LogUtil;

class PlaybackTask implements Runnable {
    final MediaPlayerService service;

    PlaybackTask(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Records whether a permit is held, so the RuntimeException path releases only a permit
        // that was actually taken.
        boolean acquired = false;
        try {
            service.semaphore.acquire();
            acquired = true;
            if (service.currentSong == null) {// 若当前歌曲为空，则释放并返回
                service.semaphore.release();
                return;
            }

            // A forced next, which PlayerStallChecker requests, discards the old player and builds
            // a fresh one. The new player gets the service's listeners and a partial wake lock
            // that keeps the CPU running during playback. Without a forced next, the existing
            // player is reset for reuse.
            if (service.app.isFroceNext()) {
                if (MediaPlayerService.mPlayer != null) {
                    MediaPlayerService.mPlayer.release();
                }
                MediaPlayerService.mPlayer = null;
                MediaPlayerService.mPlayer = new MediaPlayer();
                service.app.setFroceNext(false);
                MediaPlayerService.mPlayer.setOnCompletionListener(service.completionListener);
                MediaPlayerService.mPlayer.setOnBufferingUpdateListener(service.bufferingListener);
                MediaPlayerService.mPlayer.setOnErrorListener(service.errorListener);
                MediaPlayerService.mPlayer.setWakeMode(service.getApplicationContext(),
                        PowerManager.PARTIAL_WAKE_LOCK);
            } else {
                MediaPlayerService.mPlayer.reset();
            }

            // Even on this path a downloaded copy is preferred over streaming.
            if (service.playerFlag == 0) {// 如播放状态为在线
                DownloadedSong song = DownloadedSongDao.getInstance(
                        service.getApplicationContext()).findById(
                        service.currentSong.getId());
                if (song != null) {// 则判断本地是否存在
                    service.currentSong = song;
                    LogUtil.debug("==id=="+service.currentSong.getId()+"===netid=="+service.currentSong.getNet_id());
                    // The downloaded record replaces the current song, and its id is overwritten
                    // with its network id, so currentSong carries the network id rather than the
                    // local one.
                    service.currentSong.setId(service.currentSong.getNet_id());
                    service.loadSource(service.currentSong.getLocal_path());
                } else {// 否则跳转到在线获取
                    NetState netState = NetStateReceiver
                            .getNetworkState(service.getApplicationContext());
                    // Streaming is allowed on Wi-Fi. On mobile data it is allowed only when the
                    // listenMusicInMobileNetworkSwitch preference is true. Mobile data without
                    // that switch posts 101, and any other state posts 100.
                    if (netState == NetState.NETWORN_WIFI
                            || (netState == NetState.NETWORN_MOBILE && service.prefs
                                    .getBoolean("listenMusicInMobileNetworkSwitch"))) {
                        service.loadSource(service.currentSong.getUrl());
                    } else if (netState == NetState.NETWORN_MOBILE
                            && !service.prefs
                                    .getBoolean("listenMusicInMobileNetworkSwitch")) {
                        service.messageHandler
                                .sendEmptyMessage(101);
                        // Each early return releases the permit itself, because it leaves before
                        // the release at the end.
                        service.semaphore.release();
                        return;
                    } else {
                        service.messageHandler
                                .sendEmptyMessage(100);
                        service.semaphore.release();
                        return;
                    }
                }
            } else {
                service.loadSource(service.currentSong.getLocal_path());
            }

            // seekTo takes milliseconds, so playerProgress restores the saved position in ms.
            if (service.needsLoad) {// 加载播放进度
                MediaPlayerService.mPlayer.seekTo(service.playerProgress);
            }

            service.requestFocus();
            service.needsLoad = false;
            MediaPlayerService.mPlayer.start();
            service.ready = true;
            service.pendingDelete = false;
            service.replayPending = false;
            service.playerState = 3;
            // Another thread ends this loop by setting ready to false, for example the completion
            // listener. A flag-0 progress broadcast with position, state, duration and cover goes
            // out once per second only while playerState is 3.
            while (service.ready) {
                if (service.playerState == 3) {
                    service.playerProgress = MediaPlayerService.mPlayer.getCurrentPosition();
                    service.sendBroadcast(new Intent(
                            "com.prilabex.app.service.player.brocast")
                            .putExtra("flag", 0)
                            .putExtra("currentPosition", service.playerProgress)
                            .putExtra("playerState", service.playerState)
                            .putExtra("duration", MediaPlayerService.mPlayer.getDuration())
                            .putExtra("albumPic", service.currentSong.getCover()));
                    Thread.sleep(1000);
                }
            }
            // After the loop, a final flag-0 broadcast reports the position unless the state is 5
            // or 6.
            if (MediaPlayerService.mPlayer != null) {
                if (service.playerState != 5
                        && service.playerState != 6) {
                    service.sendBroadcast(new Intent(
                            "com.prilabex.app.service.player.brocast")
                            .putExtra("flag", 0)
                            .putExtra("currentPosition",
                                    MediaPlayerService.mPlayer.getCurrentPosition())
                            .putExtra("playerState", service.playerState)
                            .putExtra("duration", MediaPlayerService.mPlayer.getDuration()));
                }
            }

            // replayPending was cleared before the loop, so this broadcast, which reports position
            // 0, fires only if another thread set the flag during playback.
            if (service.replayPending) {
                service.sendBroadcast(new Intent(
                        "com.prilabex.app.service.player.brocast").putExtra("flag", 0)
                        .putExtra("currentPosition", 0)
                        .putExtra("playerState", service.playerState)
                        .putExtra("duration", MediaPlayerService.mPlayer.getDuration()));
            }
            service.playerProgress = 0;
            // pendingDelete was also cleared before the loop, so only a flag set during playback
            // triggers resetPlayerState.
            if (service.pendingDelete) {
                service.resetPlayerState();
            }
            service.semaphore.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            // The permit is released only if acquire succeeded, and the exception is then rethrown
            // so the failure still surfaces on the executor thread.
            if (acquired) {
                service.semaphore.release();
            }
            throw e;
        }

    }

}
