/*
 * Caches the songs of FM channels as Song rows in the logged-in user's database, grouped by the
 * fmid column. getInstance refreshes the per-user database on each call and keeps the context from
 * the first one. Reads and save print any DbException and go on, while deleteById lets it reach
 * the caller.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.basebean.Song;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class FmSongDao extends UserDatabaseProvider {
    private static FmSongDao instance;
    private Database database;
    private Context context;

    public FmSongDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(this.context);
    }

    public static FmSongDao getInstance(Context context) {
        if (instance == null) {
            synchronized (FmSongDao.class) {
                if (instance == null) {
                    instance = new FmSongDao(context);
                }
            }
        }
        instance.database = instance.getUserDatabase(instance.context);
        return instance;
    }

    /**
     * Returns an empty list rather than null when the channel has no songs or the query fails. For
     * example, fmid 3 with no rows gives an empty ArrayList.
     */
    public List<Song> findByFmid(int fmid) {
        List<Song> songs = new ArrayList<Song>();
        try {
            songs = database.findAll(Selector.from(Song.class).where("fmid", "=", fmid));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (songs == null || songs.size() <= 0) {
            return new ArrayList<Song>();
        }
        return songs;
    }


    /**
     * Errors are printed and dropped, so the caller cannot tell whether the row was written.
     */
    public void save(Song song) {
        try {
            database.save(song);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up by the id column; a DbException is printed and reported as false, just like a
     * missing row.
     */
    public boolean exists(Long songId) {
        Song song = null;
        try {
            if (song == null) {
                song = database.findFirst(Selector.from(Song.class).where("id", "=", songId));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (song != null) {
            return true;
        }
        return false;
    }
    /**
     * Deletes the rows whose id matches; failures propagate.
     */
    public void deleteById(int songId) throws DbException
    {
        database.delete(Song.class,WhereBuilder.create("id","=",songId));
    }
}
