/*
 * Main-thread receiver for follow results. A message with what 20001 carries the row position in
 * arg1 and a result in obj, and the row's follow flag becomes true only when that result reads
 * "01".
 */
package com.prilabex.app.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class FollowHandler extends Handler {
    final MyFoucsListAdapter adapter;

    FollowHandler(MyFoucsListAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 20001:
                // Concatenating with "" turns a null obj into the text "null", which lands in the
                // false branch instead of throwing.
                String shareResult = msg.obj + "";
                int position = msg.arg1;
                if (shareResult.equals("01")) {
                    adapter.foucsList.get(position).setIsfoucs(true);
                } else {
                    adapter.foucsList.get(position).setIsfoucs(false);

                }
                break;
            default:
                break;
        }
    }
}
