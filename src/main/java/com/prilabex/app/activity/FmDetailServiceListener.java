/*
 * Service connection callback that marks the service as ready and applies any song data that
 * arrived earlier. It then forces player mode 1, refreshes song info and the list, and may switch
 * the player to this menu.
 */
package com.prilabex.app.activity;

import com.prilabex.app.service.ServiceConnectionCallback;

class FmDetailServiceListener
    implements ServiceConnectionCallback
{

    FmDetailServiceListener(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onServiceConnected()
    {
        outer.isReceverRegisterFinsh = true;
        if(outer.isDataBefRecever)
        {
            outer.setData();
            outer.isDataBefRecever = false;
        }
        if(outer.mediaPlayerManager.getPlayerMode() != 1)
            outer.mediaPlayerManager.setPlayerMode(1);
        outer.mediaPlayerManager.initPlayerMain_SongInfo();
        outer.updateSongItemList();
        // changFm runs when the previously playing id differs from this menu's id, or when it
        // matches but nothing is playing.
        if(outer.prilaBexApplication.getPrePlayingMusicId() != outer.musicMenu.getMusicmenuid() || outer.prilaBexApplication.getPrePlayingMusicId() == outer.musicMenu.getMusicmenuid() && !outer.mediaPlayerManager.hasPlaying())
            outer.mediaPlayerManager.changFm();
    }

    @Override
    public void onServiceDisconnected()
    {
    }

    final FmDetail outer;
}
