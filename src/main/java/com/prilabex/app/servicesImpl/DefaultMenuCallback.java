/*
 * Loads the menu list into the application and selects the first menu as the starting one. On
 * success the list is stored, the first menu's id becomes both the temporary and last-played menu
 * id, and that id is posted to handler40 as message 10002. Empty or failed results store an empty
 * list instead, and no message is sent.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

/**
 * 获取音乐歌单并选中第一个歌单的回调
 */
class DefaultMenuCallback extends ProgressCallback {
    final  MusicServicesImpl service;
    final MyApplication  application;
    final Handler handler40;
    DefaultMenuCallback(MusicServicesImpl service, Context context, Handler progressHandler, MyApplication application, Handler handler40) {
        super(context, progressHandler);
        this.service = service;
        this.application= application;
        this.handler40= handler40;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        List<MusicMenu> musicMenu = (List<MusicMenu>)musicMenuListResult.listfromJson(MusicMenu.class);
        // Only a non-empty list can supply a first menu; for a list of three menus, the id of
        // element 0 is the one stored and sent.
        if(musicMenu.size()> 0) {
            application.setMusicMenuList(musicMenu);
            MusicMenu menu = musicMenu.get(0);
            application.setTempMusicMenuId(menu.getMusicmenuid());
            application.setLastPlayMenuId(menu.getMusicmenuid());
            MessageUtils.sendMessage(handler40,10002,Integer.valueOf(menu.getMusicmenuid()));
        }else {
            application.setMusicMenuList(new ArrayList<MusicMenu>());

        }
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        super.onFailure(musicMenuListResult);
        // Replaces any earlier menu list with an empty one after a failure.
        application.setMusicMenuList(new ArrayList<MusicMenu>());
        ToastUtil.showCentered(service.mContext,"失败了，稍后再试吧");
    }
}
