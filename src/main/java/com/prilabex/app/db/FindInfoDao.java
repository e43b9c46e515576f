/*
 * Keeps FindInfoBean records in the logged-in user's database, read all at once and written with
 * save-or-update. getInstance replaces both the stored context and the database on every call. The
 * shared object therefore uses the latest caller's context and the current user's file.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.model.FindInfoBean;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;

public class FindInfoDao extends UserDatabaseProvider {

    private static FindInfoDao instance;
    private Database database;
    private Context context;

    public FindInfoDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(context);
    }

    public static FindInfoDao getInstance(Context context) {
        if (instance == null) {
            instance = new FindInfoDao(context);
        } else {
            instance.context = context;
        }
        instance.database = instance.getUserDatabase(instance.context);
        return instance;
    }

    public List<FindInfoBean> findAll() {
        List<FindInfoBean> findInfoBeens = new ArrayList<FindInfoBean>();
        try {
            findInfoBeens = database.findAll(Selector.from(FindInfoBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // null is returned only when the library itself returned null; after a thrown DbException
        // the empty starting list is returned instead.
        if (findInfoBeens == null) {
            return null;
        }
        return findInfoBeens;
    }


    public void save(FindInfoBean findInfoBean) throws DbException {
        database.saveOrUpdate(findInfoBean);

    }

    /**
     * Reads every stored row through findAll and passes the whole list back to saveOrUpdate, so
     * the existing rows are written again.
     */
    public void saveAll() throws DbException {
        List<FindInfoBean> findInfoBeens = findAll();
        database.saveOrUpdate(findInfoBeens);
    }
}
