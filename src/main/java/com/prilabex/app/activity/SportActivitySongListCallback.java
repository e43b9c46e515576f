/*
 * Receives the songs of one music menu. A success passes the raw response to the activity's
 * bluetoothHandler as message 3001. A failure falls back to the songs stored locally under the
 * same menu id.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prilabex.app.db.SongDao;

class SportActivitySongListCallback extends RequestCallBack<String> {
    final SportActivity activity;
    final String menuId;

    SportActivitySongListCallback(final SportActivity activity, final String menuId) {
        super();
        this.activity = activity;
        this.menuId = menuId;
    }

    @Override
    public void onFailure(final HttpException ex, final String s) {
        // menuId must be a decimal integer string, because parseInt throws on anything else. The
        // local result replaces songlist even when it is null or empty, but initData runs only on
        // a non-empty list.
        this.activity.songlist = SongDao.getInstance(this.activity).queryByMenuId(Integer.parseInt(this.menuId));
        if (this.activity.songlist != null && this.activity.songlist.size() > 0) {
            this.activity.initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        System.out.println(new StringBuilder("++requestSongList++++++++").append(responseInfo.result).toString());
        final Message message = new Message();
        message.what = 3001;
        final Bundle data = new Bundle();
        data.putString("result", responseInfo.result);
        message.setData(data);
        this.activity.bluetoothHandler.sendMessage(message);
    }
}
