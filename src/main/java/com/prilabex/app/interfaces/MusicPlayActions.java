/*
 * Callback contract for the music player screen: one method reports the playing song with its view
 * and offset, one toggles the beat animation, and three act on a single Song for the user's
 * playlist or local storage.
 */
package com.prilabex.app.interfaces;

import android.view.View;

import com.prilabex.app.basebean.Song;

public interface MusicPlayActions {

    /**
     * @desc: 更新当前播放音乐的信息ufileid 播放时开启音乐节奏跟随状态
     */
    void updateMusicInfo(View view, int offset, Song song);

    /**
     * @desc: 当前播放音乐的节奏跟随动画状态，自动播放时，开启状态，暂停时，关闭状态
     */
    void setMusicAnimState(boolean animState);
    
    /**
     * @desc: 向用户歌单中增加音乐
     */
    void addSong2Menu(Song song);
    
    /**
     * @desc: 将音乐从用户歌单中移除
     */
    void removeFromMenu(Song song);
    
    /**
     * @desc: 下载在线音乐到本地
     */
    void downloadSong(Song song);
}
