/*
 * Adds an onItemClick hook, taking a View, to the list scroll callbacks.
 */
package com.prilabex.app.view;

import android.view.View;
import android.widget.AbsListView;

public interface OnScrollViewListener extends AbsListView.OnScrollListener {
    void onItemClick(View view);
}
