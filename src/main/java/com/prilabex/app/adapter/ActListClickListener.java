/*
 * Click handler bound to one activity row: each tap hands the RpActInfoBean it was built with to
 * the adapter's listener.onActClick.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.model.RpActInfoBean;

class ActListClickListener implements View.OnClickListener {

    final RuipaoActListAdapter adapter;

    final RpActInfoBean bean;

    ActListClickListener(RuipaoActListAdapter adapter, RpActInfoBean bean) {
        this.adapter = adapter;

        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        adapter.listener.onActClick(bean);
    }
}
