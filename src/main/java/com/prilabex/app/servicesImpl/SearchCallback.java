/*
 * Returns menu search results to handler45 as message 10008. A null or empty result still sends an
 * empty list but first prompts the user to try another keyword, while a failed request sends an
 * empty list and shows a retry toast.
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
 * 音乐歌单搜索返回
 */
class SearchCallback extends ProgressCallback  {
    final  MusicServicesImpl service;
    final Handler handler45;
    SearchCallback(MusicServicesImpl service, Context context, Handler progressHandler, Handler handler45) {
        super(context, progressHandler);
        this.service = service;
        this.handler45 = handler45;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        List<MusicMenu> musicMenus= (List<MusicMenu>)musicMenuListResult.listfromJson(MusicMenu.class);
        // Empty results count as a finished search with no matches, separate from the failure path
        // below.
        if(musicMenus == null || musicMenus.size() <= 0) {
            musicMenus = new ArrayList<MusicMenu>();
            ToastUtil.showSingle(service.mContext, "没有搜到哦，换个关键字试试吧！");
        }
        MessageUtils.sendMessage(handler45, 10008, musicMenus);
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        super.onFailure(musicMenuListResult);
        List<MusicMenu> musicMenus = new ArrayList<MusicMenu>();
        // The message is sent before the toast here, the reverse of the empty-result order in
        // onSuccess.
        MessageUtils.sendMessage(handler45, 10008, musicMenus);
        ToastUtil.showCentered(service.mContext, "失败了，稍后再试试吧！");
    }
}
