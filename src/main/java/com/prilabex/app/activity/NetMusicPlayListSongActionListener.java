/*
 * Carries out the adapter's row actions: playing or toggling a song, downloading it, removing it
 * from the menu and adding it to another menu. Play goes to the activity's media player manager,
 * and the other actions go to methods or views of the activity. Download checks the current
 * network type and the user's mobile-download switch before it starts. The adapter is told the new
 * player state so that it can mark the playing row.
 */
package com.prilabex.app.activity;

import android.view.View;
import android.widget.Toast;

import com.prilabex.app.R;
import com.prilabex.app.adapter.NetMusicAdapter;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.interfaces.MusicPlayActions;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.utils.ToastUtil;

class NetMusicPlayListSongActionListener implements MusicPlayActions {

    NetMusicPlayListSongActionListener(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void updateMusicInfo(View v, int position, Song s) {
        Toast.makeText(activity, "posi" + s.getId(), Toast.LENGTH_SHORT).show();
        // The id passes through String.valueOf and Integer.parseInt, so an id beyond int range
        // throws NumberFormatException.
        int songId = Integer.parseInt(String.valueOf(s.getId()));
        // Tapping the song that is already loaded only toggles play and pause; any other song
        // starts from position 0, and the adapter receives {songId, state} so its row shows the
        // new state.
        if (songId == activity.mediaPlayerManager.getSongId()) {
            activity.PlayerOrPause(v);
        } else {
            activity.mPlayOrPause.setImageResource(R.drawable.mediaplay_play_btn);
            activity.mediaPlayerManager.player(songId, 0, null);
            int playerState[] = {
                    songId, activity.mediaPlayerManager.getPlayerState()
            };
            ((NetMusicAdapter) activity.mNetMusicListView.getAdapter()).setPlayerInfo(playerState);
        }
    }

    public void setMusicAnimState(boolean state) {
    }

    public void downloadSong(Song song) {
        NetStateReceiver.NetState netState = NetStateReceiver.getNetworkState(activity);
        // && binds tighter than ||, so this reads as: Wi-Fi, or mobile with the download switch
        // on.
        if (netState == NetStateReceiver.NetState.NETWORN_WIFI || netState == NetStateReceiver.NetState.NETWORN_MOBILE && activity.sharedPreferencesHelper.getBoolean("downloadMusicInMobileNetworkSwitch")) {
            activity.startDownload(song);
        } else if (netState == NetStateReceiver.NetState.NETWORN_MOBILE && !activity.sharedPreferencesHelper.getBoolean("downloadMusicInMobileNetworkSwitch")) {
            ToastUtil.showCentered(activity, "\u60A8\u5DF2\u8BBE\u7F6E\u4EC5\u5728WIFI\u73AF\u5883\u4E2D\u4E0B\u8F7D,\u8BF7\u5148\u4FEE\u6539\u8BBE\u7F6E\u3002");
        } else {
            ToastUtil.showCentered(activity, "\u7F51\u7EDC\u51FA\u5C0F\u5DEE\u4E86\uff0C\u7A0D\u540E\u8BD5\u8BD5\u5427\uFF01");
        }
    }

    public void removeFromMenu(Song song) {
        activity.removeSongFromMenu(song);
    }

    public void addSong2Menu(Song song) {
        // The activity fills both of the first two constructor parameters, with the song to add
        // and a null last argument.
        new NetMusicPlayListPopupWindows(activity, activity, activity.mCollectSongLayout, song, null);
    }

    final NetMusicPlayList activity;
}
