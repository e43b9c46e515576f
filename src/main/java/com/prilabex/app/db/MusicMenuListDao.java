/*
 * Reads and updates music menu rows in the logged-in user's database, matching updates on the
 * musicmenuid column. getInstance replaces the stored context and fetches the per-user database
 * again on every call.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class MusicMenuListDao extends UserDatabaseProvider {

    private static MusicMenuListDao instance;
    private Database database;
    private Context context;

    public MusicMenuListDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(context);
    }

    public static MusicMenuListDao getInstance(Context context) {
        if (instance == null) {
            instance = new MusicMenuListDao(context);
        } else {
            instance.context = context;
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
        // null comes back only when the library returned null; after a thrown DbException the
        // empty starting list is returned. The size is logged only for a non-null result.
        if (musicMenuList == null) {
            return null;
        } else {
            LogUtil.debug("===findAll==size===" + musicMenuList.size());
        }
        return musicMenuList;
    }

    /**
     * Writes the given object over every row whose musicmenuid equals its getMusicmenuid();
     * failures propagate.
     */
    public void update(MusicMenu musicMenuList) throws DbException {
        database.update(musicMenuList, WhereBuilder.create("musicmenuid", "=", musicMenuList.getMusicmenuid()));
    }

}
