/*
 * Handles the song-list request for one menu. Success closes the progress dialog and forwards the
 * body to bluetoothHandler as code 3001. Failure loads that menu's songs from SongDao instead and
 * calls initData if any were stored.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.db.SongDao;

class SportindoomActivitySongListCallback extends RequestCallBack<String> {
    final   SportindoomActivity activity;
    /**
     * Kept as a string, but the failure path parses it with Integer.parseInt, so it must hold a
     * decimal integer or a NumberFormatException is thrown.
     */
    final   String menuId;

    SportindoomActivitySongListCallback( SportindoomActivity sportindoomActivity, String s)
    {
        this.activity = sportindoomActivity;
        this.menuId = s;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        // fall back to the locally stored song list
        activity.songlist = SongDao.getInstance(activity).queryByMenuId(Integer.parseInt(menuId));
        if(activity.songlist != null && activity.songlist.size() > 0)
            activity.initData();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        DataLoadingProgressDialog.unShowProgressDialog();
        System.out.println((new StringBuilder("++requestSongList++++++++")).append(responseinfo.result).toString());
        Message message = new Message();
        message.what = 3001;
        Bundle bundle = new Bundle();
        bundle.putString("result", responseinfo.result);
        message.setData(bundle);
        activity.bluetoothHandler.sendMessage(message);
    }
}
