/*
 * Receives messages for an ActFragment: for code 20002 it stores msg.obj as the fragment's
 * actlist, then calls onLoad so the fragment can use the new list; other codes are ignored.
 */
package com.prilabex.app.Fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ActFragmentHandler extends Handler {
    final ActFragment fragment;

    ActFragmentHandler(ActFragment actFragment) {
        fragment = actFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 20002:
                fragment.actlist = (List) msg.obj;
                fragment.onLoad();
                break;
            default:
                break;
        }
    }
}
