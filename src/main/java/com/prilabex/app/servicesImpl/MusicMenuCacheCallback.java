/*
 * Keeps the application's music menu list in step with the server. A non-empty reply replaces the
 * list and is also sent to the result handler with what code 10002. An empty reply or a failure
 * stores a new empty list and sends nothing. After either hook runs, the list holds only this
 * reply's menus or nothing.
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

class MusicMenuCacheCallback extends ProgressCallback {

    final MusicServicesImpl musicServices;
    final MyApplication application;
    final Handler resultHandler;

    MusicMenuCacheCallback(MusicServicesImpl musicServicesImpl, Context context, Handler networkHandler, MyApplication application, Handler handler) {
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
            MessageUtils.sendMessage(resultHandler, 10002, list);
        } else {
            // A fresh ArrayList is stored in place of the parsed empty one. No message goes out in
            // this case, so receivers must not wait for one.
            application.setMusicMenuList(new ArrayList<MusicMenu>());
        }
    }

    @Override
    public void onFailure(JsonArrayResultBean jsonArrayResultBean) {
        super.onFailure(jsonArrayResultBean);
        application.setMusicMenuList(new ArrayList<MusicMenu>());
    }
}
