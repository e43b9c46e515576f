/*
 * Handles taps on a song row. A tap is refused with a toast when the network is not allowed for
 * listening and the song has no local record. Otherwise text-to-speech stops and the tapped song
 * is played or toggled. If this menu is both the playing menu and the last-played menu, the queue
 * is kept. If not, the global queue is replaced with this screen's list and reset, and this menu
 * becomes the playing one. Every tap that is not refused then records this menu as last-played.
 */
package com.prilabex.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.db.GreenDaoManager;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.receiver.NetStateReceiver.NetState;
import com.prilabex.app.utils.ToastUtil;

/**
 * 点击歌曲列表项：检查网络后播放或暂停所选歌曲
 */
class FmDetailSongItemClickListener implements AdapterView.OnItemClickListener {
    final FmDetail detail;

    FmDetailSongItemClickListener(FmDetail fmDetail) {
        super();
        this.detail = fmDetail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        NetState mNetState = NetStateReceiver.getNetworkState(detail);
        // A song with a local GreenDao record (findByNetId non-null) still plays when no allowed
        // network is available.
        if (!(mNetState == NetState.NETWORN_WIFI || (mNetState == NetState.NETWORN_MOBILE && detail.sharedPreferencesHelper.getBoolean("listenMusicInMobileNetworkSwitch")))
                && GreenDaoManager.getInstance(detail)
                .findByNetId(detail.netMusicList.get(position).getId()) == null) {
            if(mNetState == NetState.NETWORN_MOBILE && !detail.sharedPreferencesHelper.getBoolean("listenMusicInMobileNetworkSwitch")){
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
        }

        detail.mTTSTool.stop();
        // -1 means no menu is playing yet; adopting this menu id lets a first tap reach the
        // keep-queue branch if the last-played id also matches.
        if (detail.prilaBexApplication.playingMusicMenuId == -1) {
            detail.prilaBexApplication.playingMusicMenuId = detail.musicMenu
                    .getMusicmenuid();
        }

        if (detail.musicMenu.getMusicmenuid() == detail.prilaBexApplication.playingMusicMenuId
                && detail.musicMenu.getMusicmenuid() == detail.prilaBexApplication.getLastPlayMenuId()) {
            // Tapping the song the player already holds toggles it; any other song starts in the
            // kept queue.
            if(detail.netMusicList.get(position).getId().longValue() == detail.mediaPlayerManager.getSongId()){
                detail.PlayerOrPause(view);
            }else{
                detail.mPlayOrPause.setImageResource(R.drawable.music_bar_pause);
                detail.mediaPlayerManager.player(detail.netMusicList.get(position).getId(), 0, null);
            }
        } else {
            // 重置播放列表
            Constants.mNetMusicList = detail.netMusicList;
            // 重置播放列表 起始位置
            detail.mediaPlayerManager.resetPlayerList();
            // 将正在播放的歌单改为当前歌单
            detail.prilaBexApplication.playingMusicMenuId = detail.musicMenu
                    .getMusicmenuid();
            detail.mPlayOrPause.setImageResource(R.drawable.music_bar_pause);
            detail.mediaPlayerManager.player(detail.netMusicList.get(position)
                    .getId(), 0, null);
        }
        // Recorded after playback starts, so the next tap on this menu keeps the queue instead of
        // rebuilding it.
        detail.prilaBexApplication.setLastPlayMenuId(detail.musicMenu
                .getMusicmenuid());
    }

}
