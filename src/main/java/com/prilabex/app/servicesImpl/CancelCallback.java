/*
 * Reports the outcome of a menu cancel request to handler44 as message 10006, with 0 on success
 * and -1 on failure, and shows a toast through the service's context either way. Both paths send a
 * non-null list, so the receiver never needs a null check.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

/**
 * 取消歌单的回调
 */
class CancelCallback extends ProgressCallback  {
    final  MusicServicesImpl service;
    final Handler handler44;
    CancelCallback(MusicServicesImpl service, Context context, Handler progressHandler, Handler handler44) {
        super(context, progressHandler);
        this.service = service;
        this.handler44 = handler44;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        List<MusicMenu> musicMenus= (List<MusicMenu>)musicMenuListResult.listfromJson(MusicMenu.class);
        // A null or empty parse becomes a fresh empty list, so the message payload is never null.
        if(musicMenus == null || musicMenus.size() <= 0) {
            musicMenus = new ArrayList<MusicMenu>();
        }
        ToastUtil.showSingle(service.mContext, "取消成功");
        //0 表示成功，-1 表示失败
        MessageUtils.sendMessage(handler44,10006,0,musicMenus);
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        super.onFailure(musicMenuListResult);
        List<MusicMenu> musicMenus = new ArrayList<MusicMenu>();
        // The failure message carries an empty list, not the server payload.
        MessageUtils.sendMessage(handler44, 10006, -1, musicMenus);
        ToastUtil.showSingle(service.mContext, "取消失败!");
    }
}
