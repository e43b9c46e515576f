/*
 * Handler that updates an XListView's header from messages. Message 2 passes the int stored under
 * iArray to setImageView, message 3 sets header state 3, and other codes are ignored.
 */
package com.prilabex.app.view;

import android.os.Handler;
import android.os.Message;

class XListViewHandler extends Handler {
    final XListView listView;

    XListViewHandler(XListView xListView) {
        listView = xListView;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2:
                int i = message.getData().getInt("iArray");
                listView.headerView.setImageView(i);
                break;
            case 3:
                listView.headerView.setState(3);
                break;
        }
    }
}
