/*
 * Applies request results to the activity on the thread whose looper was current when the handler
 * was created. msg.what selects the kind of result. In the branches that test it, msg.arg1 is a
 * status where 0 takes the success path, and msg.obj carries the data. Most branches replace
 * activity.menulist or netMusicList and then call setSongMenuAdapter or adapter.setList so the
 * views show the new list. Some branches also pass the change to the activity's music service or
 * close its dialog or popup.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.UserMusicMenuDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.DbException;

class NetMusicPlayListMessageHandler extends Handler {

    NetMusicPlayListMessageHandler(final NetMusicPlayList activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        List list;
        int i;
        String sErrCode;
        sErrCode = "" + msg.what;
        int nTemp = msg.arg1;
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;

            case Constants.MUSIC_REQUEST_USER_MENU_LIST_SUCCESS:
                // msg.obj is cast without a check, so the sender must put a List of menus in it.
                activity.menulist = (List) msg.obj;
                activity.setSongMenuAdapter();
                break;

            case 10011:
                if (0 == nTemp) {
                    activity.netMusicList = JSONArray.parseArray(sErrCode, Song.class);
                } else {
                    ToastUtil.showCentered(activity.getApplicationContext(), "\u5931\u8D25\u4E86\uff0C\u7A0D\u540E\u518D\u8BD5\u5427");
                }
                // setData runs after both the success and the failure path, so the view refreshes
                // with whatever netMusicList holds now.
                activity.setData();
                break;

            case NetMusicPlayList.ADD_MENU:
                if (0 == nTemp) {
                    list = JSONArray.parseArray(sErrCode, MusicMenu.class);
                    if (list.size() > 0) {
                        activity.menulist = list;
                        // The input dialog is closed only when the list is non-empty; an empty
                        // result leaves it open and shows no toast.
                        activity.mDialog.cancel();
                        // store every menu that is not yet in the local database
                        for (int i1 = 0; i1 < activity.menulist.size(); i1++) {
                            try {
                                // A DbException on one menu is printed and the loop continues with
                                // the next menu, so one failure does not stop the others from
                                // being saved.
                                if (!UserMusicMenuDao.getInstance(activity.getApplicationContext()).exists(activity.menulist.get(i1).getMusicmenuid())) {
                                    UserMusicMenuDao.getInstance(activity.getApplicationContext()).saveForUser(activity.menulist.get(i1), activity.infoBean.getUserid());
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }

                        ToastUtil.showSingle(activity, "\u6DFB\u52A0\u6210\u529F");
                        activity.setSongMenuAdapter();
                    }
                } else {
                    ToastUtil.showSingle(activity, "\u6DFB\u52A0\u5931\u8D25!");
                }
                break;

            case Constants.MUSIC_MENU_COLLECT_ADD_SUCCESS:
                // This success case does not check arg1, unlike the cancel case below, which
                // updates only when arg1 is 0.
                activity.mCollect.setBackgroundResource(R.drawable.music_collection_active);
                // The icon is switched first, and then the music service records the same
                // collected menu so both stay in step.
                activity.mMusicServices.addSongMenuCollect(activity.musicMenu);
                break;

            case Constants.MUSIC_MENU_COLLECT_CANCLE_SUCCESS:
                if (0 == nTemp) {
                    activity.mCollect.setBackgroundResource(R.drawable.music_collection);
                    activity.mMusicServices.cancleSongMenuCollect(activity.musicMenu);
                }
                break;

            case 10003:
                if (0 == nTemp) {
                    list = (List) msg.obj;
                    if (list.size() > 0) {
                        activity.menulist = list;
                        activity.mDialog.cancel();
                        // The new list goes to the music service as well as the activity before
                        // the adapter is rebuilt.
                        activity.mMusicServices.addMusicMenu(activity.menulist);
                        activity.setSongMenuAdapter();
                    }
                }
                break;

            case 10009:
                // Here arg1 is a sub-code, not a status: 2 closes the add-to-menu popup, 3
                // replaces the song list, and any other value does nothing.
                i = msg.arg1;
                if (i == 2) {
                    activity.window_songToMenu.dismiss();
                } else if (i == 3) {
                    list = (List) msg.obj;
                    if (list.size() > 0) {
                        activity.netMusicList = list;
                    }

                    // An empty list keeps the current songs, but the adapter is still reset;
                    // netMusicList must be an ArrayList for this cast.
                    activity.adapter.setList((ArrayList) activity.netMusicList);
                }
                break;
        }
    }

    final NetMusicPlayList activity;
}
