/*
 * Parses a music-menu list response delivered in the message bundle under result, and stores the
 * menus on the activity's menulist.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.model.MusicMenuList;

import java.util.ArrayList;

class SportActivityUserMenuHandler extends Handler {
    final SportActivity activity;

    SportActivityUserMenuHandler(final SportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        final MusicMenuList musicMenuList = JSONObject.parseObject(message.getData().getString("result"), MusicMenuList.class);
        // Only respcode 00 adopts the server's list. Any other code, or an empty list, leaves
        // menulist as a new empty list.
        if (TextUtils.equals("00", musicMenuList.getRespcode())) {
            this.activity.menulist = musicMenuList.getObjson();
            if (this.activity.menulist.size() <= 0) {
                this.activity.menulist = new ArrayList<>();
            }
        }
        else {
            this.activity.menulist = new ArrayList<>();
        }
    }
}
