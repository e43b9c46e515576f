/*
 * Single store for saved music menus in the user database. Its read turns a database error into an
 * empty list, while its writes pass DbException on to the caller.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;

/**
 * 本地保存的歌单
 */
public class MusicMenuDao extends UserDatabaseProvider {
    private static MusicMenuDao instance;
    private Database database;

    private MusicMenuDao(Context context) {
        this.database = getUserDatabase(context);
    }

    public static synchronized MusicMenuDao getInstance(Context context) {
        if (instance == null) {
            instance = new MusicMenuDao(context.getApplicationContext());
        }
        // The database is fetched again on every call, so the shared instance uses whatever
        // getUserDatabase returns now and not what it returned when the instance was made.
        instance.database = instance.getUserDatabase(context.getApplicationContext());
        return instance;
    }

    public List<MusicMenu> queryAll() {
        List<MusicMenu> menus = null;
        try {
            menus = database.findAll(Selector.from(MusicMenu.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A failed or null read gives an empty list, so callers never get null.
        return menus == null ? new ArrayList<MusicMenu>() : menus;
    }

    public void save(MusicMenu menu) throws DbException {
        database.saveOrUpdate(menu);
    }

    public void clear() throws DbException {
        // Removes every MusicMenu row, not just one menu.
        database.deleteAll(MusicMenu.class);
    }
}
