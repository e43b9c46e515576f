/*
 * Advances the fragment's ad index by one, wrapping at imageViews.size(), and sends message 0 so
 * the handler moves the pager on its own thread; with 3 images, index 2 becomes 0.
 */
package com.prilabex.app.Fragment;

class AutoScrollTask implements Runnable {
    final FindoutFragment fragment;

    AutoScrollTask(FindoutFragment findoutfragment) {
        fragment = findoutfragment;
    }

    @Override
    public void run() {
        synchronized (fragment.adViewPager) {
            fragment.currentItem = (fragment.currentItem + 1)
                    % fragment.imageViews.size();
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
