/*
 * Front end for music features. Network methods call MusicApi with the current user id and a
 * per-screen callback that carries the caller's Handler. DAO methods keep local tables of
 * collected songs, user menus and synced collected menus in step. Several public methods differ
 * only in the callback they pass, so one request such as pushMusicMenu can feed different screens.
 * All song-list requests go through requestSongList, which wraps the screen callback. mContext
 * must be set through setContext before any call, because callbacks, DAOs and the MyApplication
 * lookups use it.
 */
package com.prilabex.app.servicesImpl;

import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.api.MusicApi;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.db.MusicMenuSyncDao;
import com.prilabex.app.db.UserMusicMenuDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;

import java.util.List;

import yohyow.andrIoLib.db.DbException;

public class MusicServicesImpl extends BaseServicesImpl implements MusicService {
    /**
     * Message codes 10001 to 10015 mark replies on the caller's Handler. They must stay distinct
     * from the 20001, 30001 and 40001 ranges used by the other services.
     */
    public static final int MSG_WHAT_COLLECT_FM = 10001;
    public static final int MSG_WHAT_MUSIC_MENU = 10002;
    public static final int MSG_WHAT_MENU_OPERATE = 10003;
    public static final int MSG_WHAT_USER_MUSIC_MENU = 10004;
    public static final int MSG_WHAT_COLLECT_MENU_LIST = 10005;
    public static final int MSG_WHAT_CANCEL_COLLECT_MENU = 10006;
    public static final int MSG_WHAT_COLLECT_MENU = 10007;
    public static final int MSG_WHAT_SEARCH_MENU = 10008;
    public static final int MSG_WHAT_SONG_TO_MENU_OPERATE = 10009;
    public static final int MSG_WHAT_MUSIC_TYPE_LIST = 10010;
    public static final int MSG_WHAT_SONG_LIST = 10011;
    public static final int MSG_WHAT_IMAGE_CAROUSEL_LIST = 10012;
    public static final int MSG_WHAT_RADIO_TYPE_LIST = 10013;
    public static final int MSG_WHAT_RADIO_MENU_TYPE_LIST = 10014;
    public static final int MSG_WHAT_RADIO_RHYTHM_LIST = 10015;

    private final MusicApi musicRepository = new MusicApi();

    @Override
    public void collect_music(Handler h, String songId, String type) {
        // type goes to the API and is also kept by the callback for handling the reply.
        musicRepository.addOrRemoveLike(getUserId(), songId, type,
                new SendStringCallback(this, mContext, h, h, type));
    }

    @Override
    public void recommend_song_menu_MainActivity(Handler h) {
        // Casting getApplicationContext() to MyApplication assumes the app's Application class is
        // MyApplication; otherwise a ClassCastException is thrown. The instance is then handed to
        // the callback.
        MyApplication appInstance = (MyApplication) mContext.getApplicationContext();
        musicRepository.pushMusicMenu(getUserId(),
                new MusicMenuListCallback(this, mContext, h, appInstance, h));
    }

    @Override
    public void recommend_song_menu_MusicDataUtil(Handler h) {
        MyApplication appInstance = (MyApplication) mContext.getApplicationContext();
        musicRepository.pushMusicMenu(getUserId(),
                new DefaultMenuCallback(this, mContext, h, appInstance, h));
    }

    @Override
    public void recommend_song_menu_MusicRecommendList(Handler h) {
        // Sends the same request as the other recommend_song_menu variants; only the callback
        // differs, and this one needs no MyApplication instance.
        musicRepository.pushMusicMenu(getUserId(),
                new MusicMenuListForwardCallback(this, mContext, h, h));
    }

    @Override
    public void recommend_song_menu_StartActivity(Handler h) {
        MyApplication appInstance = (MyApplication) mContext.getApplicationContext();
        musicRepository.pushMusicMenu(getUserId(),
                new MusicMenuPlayCallback(this, mContext, h, appInstance, h));
    }

    @Override
    public void recommend_song_menu_SportActivity(Handler h) {
        MyApplication appInstance = (MyApplication) mContext.getApplicationContext();
        musicRepository.pushMusicMenu(getUserId(),
                new MusicMenuCacheCallback(this, mContext, h, appInstance, h));
    }

    @Override
    public void recommend_song_menu_ContentFragment(Handler h) {
        musicRepository.pushMusicMenu(getUserId(),
                new MusicMenuListStoreCallback(this, mContext, h, h));
    }

    @Override
    public void request_song_list_MusicDataUtil(Handler h, String songMenuId) {
        // The screen callback is not given to the API directly; requestSongList wraps it.
        requestSongList(h, songMenuId, new NetMusicListCallback(this, mContext, h, h));
    }

    @Override
    public void request_song_list_StartActivity(Handler h, String songMenuId) {
        // This callback and InitSongListCallback are built without a separate reply Handler.
        requestSongList(h, songMenuId, new InitSongListErrorCallback(this, mContext, h));
    }

    @Override
    public void request_song_list_MainActivity(Handler h, String songMenuId) {
        requestSongList(h, songMenuId, new InitSongListCallback(this, mContext, h));
    }

    public void request_song_list_SportActivity(Handler h, String songMenuId) {
        // songMenuId is also given to the callback, unlike in the other song-list variants.
        requestSongList(h, songMenuId, new SongListFallbackCallback(this, mContext, h, h,
                songMenuId));
    }

    @Override
    public void collect_song_menu(Handler h, String songMenuId) {
        musicRepository.collectMusicList(getUserId(), songMenuId,
                new CollectCallback(this, mContext, h, h));
    }

    @Override
    public void cancle_collect_song_menu(Handler h, String songMenuId) {
        // Mirrors collect_song_menu: same arguments, but the cancel endpoint and CancelCallback.
        musicRepository.cancelCollectMusicList(getUserId(), songMenuId,
                new CancelCallback(this, mContext, h, h));
    }

    @Override
    public void user_song_menu_list(Handler h) {
        musicRepository.getMusicMenuList(getUserId(),
                new AddMenuCallback(this, mContext, h, h));
    }

    @Override
    public void song_menu_operate(Handler h, String string, String songMenuid, String act) {
        // act is passed to both the API and MenuActionCallback; string is forwarded unchanged.
        musicRepository.addOrDelMusicMenu(getUserId(), string, songMenuid, act,
                new MenuActionCallback(this, mContext, h, act, h));
    }

    @Override
    public void collect_song_menu_list(Handler h) {
        musicRepository.getCollectedMusicMenus(getUserId(),
                new MenuQueryCallback(this, mContext, h, h));
    }

    @Override
    public void search_song_menu(Handler h, String info) {
        musicRepository.searchMusicMenu(getUserId(), info,
                new SearchCallback(this, mContext, h, h));
    }

    @Override
    public void song_collect_to_song_menu(Handler h, String[] strings, String addSongMenuId, String
            act) {
        // Unlike the other requests, no user id is sent. act also reaches SongToMenuCallback,
        // which treats "add" as one case and any other value as the removal case.
        musicRepository.addOrDelMusic(strings, addSongMenuId, act,
                new SongToMenuCallback(this, mContext, h, act, h));
    }

    @Override
    public void music_type_list(Handler h, String index) {
        musicRepository.getMusicMenuListByType(getUserId(), index,
                new MusicTypeCallback(this, mContext, h, h));
    }

    @Override
    public void radio_image_carouse(Handler h) {
        musicRepository.getMusicMenuActivities(getUserId(),
                new RadioImageCallback(this, mContext, h, h));
    }

    @Override
    public void radio_type_list(Handler h) {
        musicRepository.getMusicMenuRetypeList(getUserId(),
                new RadioTypeCallback(this, mContext, h, h));
    }

    @Override
    public void radio_menu_type_list(Handler h, String retypeid) {
        // retypeid is also stored in the callback, which appends it to each menu's id before
        // caching.
        musicRepository.getMusicMenuListByRetype(getUserId(), retypeid,
                new RadioMenuTypeCallback(this, mContext, h, retypeid, h));
    }

    @Override
    public void radio_rhythm_list(Handler h, String retypeid) {
        // Takes the same retypeid argument as radio_menu_type_list but calls a different endpoint
        // with MusicMenuCallback.
        musicRepository.getMusicMenuListByTypeAlt(getUserId(), retypeid,
                new MusicMenuCallback(this, mContext, h, retypeid, h));
    }

    /**
     * Every song-list variant funnels here. getMusicList is always called for the current user,
     * with a MusicDelegateCallback that holds the screen callback.
     */
    private void requestSongList(Handler h, String songMenuId, ProgressCallback callback) {
        musicRepository.getMusicList(getUserId(), songMenuId,
                new MusicDelegateCallback(this, mContext, h, callback));
    }

    @Override
    public void request_song_list_NetMusicPlayList(Handler h, String songMenuId) {
        requestSongList(h, songMenuId, new SongListCallback(this, mContext, h, h));
    }

    @Override
    public void request_song_list_FMDetail(Handler h, String songMenuId) {
        requestSongList(h, songMenuId, new FmSongListCallback(this, mContext, h, h));
    }


    @Override
    public void addSongMenuCollect(MusicMenu musicMenu) {
        // A DbException is printed and swallowed, so callers get no signal that the local copy
        // failed to save.
        try {
            MusicMenuSyncDao.getInstance(mContext).saveForUser(musicMenu, getUserId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMusicMenu(List<MusicMenu> musicMenuList) {
        // Skips menus whose musicmenuid already exists, so repeated syncs add no duplicates. Each
        // item has its own try, so a DbException on one does not stop the rest. For example, with
        // three menus where the second exists and the third fails, only the first is saved. A null
        // list throws.
        for (int i = 0; i < musicMenuList.size(); i++) {
            try {
                if (!UserMusicMenuDao.getInstance(mContext).exists(musicMenuList.get(i).getMusicmenuid()))
                    UserMusicMenuDao.getInstance(mContext).saveForUser(musicMenuList.get(i), getUserId());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deleteMenuById(MusicMenu menu) {
        try {
            // Deletes only when the row exists, so an unknown id does nothing.
            if (UserMusicMenuDao.getInstance(mContext).exists(menu.getMusicmenuid()))
                UserMusicMenuDao.getInstance(mContext).deleteByMusicMenuId(menu.getMusicmenuid());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMusicMenu(MusicMenu musicMenu) {
        try {
            // Reads the user id from the static userInfoBean field, not from getUserId(); only
            // DbException is caught.
            UserMusicMenuDao.getInstance(mContext).updateForUser(musicMenu, userInfoBean.getUserid());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancleSongMenuCollect(MusicMenu musicMenu) {
        try {
            // Removes the synced collected-menu row; this is the counterpart of
            // addSongMenuCollect.
            MusicMenuSyncDao.getInstance(mContext).deleteByMusicMenuId(musicMenu.getMusicmenuid());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMusicCollect(String songId) {
        try {
            // Saves a local record keyed by the current user and the song id;
            // cancleMusicCollectBySongId deletes the same pair.
            CollectedSongDao.getInstance(mContext).save(getUserId(), songId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancleMusicCollectBySongId(String songId) {
        try {
            CollectedSongDao.getInstance(mContext).delete(getUserId(), songId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    void collectNewSongs(List<Song> songs) {
        // menuList is always null, so this block never runs
        List<MusicMenu> menuList = null;
        if (null != menuList) {
            if (songs.size() > 0) {
                UserInfoBean userInfoBean = AppUtil.getUserInfo(mContext);
                for (int i = 0; i < songs.size(); i++) {
                    if (Integer.parseInt(songs.get(i).getType()) != 1)
                        continue;
                    if (!CollectedSongDao.getInstance(mContext).exists(userInfoBean.getUserid(), "" +
                            songs.get(i).getId())) {
                        addMusicCollect("" + songs.get(i).getId());
                    }

                }
            }
        }
    }


}
