/*
 * Once the player service connects, it loads the current song info into the player manager and
 * refreshes the song list. It switches the station with changFm when the previously playing menu
 * id differs from this screen's menu id, or when the ids match but nothing is playing.
 */
package com.prilabex.app.activity;

import com.prilabex.app.service.ServiceConnectionCallback;

/**
 * 播放服务连接后初始化歌曲信息，必要时切换电台
 */
class FmDetailFmSwitchServiceListener implements ServiceConnectionCallback {
    final FmDetail detail;

    FmDetailFmSwitchServiceListener(FmDetail fmDetail) {
        detail = fmDetail;
    }

    @Override
    public void onServiceConnected() {

        detail.mediaPlayerManager.initPlayerMain_SongInfo();

        detail.updateSongItemList();

        if(detail.prilaBexApplication.getPrePlayingMusicId()!=detail.musicMenu.getMusicmenuid()) {
            detail.mediaPlayerManager.changFm();
        }else{
            // Reached only when the ids are equal, so this test always passes and only hasPlaying
            // decides.
            if(detail.prilaBexApplication.getPrePlayingMusicId()==detail.musicMenu.getMusicmenuid()){
                if(!detail.mediaPlayerManager.hasPlaying()){
                    //无播放
                    detail.mediaPlayerManager.changFm();
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
    }
}
