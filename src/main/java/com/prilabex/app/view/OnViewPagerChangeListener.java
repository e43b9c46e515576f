/*
 * Callback that reports a pager change as a single int state.
 */
package com.prilabex.app.view;

public interface OnViewPagerChangeListener {

    void onViewPagerChange(int state);
}
