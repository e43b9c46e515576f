/*
 * Keeps songs downloaded for offline play as DownloadedSong rows in the logged-in user's database,
 * with lookups by row id or by fmid, single inserts and deletes. Each getInstance call swaps in
 * the current user's database, so the shared object follows account changes. Every method except
 * deleteById catches DbException and only prints it, so a failed query reads the same as finding
 * no rows.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.basebean.DownloadedSong;
import com.prilabex.app.basebean.Song;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class DownloadedSongDao extends UserDatabaseProvider {
    private static DownloadedSongDao instance;
    private Database database;
    private Context context;

    public DownloadedSongDao(Context context) {
        this.context = context;
        this.database = getUserDatabase(this.context);
    }

    public static DownloadedSongDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadedSongDao.class) {
                if (instance == null) {
                    instance = new DownloadedSongDao(context);
                }
            }
        }
        // Runs even when the instance already exists; the context used is always the one given on
        // the first call.
        instance.database = instance.getUserDatabase(instance.context);
        return instance;
    }

    public List<Song> findAll() {
        List<Song> songs = new ArrayList<Song>();
        try {
            songs = database.findAll(Selector.from(DownloadedSong.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returns an empty list, never null, both when the table is empty and when the query
        // throws, so callers can iterate the result directly.
        if (songs == null || songs.size() <= 0) {
            return new ArrayList<Song>();
        }
        return songs;
    }


    public List<Song> findByFmid(int fmid) {
        List<Song> songs = new ArrayList<Song>();
        try {
            songs = database.findAll(Selector.from(DownloadedSong.class).where("fmid", "=", fmid));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Unlike findAll, an empty or failed lookup returns null here, so callers must check for
        // null before iterating.
        if (songs == null || songs.size() <= 0) {
            return null;
        }
        return songs;
    }



    public void save(DownloadedSong song) {
        try {
            database.save(song);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row has this id or when the query throws.
     */
    public DownloadedSong findById(long id) {
        DownloadedSong downloadedSong = null;
        try {
            if (downloadedSong == null) {
                downloadedSong = database.findFirst(Selector.from(DownloadedSong.class).where("id", "=", id));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return downloadedSong;
    }


    /**
     * True only when some row's id equals songId; a query error is printed and reported as false,
     * the same as a missing row.
     */
    public boolean exists(Long songId) {
        DownloadedSong song = null;
        try {
            if (song == null) {
                song = database.findFirst(Selector.from(DownloadedSong.class).where("id", "=", songId));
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
     * Removes every downloaded-song row in the current user's database; errors are only printed.
     */
    public void deleteAll() {
        try {
            database.deleteAll(DownloadedSong.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the id column, and a DbException propagates to the caller.
     */
    public void deleteById(int songId) throws DbException
    {
        database.delete(DownloadedSong.class,WhereBuilder.create("id","=",songId));
    }
}
