/*
 * Delivers the result of a menu query to handler43 as message 10005. Success passes the parsed
 * menus and failure passes an empty list, so the receiver gets the same message shape in both
 * cases and cannot tell an empty success from a failure by the payload alone.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

/**
 * 查询歌单的回调
 */
class MenuQueryCallback extends ProgressCallback {
    final  MusicServicesImpl service;
    final Handler handler43;
    MenuQueryCallback(MusicServicesImpl service, Context context, Handler progressHandler, Handler handler43) {
        super(context, progressHandler);
        this.service = service;
        this.handler43 = handler43;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        List<MusicMenu> musicMenus= (List<MusicMenu>)musicMenuListResult.listfromJson(MusicMenu.class);
        // A null or empty parse becomes a new empty list, keeping the payload non-null.
        if(musicMenus == null || musicMenus.size() <= 0) {
            musicMenus = new ArrayList<MusicMenu>();
        }
        MessageUtils.sendMessage(handler43, 10005, musicMenus);
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        // The base failure handling runs before the empty list is sent.
        super.onFailure(musicMenuListResult);
        List<MusicMenu> musicMenus = new ArrayList<MusicMenu>();
        MessageUtils.sendMessage(handler43, 10005, musicMenus);
    }
}
