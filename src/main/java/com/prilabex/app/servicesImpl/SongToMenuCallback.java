/*
 * Handles the reply to adding songs to a menu or removing them from it. It shows a centered toast
 * and posts MSG_WHAT_SONG_TO_MENU_OPERATE with arg 2 for "add" or 3 otherwise. A song list is
 * attached only in the second case.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonResultBean;

class SongToMenuCallback extends ProgressCallback {
    final MusicServicesImpl service;
    final String operateType;
    final Handler handler2;
    SongToMenuCallback(MusicServicesImpl service, Context context, Handler h, final String
            operateType, Handler handler2) {
        super(context, h);
        this.service = service;
        this.operateType = operateType;
        this.handler2 = handler2;
    }

    @Override
    public void onResultSuccess(JsonResultBean jsonResultBeanBase) {
        super.onResultSuccess(jsonResultBeanBase);
        List<Song> songs=null;
        int operate;
        String songsJSONSting = String.valueOf(jsonResultBeanBase.getObjson());
        // A null operateType throws; every value other than "add" takes the second branch.
        if (operateType.equals("add")) {
            operate = 2;
            ToastUtil.showCentered(service.mContext, "添加成功");
        } else {
            operate = 3;
            try {
                // The reply object is turned into a string and parsed as a Song array. A
                // JSONException leaves songs null, so the receiver must accept null.
                songs = JSONArray.parseArray(songsJSONSting,
                        Song.class);
            } catch (JSONException e) {
                songs = null;
            }
            ToastUtil.showCentered(service.mContext, "移除成功");
        }
        MessageUtils.sendMessageWithArg(handler2, MusicServicesImpl.MSG_WHAT_SONG_TO_MENU_OPERATE, operate, songs);
    }
}
