/*
 * Callback that reloads the fragment's downloaded music menus by calling loadMusicMenus whenever
 * onCallback fires.
 */
package com.prilabex.app.Fragment;

import com.prilabex.app.interfaces.Callback;

class DownloadedRefreshListener implements Callback {
    final FmDownloadedFragment fragment;

    DownloadedRefreshListener(FmDownloadedFragment fmdownloadedfragment) {
        fragment = fmdownloadedfragment;
    }

    @Override
    public void onCallback() {
        fragment.loadMusicMenus();
    }
}
