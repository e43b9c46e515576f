/*
 * Turns a menu-by-type array reply into a MusicMenu list, stores it as the app-wide menu list and
 * posts it to the handler under MSG_WHAT_MUSIC_TYPE_LIST. On failure it posts an empty list
 * instead.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class MusicTypeCallback extends ProgressCallback {
    final MusicServicesImpl service;
    MyApplication appInstance;
    final Handler handler3;
    MusicTypeCallback(MusicServicesImpl service, Context context, Handler h, Handler
            handler3) {
        super(context, h);
        this.service = service;
        this.handler3 = handler3;
        // Reads the application from the service's mContext, not from the context argument, so
        // setContext must already have run on the service.
        this.appInstance = (MyApplication) service.mContext.getApplicationContext();
    }

    @Override
    public void onArraySuccess(JsonArrayResultBean jsonArrayResultBeanBase) {
        List<MusicMenu> musicMenuBeanList = jsonArrayResultBeanBase.listfromJson(MusicMenu.class);
        // A null or empty parse becomes a new empty list. Receivers therefore never get null, and
        // the app list is replaced even when nothing came back.
        if (null == musicMenuBeanList || musicMenuBeanList.size() <= 0) musicMenuBeanList = new
                ArrayList<MusicMenu>();
        appInstance.setMusicMenuList(musicMenuBeanList);
        MessageUtils.sendMessage(handler3, MusicServicesImpl.MSG_WHAT_MUSIC_TYPE_LIST, musicMenuBeanList);
    }

    @Override
    public void onArrayFailure(JsonArrayResultBean jsonArrayResultBeanBase) {
        super.onArrayFailure(jsonArrayResultBeanBase);
        ArrayList<MusicMenu> musicMenuList = new ArrayList<MusicMenu>();
        MessageUtils.sendMessage(handler3, MusicServicesImpl.MSG_WHAT_MUSIC_TYPE_LIST, musicMenuList);
    }
}
