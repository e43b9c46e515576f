/*
 * Tells the menu grid adapter when a fast fling is under way and, when scrolling stops, clears
 * that state and redraws the grid.
 */
package com.prilabex.app.Fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class MenuScrollStateListener implements OnScrollListener {
    final NormalRunFragment fragment;

    MenuScrollStateListener(NormalRunFragment normalRunFragment) {
        this.fragment=normalRunFragment;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling is not handled, so the adapter's flag keeps its last value until a fling
        // or idle state arrives.
        switch (scrollState) {
            // 当不滚动时
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Clearing the flag before notifyDataSetChanged makes the redraw happen with
                // scrolling off.
                fragment.adapter.setScrolling(false);
                fragment.adapter.notifyDataSetChanged();
                break;
            // 快速滑动时
            case OnScrollListener.SCROLL_STATE_FLING:
                fragment.adapter.setScrolling(true);
                break;
        }

    }
}
