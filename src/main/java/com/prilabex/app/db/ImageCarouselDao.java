/*
 * Caches carousel image entries as ImageCarouselBean rows in the logged-in user's database, read
 * all at once and written one by one. getInstance refreshes the per-user database on each call and
 * keeps the context from the first one.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.basebean.ImageCarouselBean;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;

public class ImageCarouselDao extends UserDatabaseProvider {
    private Context context;
    private Database database;

    public ImageCarouselDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(this.context);
    }

    private static ImageCarouselDao instance;

    public static ImageCarouselDao getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCarouselDao.class) {
                if (instance == null) {
                    instance = new ImageCarouselDao(context);
                }
            }
        }
        instance.database = instance.getUserDatabase(instance.context);
        return instance;
    }


    public List<ImageCarouselBean> findAll() {
        List<ImageCarouselBean> imageCarouselBeens = new ArrayList<ImageCarouselBean>();
        try {
            imageCarouselBeens = database.findAll(Selector.from(ImageCarouselBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returns an empty list, never null, when there are no rows or the query fails.
        if (imageCarouselBeens == null || imageCarouselBeens.size() <= 0) {
            return new ArrayList<ImageCarouselBean>();
        }
        return imageCarouselBeens;
    }


    /**
     * Each bean gets its own try, so a DbException on one is printed and the loop carries on. For
     * example, five beans with the third failing still leave the other four written.
     */
    public void saveAll(List<ImageCarouselBean> imageCarouselBeens) {
        for (ImageCarouselBean imageCarouselBeen : imageCarouselBeens) {
            try {
                database.saveOrUpdate(imageCarouselBeen);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }
}
