/*
 * Reports the result of an add, edit or delete menu action, chosen by the actionType string passed
 * in. On success it maps the action to a code, shows a matching toast and posts message 10003 with
 * that code and the parsed menus to handler41; on failure it only shows a toast.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

/**
 * 音乐歌单操作的，添加歌单，修改歌单，删除歌单
 */
class MenuActionCallback extends ProgressCallback {
    final  MusicServicesImpl service;
    final String actionType;
    final Handler handler41;
    MenuActionCallback(MusicServicesImpl service, Context context, Handler progressHandler, String actionType, Handler handler41) {
        super(context, progressHandler);
        this.service = service;
        this.actionType=actionType;
        this.handler41 = handler41;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {
        super.onSuccess(musicMenuListResult);
        List<MusicMenu> musicMenu = (List<MusicMenu>)musicMenuListResult.listfromJson(MusicMenu.class);
        // Codes are 0 for add, 1 for edit and 2 for del; any other actionType stays at -1, shows
        // no toast and is still sent.
        int resultCode = -1;
        // actionType.equals needs a non-null actionType here, while onFailure compares with the
        // constant first and tolerates null.
        if(actionType.equals("add")) {
            resultCode =0;
            ToastUtil.showSingle(service.mContext,"添加成功");
        }else if (actionType.equals("edit")) {
            resultCode =1;
            ToastUtil.showSingle(service.mContext,"编辑成功");
        }else if (actionType.equals("del")) {
            resultCode = 2;
            ToastUtil.showSingle(service.mContext,"移除成功");
        }
        MessageUtils.sendMessage(handler41,10003,resultCode, musicMenu);
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        // Failures post nothing to handler41.
        super.onFailure(musicMenuListResult);
        if("add".equals(actionType)) {
            ToastUtil.showSingle(service.mContext,"添加失败");
        }else if ("edit".equals(actionType)) {
            ToastUtil.showSingle(service.mContext,"编辑失败");
        }else if ("del".equals(actionType)) {
            ToastUtil.showSingle(service.mContext,"移除失败!");
        }
    }
}
