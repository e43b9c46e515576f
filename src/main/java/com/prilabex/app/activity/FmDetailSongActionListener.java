/*
 * Song row actions for the list. Downloads are gated on network type, and removal is delegated to
 * the screen. Tapping a row toggles the current song or starts another one. Adding to a menu and
 * animation state do nothing here.
 */
package com.prilabex.app.activity;

import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.interfaces.MusicPlayActions;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.receiver.NetStateReceiver.NetState;
import com.prilabex.app.utils.ToastUtil;

/**
 * 歌曲列表项的操作：下载、移出歌单、播放或暂停
 */
class FmDetailSongActionListener implements MusicPlayActions {
    final FmDetail detail;

    FmDetailSongActionListener(FmDetail fmDetail) {
        super();
        detail = fmDetail;
    }

    @Override
    public void addSong2Menu(Song song) {

    }

    @Override
    public void downloadSong(Song song) {

        NetState mNetState = NetStateReceiver.getNetworkState(detail);
        // Download proceeds only on Wi-Fi, or on mobile data when the
        // downloadMusicInMobileNetworkSwitch preference is on; otherwise a centered toast explains
        // why and nothing starts.
        if (!(mNetState == NetState.NETWORN_WIFI || (mNetState == NetState.NETWORN_MOBILE && detail.sharedPreferencesHelper.getBoolean("downloadMusicInMobileNetworkSwitch")))) {
            // Mobile data with the switch off gets the setting-off message; any other state, such
            // as no network, gets the no-network message.
            if(mNetState == NetState.NETWORN_MOBILE && !detail.sharedPreferencesHelper.getBoolean("downloadMusicInMobileNetworkSwitch")){
                ToastUtil.showCentered(
                        detail,
                        detail.getResources().getString(
                                R.string.networkstate_setting_mobilestate_off));
            }else {
                ToastUtil.showCentered(
                        detail,
                        detail.getResources().getString(
                                R.string.networkstate_none));
            }
            return;
        } else {
            detail.startDownload(song);
        }
    }

    @Override
    public void removeFromMenu(Song song) {

        detail.removeSongFromMenu(song);
    }

    @Override
    public void updateMusicInfo(View view2, int position, Song song) {

        // The id goes through its string form into an int, so an id outside the int range throws
        // NumberFormatException.
        int songId = Integer.parseInt(String.valueOf(song.getId()));
        // If this is the player's current song, the tap toggles play/pause. Otherwise the button
        // switches to the pause icon at once and player is called with the id, 0 and null.
        if(songId == detail.mediaPlayerManager.getSongId()){
            detail.PlayerOrPause(view2);
        }else{
            detail.mPlayOrPause.setImageResource(R.drawable.music_bar_pause);
            detail.mediaPlayerManager.player(songId, 0, null);

        }

    }

    @Override
    public void setMusicAnimState(boolean isRPx) {

    }
}
