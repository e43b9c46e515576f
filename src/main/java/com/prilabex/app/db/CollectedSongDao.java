/*
 * Records which songs have been marked as collected, stored as CollectedSong rows in the logged-in
 * user's own database file. getInstance keeps one shared object but fetches the per-user database
 * again on every call. As a result, save, delete and exists act on whichever user is logged in at
 * that moment.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.basebean.CollectedSong;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class CollectedSongDao extends UserDatabaseProvider {
    private static CollectedSongDao instance;
    private Database database;
    private Context context;

    public CollectedSongDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(this.context);
    }

    public static CollectedSongDao getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the long-lived shared instance does not keep
            // an Activity alive.
            instance = new CollectedSongDao(context.getApplicationContext());
        }
        // Runs on every call, not only the first, because getUserDatabase chooses the file from
        // the user currently logged in. It returns null when no user is set, so callers need a
        // user in place before using this object.
        instance.database = instance.getUserDatabase(instance.context);
        return instance;
    }

    public void save(String userId,String songId) throws DbException {
        CollectedSong collectedSong = new CollectedSong();
        collectedSong.setUserId(userId);
        collectedSong.setSongId(songId);
        database.save(collectedSong);
    }

    public void delete(String userId,String songId) throws DbException {
        // Removes every CollectedSong row whose songId column equals the given songId; a
        // DbException reaches the caller.
        database.delete(CollectedSong.class,WhereBuilder.create("songId","=",songId));
    }

    public boolean exists(String userId,String songId) {
        CollectedSong collectedSong = null;
        try {
            if (collectedSong == null) {
                collectedSong = database.findFirst(Selector.from(CollectedSong.class).where("songId", "=",songId));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (collectedSong != null) {
            return true;
        }
        return false;
    }
}
