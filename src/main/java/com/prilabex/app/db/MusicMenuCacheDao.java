/*
 * Caches music menus as MusicMenu rows in the logged-in user's database, filterable by menuId or
 * by the isDownload flag. saveAll refreshes the cache from a new list while keeping the downloaded
 * marking of menus already flagged, and it uses findByDownload for that. Every method catches
 * DbException and prints it. Every query returns an empty list instead of null.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class MusicMenuCacheDao extends UserDatabaseProvider {

    private static MusicMenuCacheDao instance;
    private Database database;
    private Context context;

    public MusicMenuCacheDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(context);
    }

    public static MusicMenuCacheDao getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicMenuCacheDao.class) {
                if (instance == null) {
                    instance = new MusicMenuCacheDao(context);
                }
            }
        }
        instance.database = instance.getUserDatabase(instance.context);
        return instance;
    }

    public List<MusicMenu> findAll() {
        List<MusicMenu> musicMenuList = new ArrayList<MusicMenu>();
        try {
            musicMenuList = database.findAll(Selector.from(MusicMenu.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (musicMenuList == null || musicMenuList.size() <= 0) {
            return new ArrayList<MusicMenu>();
        }
        return musicMenuList;
    }

    public List<MusicMenu> findByMenuId(int menuId) {
        List<MusicMenu> musicMenuList = new ArrayList<MusicMenu>();
        try {
            musicMenuList = database.findAll(Selector.from(MusicMenu.class).where("menuId", "=", menuId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (musicMenuList == null || musicMenuList.size() <= 0) {
            return new ArrayList<MusicMenu>();
        }
        return musicMenuList;
    }

    /**
     * isDownload is compared as a string; saveAll passes String.valueOf(true), which is "true".
     */
    public List<MusicMenu> findByDownload(String download) {
        List<MusicMenu> musicMenuList = new ArrayList<MusicMenu>();
        try {
            musicMenuList = database.findAll(Selector.from(MusicMenu.class).where("isDownload", "=", download));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (musicMenuList == null || musicMenuList.size() <= 0) {
            return new ArrayList<MusicMenu>();
        }
        return musicMenuList;
    }

    public void save(MusicMenu musicMenu) {

        try {
            database.saveOrUpdate(musicMenu);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<MusicMenu> musicMenu) {
        // The flagged menus are read before any write, because the saveOrUpdate loop below stores
        // the incoming objects over the existing rows.
        List<MusicMenu> musicMenuCache = findByDownload(String.valueOf(true));
        for (MusicMenu musicmenu : musicMenu) {
            // contains uses MusicMenu.equals. For example, with cached A and B flagged and an
            // incoming list of A and C, A is set to "true" before saving and C keeps whatever
            // value it arrived with.
            if (musicMenuCache.contains(musicmenu)) {
                musicmenu.setDownload(String.valueOf(true));
            }
        }
        // Each menu is written in its own try, so one failure is printed and the remaining menus
        // are still saved.
        for (MusicMenu musicmenu : musicMenu) {
            try {
                database.saveOrUpdate(musicmenu);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


}
