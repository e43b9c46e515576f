/*
 * Click handler that keeps the MessageBean it was bound with and passes it to the adapter's
 * listener on tap, so no list lookup is needed.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.model.MessageBean;

class MessageItemClickListener implements View.OnClickListener {

    final MyMessageListAdapter adapter;

    final MessageBean bean;

    MessageItemClickListener(MyMessageListAdapter adapter, MessageBean bean) {
        this.adapter = adapter;

        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.ItemOnClick(bean);
    }
}
