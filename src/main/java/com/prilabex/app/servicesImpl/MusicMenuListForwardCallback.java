/*
 * Forwards a music menu list to the result handler under the MSG_WHAT_MUSIC_MENU code from
 * MusicServicesImpl. Success sends the parsed list, which may be empty. Failure sends a new empty
 * list and then shows a fixed centered toast, so both outcomes arrive under the same code with a
 * List payload.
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

class MusicMenuListForwardCallback extends ProgressCallback {

    final MusicServicesImpl musicServices;
    final Handler resultHandler;

    MusicMenuListForwardCallback(MusicServicesImpl musicServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.musicServices = musicServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonArrayResultBean jsonArrayResultBean) {
        super.onSuccess(jsonArrayResultBean);
        List<MusicMenu> list = jsonArrayResultBean.listfromJson(MusicMenu.class);

        MessageUtils.sendMessage(resultHandler, MusicServicesImpl.MSG_WHAT_MUSIC_MENU, list);
    }

    @Override
    public void onFailure(JsonArrayResultBean jsonArrayResultBean) {
        super.onFailure(jsonArrayResultBean);

        // An empty list is sent instead of an error value, keeping the payload type the same as on
        // success so the receiver needs only one code path.
        List<MusicMenu> list = new ArrayList<>();
        MessageUtils.sendMessage(resultHandler, MusicServicesImpl.MSG_WHAT_MUSIC_MENU, list);
        ToastUtil.showCentered(musicServices.mContext, "失败了，稍后再试吧");
    }
}
