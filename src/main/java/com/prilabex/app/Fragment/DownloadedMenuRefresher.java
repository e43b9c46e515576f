/*
 * Calls refreshList on the loader's fragment; DownloadedMenuLoader schedules it once its list is
 * built.
 */
package com.prilabex.app.Fragment;

class DownloadedMenuRefresher implements Runnable {
    final DownloadedMenuLoader loader;

    DownloadedMenuRefresher(DownloadedMenuLoader downloadedmenuloader) {
        loader = downloadedmenuloader;
    }

    @Override
    public void run() {
        loader.fragment.refreshList();
    }

}
