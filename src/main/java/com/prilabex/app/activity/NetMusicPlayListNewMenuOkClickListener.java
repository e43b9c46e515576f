/*
 * On click, reads the name typed into get_edit_text; if it is non-empty, it is passed to
 * requestMenuOptData together with the menu id and action type fixed when the listener was built.
 */
package com.prilabex.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.prilabex.app.utils.ToastUtil;

class NetMusicPlayListNewMenuOkClickListener implements android.view.View.OnClickListener {

    NetMusicPlayListNewMenuOkClickListener(final NetMusicPlayList activity, final String menuId, final String actionType) {
        super();
        this.activity = activity;
        this.menuId = menuId;
        this.actionType = actionType;
    }

    public void onClick(View v) {
        // TextUtils.isEmpty counts only null or zero-length text as empty, so a name made only of
        // spaces is sent; an empty name shows a centered toast, and nothing is dismissed here.
        if (TextUtils.isEmpty(activity.get_edit_text.getText().toString())) {
            ToastUtil.showCentered(activity, "\u6B4C\u5355\u540D\u79F0\u4E0D\u80FD\u4E3A\u7A7A\uFF01");
            return;
        } else {
            activity.requestMenuOptData(menuId, activity.get_edit_text.getText().toString(), actionType);
            return;
        }
    }

    final NetMusicPlayList activity;
    final String menuId;
    final String actionType;
}
