/*
 * Turns a successful menu-list response into MusicMenu objects, hands any non-empty result to the
 * service's addMusicMenu, and then posts message 10004 carrying the list to handler42. The service
 * supplies the context and receives the parsed menus, and the base ProgressCallback's onSuccess
 * runs first.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

/**
 * 添加歌单的回调
 */
class AddMenuCallback extends ProgressCallback {
    final  MusicServicesImpl service;
    final Handler handler42;
    AddMenuCallback(MusicServicesImpl service, Context context, Handler progressHandler, Handler handler42) {
        super(context, progressHandler);
        this.service = service;
        this.handler42 = handler42;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        List<MusicMenu> musicMenus = (List<MusicMenu>)musicMenuListResult.listfromJson(MusicMenu.class);
        // Empty results skip the service update but still reach the handler below.
        if(musicMenus.size()>0) {
            service.addMusicMenu(musicMenus);
        }
        MessageUtils.sendMessage(handler42, 10004, musicMenus);
    }

}
