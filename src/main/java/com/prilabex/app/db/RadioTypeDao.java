/*
 * Caches radio type entries as RadioTypeBean rows in the logged-in user's database, read all at
 * once and written item by item with save-or-update. getInstance refreshes the per-user database
 * on each call and keeps the first context.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.basebean.RadioTypeBean;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;

public class RadioTypeDao extends UserDatabaseProvider {

    private static RadioTypeDao instance;
    private Database database;
    private Context context;

    public RadioTypeDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(this.context);
    }

    public static RadioTypeDao getInstance(Context context) {
        if (instance == null) {
            synchronized (RadioTypeDao.class) {
                if (instance == null) {
                    instance = new RadioTypeDao(context);
                }
            }
        }
        instance.database = instance.getUserDatabase(instance.context);
        return instance;
    }

    public List<RadioTypeBean> findAll() {
        List<RadioTypeBean> radioList = new ArrayList<RadioTypeBean>();
        try {
            radioList = database.findAll(Selector.from(RadioTypeBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // An empty or failed read gives an empty list, never null.
        if (radioList == null || radioList.size() <= 0) {
            return new ArrayList<RadioTypeBean>();
        }
        return radioList;
    }

    /**
     * Each entry is written in its own try, so a DbException on one is printed and the rest are
     * still written. For example, three entries with the second failing leave the first and third
     * saved.
     */
    public void saveAll(List<RadioTypeBean> musicMenu) {
        for (RadioTypeBean musicmenu : musicMenu) {
            try {
                database.saveOrUpdate(musicmenu);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


}
