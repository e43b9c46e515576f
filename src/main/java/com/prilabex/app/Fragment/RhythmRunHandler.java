/*
 * Fills the rhythm run list from posted menus: every message, whatever its what value, is read as
 * a MusicMenu list, stored on the fragment and, when it is not empty, wrapped in a new list
 * adapter.
 */
package com.prilabex.app.Fragment;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.adapter.MusicMenuListAdapter;
import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;

class RhythmRunHandler extends Handler {
    final RhythmRunFragment fragment;

    RhythmRunHandler(RhythmRunFragment rhythmRunFragment) {
        this.fragment=rhythmRunFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The field is set even when the list is null or empty; the list view then keeps its
        // previous adapter.
        fragment.musicMenuList = (ArrayList<MusicMenu>) msg.obj;
        if (fragment.musicMenuList != null && fragment.musicMenuList.size() > 0) {
            // 将数据放入Adapter
            MusicMenuListAdapter adapter = new MusicMenuListAdapter(fragment.context,
                    fragment.musicMenuList, fragment.isChinese);
            fragment.rhythm_run_listview.setAdapter(adapter);
        }
    }
}
