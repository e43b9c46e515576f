/*
 * Plays the tapped row of the activity's netMusicList when Wi-Fi, the mobile-listening switch or a
 * locally stored copy allows it; otherwise it shows a centered toast. It keeps the application's
 * playingMusicMenuId and last-played menu id in step with the shown menu. A tap in the menu that
 * is already playing uses the player's current list. A tap in another menu first copies
 * netMusicList into Constants.mNetMusicList and resets the player list. Either way the adapter
 * receives the song id and player state to mark the playing row.
 */
package com.prilabex.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.NetMusicAdapter;
import com.prilabex.app.db.GreenDaoManager;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.utils.ToastUtil;

class NetMusicPlayListSongItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    NetMusicPlayListSongItemClickListener(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetStateReceiver.NetState netState = NetStateReceiver.getNetworkState(activity);
        // play on wifi, on mobile when allowed, or when the song is stored locally
        if (netState == NetStateReceiver.NetState.NETWORN_WIFI || netState == NetStateReceiver.NetState.NETWORN_MOBILE && activity.sharedPreferencesHelper.getBoolean("listenMusicInMobileNetworkSwitch") || GreenDaoManager.getInstance(activity).findByNetId(activity.netMusicList.get(position).getId().longValue()) != null) {
            // -1 means no menu is playing yet; the first tap adopts this menu, so the test below
            // then depends only on the last-played id.
            if (activity.prilaBexApplication.playingMusicMenuId == -1) {
                activity.prilaBexApplication.playingMusicMenuId = activity.musicMenu.getMusicmenuid();
            }
            // Both ids must match this menu: for menu 7, with playingMusicMenuId 7 and last-played
            // id 7, the tap stays in the current list, but with a last-played id of 5 the else
            // branch rebuilds the list.
            if (activity.musicMenu.getMusicmenuid() == activity.prilaBexApplication.playingMusicMenuId && activity.musicMenu.getMusicmenuid() == activity.prilaBexApplication.getLastPlayMenuId()) {
                // Tapping the song that is already loaded only toggles play and pause instead of
                // restarting it.
                if (activity.netMusicList.get(position).getId().longValue() == activity.mediaPlayerManager.getSongId()) {
                    activity.PlayerOrPause(view);
                } else {
                    activity.mPlayOrPause.setImageResource(R.drawable.mediaplay_play_btn);
                    activity.mediaPlayerManager.player(activity.netMusicList.get(position).getId(), 0, null);
                    // The id passes through string concatenation and parseInt, so an id beyond int
                    // range throws NumberFormatException.
                    int d[] = {
                            Integer.parseInt("" + activity.netMusicList.get(position).getId()), activity.mediaPlayerManager.getPlayerState()
                    };
                    ((NetMusicAdapter) activity.mNetMusicListView.getAdapter()).setPlayerInfo(d);
                }
            } else {
                // The static list is replaced before the player list is reset and the song is
                // started; the download dialog later reads this same list.
                Constants.mNetMusicList = activity.netMusicList;
                activity.mediaPlayerManager.resetPlayerList();
                activity.prilaBexApplication.playingMusicMenuId = activity.musicMenu.getMusicmenuid();
                activity.mPlayOrPause.setImageResource(R.drawable.mediaplay_play_btn);
                activity.mediaPlayerManager.player(activity.netMusicList.get(position).getId(), 0, null);
                int d[] = {
                        Integer.parseInt("" + activity.netMusicList.get(position).getId()), activity.mediaPlayerManager.getPlayerState()
                };
                ((NetMusicAdapter) activity.mNetMusicListView.getAdapter()).setPlayerInfo(d);
            }
            // Stored after every start, so the next tap in this menu passes the test above and
            // stays in the same list.
            activity.prilaBexApplication.setLastPlayMenuId(activity.musicMenu.getMusicmenuid());
        } else if (netState == NetStateReceiver.NetState.NETWORN_MOBILE && !activity.sharedPreferencesHelper.getBoolean("listenMusicInMobileNetworkSwitch")) {
            ToastUtil.showCentered(activity, "\u60A8\u5DF2\u8BBE\u7F6E\u4EC5\u5728WIFI\u73AF\u5883\u4E2D\u542C\u6B4C\u8BF7\u5148\u4FEE\u6539\u8BBE\u7F6E\u3002");
        } else {
            ToastUtil.showCentered(activity, "\u7F51\u7EDC\u51FA\u5C0F\u5DEE\u4E86\uff0C\u7A0D\u540E\u8BD5\u8BD5\u5427\uFF01");
        }
    }

    final NetMusicPlayList activity;
}
