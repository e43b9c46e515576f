/*
 * Fetches the menu list, stores it on the application and posts it to resultHandler as
 * MusicServicesImpl.MSG_WHAT_MUSIC_MENU. The application is taken from the service's context at
 * construction time, so the service's mContext must already be set when this callback is created.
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

/**
 * 音乐歌单列表的回调
 */
class MusicMenuListStoreCallback extends ProgressCallback {
    final  MusicServicesImpl service;
    MyApplication  application;
    final Handler resultHandler;
    MusicMenuListStoreCallback(MusicServicesImpl service, Context context, Handler progressHandler, Handler resultHandler) {
        super(context, progressHandler);
        this.service = service;
        this.resultHandler= resultHandler;
        // The cast needs the application context to be a MyApplication, or construction fails with
        // a ClassCastException.
        this.application = (MyApplication)service.mContext.getApplicationContext();
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        List<MusicMenu> musicMenu = (List<MusicMenu>)musicMenuListResult.listfromJson(MusicMenu.class);
        // Null or empty results become an empty list, so the stored list is replaced even when the
        // server returns nothing.
        if(musicMenu == null || musicMenu.size() <= 0) {
            musicMenu = new ArrayList<MusicMenu>();
        }
        application.setMusicMenuList(musicMenu);
        MessageUtils.sendMessage(resultHandler,MusicServicesImpl.MSG_WHAT_MUSIC_MENU,musicMenu);
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        super.onFailure(musicMenuListResult);
        // Unlike success, failure leaves the application's stored list untouched.
        List<MusicMenu> musicMenu = new ArrayList<MusicMenu>();
        MessageUtils.sendMessage(resultHandler, MusicServicesImpl.MSG_WHAT_MUSIC_MENU, musicMenu);
    }
}
