/*
 * Click listener that asks the held XListView to start loading more when the attached view is
 * tapped.
 */
package com.prilabex.app.view;

import android.view.View;

class XListViewClickListener implements View.OnClickListener {
    final XListView listView;

    XListViewClickListener(XListView xListView) {
        listView = xListView;
    }

    @Override
    public void onClick(View view) {
        listView.startLoadMore();
    }
}
