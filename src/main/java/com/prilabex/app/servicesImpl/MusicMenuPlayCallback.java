/*
 * Loads music menus and picks the first one to play. On a non-empty reply it stores the whole list
 * in the application, records the first menu's id as both the temporary and the last-played menu
 * id, and sends that id with what code 10002. An empty reply or a failure stores an empty list
 * instead; failure and onError also show fixed toasts.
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

class MusicMenuPlayCallback extends ProgressCallback {

    final MusicServicesImpl musicServices;
    final MyApplication application;
    final Handler resultHandler;

    MusicMenuPlayCallback(MusicServicesImpl musicServicesImpl, Context context, Handler networkHandler, MyApplication application, Handler handler) {
        super(context, networkHandler);
        this.musicServices = musicServicesImpl;
        this.application = application;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonArrayResultBean jsonArrayResultBean) {
        super.onSuccess(jsonArrayResultBean);

        List<MusicMenu> list = jsonArrayResultBean.listfromJson(MusicMenu.class);
        if (list.size() > 0) {
            application.setMusicMenuList(list);
            // Index 0 is the chosen menu: for a reply of three menus, only the first one's id is
            // stored and sent.
            MusicMenu musicMenu = list.get(0);
            application.setTempMusicMenuId(musicMenu.getMusicmenuid());
            application.setLastPlayMenuId(musicMenu.getMusicmenuid());
            // Receivers of 10002 from this class get an Integer id, not the list that
            // MusicMenuCacheCallback sends under the same code.
            MessageUtils.sendMessage(resultHandler, 10002, Integer.valueOf(musicMenu.getMusicmenuid()));
        } else {
            application.setMusicMenuList(new ArrayList<MusicMenu>());
        }
    }

    @Override
    public void onFailure(JsonArrayResultBean jsonArrayResultBean) {
        super.onFailure(jsonArrayResultBean);
        application.setMusicMenuList(new ArrayList<MusicMenu>());

        ToastUtil.showCentered(musicServices.mContext, "失败了，稍后再试吧");
    }

    @Override
    public void onError(Exception e) {
        // This override does not call super, so it replaces the superclass error handling and only
        // shows a toast, leaving the stored menu list unchanged.
        ToastUtil.showSingle(musicServices.mContext, "请选择一个电台");
    }
}
