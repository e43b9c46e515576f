/*
 * Click listener bound to one activity bean; on click it passes that bean to the callback held by
 * JoinedActListAdapter.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.model.RpActInfoBean;

class ActItemClickListener implements View.OnClickListener {
    final JoinedActListAdapter adapter;
    final RpActInfoBean bean;

    ActItemClickListener(JoinedActListAdapter adapter, RpActInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        // The callback is read from the adapter at click time, not at construction.
        adapter.callback.ItemOnClick(bean);
    }
}
