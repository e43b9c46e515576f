/*
 * Declares the music operations the service layer offers, extending ContextAware. The first
 * twenty-four methods take a Handler named delegate as their first parameter, which the caller
 * supplies to receive results. The last seven take only model objects or ids and no Handler.
 * Several request methods share a stem, such as request_song_list and recommend_song_menu, and
 * differ only by a suffix.
 */
package com.prilabex.app.servicesImpl;

import android.os.Handler;

import com.prilabex.app.model.MusicMenu;

import java.util.List;

public interface MusicService extends ContextAware {
    void recommend_song_menu_StartActivity(Handler delegate);

    void recommend_song_menu_MainActivity(Handler delegate);

    void user_song_menu_list(Handler delegate);

    void song_menu_operate(Handler delegate, String user_id, String operate_type, String music_menu_info);

    /**
     * song_collect is an array, so several songs can be added to one music_menu_id for a given
     * user in a single call.
     */
    void song_collect_to_song_menu(Handler delegate, String[] song_collect, String user_id, String music_menu_id);

    void request_song_list_MusicDataUtil(Handler delegate, String musicMenuId);

    void recommend_song_menu_MusicDataUtil(Handler delegate);

    void collect_music(Handler delegate, String tracks_id, String user_id);

    void recommend_song_menu_ContentFragment(Handler delegate);

    void request_song_list_MainActivity(Handler delegate, String menu_code);

    void radio_image_carouse(Handler delegate);

    void radio_type_list(Handler delegate);

    void search_song_menu(Handler delegate, String content);

    void collect_song_menu(Handler delegate, String request_code);

    void cancle_collect_song_menu(Handler delegate, String request_info);

    void radio_menu_type_list(Handler delegate, String tracks_type);

    void radio_rhythm_list(Handler delegate, String fm_type);

    void request_song_list_FMDetail(Handler delegate, String radio_id);

    void recommend_song_menu_SportActivity(Handler delegate);

    void collect_song_menu_list(Handler delegate);

    void recommend_song_menu_MusicRecommendList(Handler delegate);

    void request_song_list_NetMusicPlayList(Handler delegate, String song_menu_id);

    void request_song_list_StartActivity(Handler delegate, String menuId);

    void music_type_list(Handler delegate, String mediatype);

    void addSongMenuCollect(MusicMenu menu);

    void cancleMusicCollectBySongId(String musicId);

    void addMusicCollect(String menuid);

    /**
     * Takes a whole list of MusicMenu objects, unlike the single-menu methods around it.
     */
    void addMusicMenu(List<MusicMenu> menuList);

    void cancleSongMenuCollect(MusicMenu menu);

    /**
     * Takes a whole MusicMenu even though the parameter is named menuId.
     */
    void deleteMenuById(MusicMenu menuId);

    void updateMusicMenu(MusicMenu menu);
}
