/*
 * Builds the fragment's musicMenus list of downloaded music menus, then posts
 * DownloadedMenuRefresher on the fragment handler with a 100 ms delay so refreshList runs on that
 * handler's thread. A menu flagged as downloaded is kept once per menu id, and only if
 * DownloadedSongDao finds at least one song for it.
 */
package com.prilabex.app.Fragment;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.MusicMenuCacheDao;
import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;
import java.util.List;

class DownloadedMenuLoader implements Runnable {
    final FmDownloadedFragment fragment;

    DownloadedMenuLoader(FmDownloadedFragment fmdownloadedfragment) {
        fragment = fmdownloadedfragment;
    }

    @Override
    public void run() {
        try {
            // The list is replaced before querying, so an exception leaves an empty or partly
            // filled list, and that list is still shown.
            fragment.musicMenus = new ArrayList<MusicMenu>();

            List<MusicMenu> thismenus = MusicMenuCacheDao.getInstance(
                    fragment.context).findAll();
            List<MusicMenu> thismenus2 = MusicMenuCacheDao.getInstance(
                    fragment.context).findByDownload("true");

            for (MusicMenu thismenu : thismenus2) {
                boolean flags = false;
                // The linear scan removes duplicates by menu id, so two rows with id 7 give one
                // entry.
                for (MusicMenu musicMenu : fragment.musicMenus) {
                    if (musicMenu.getMusicmenuid() == thismenu
                            .getMusicmenuid()) {
                        flags = true;
                        break;
                    }
                }
                if (!flags) {
                    List<Song> songlists = DownloadedSongDao.getInstance(
                            fragment.context).findByFmid(
                            thismenu.getMusicmenuid());
                    if (songlists != null && songlists.size() > 0) {
                        fragment.musicMenus.add(thismenu);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the refresh is scheduled even when a query throws.
            fragment.handler.postDelayed(new DownloadedMenuRefresher(this),
                    100);
        }
    }
}
