/*
 * Opens a greenDAO session on a database with the fixed name music_db and uses it to look up saved
 * songs. Any entry whose local file is gone gets dropped. The session is built once in the private
 * constructor and shared through getInstance, which ignores the context on later calls. Both
 * lookups check each Song's local_path on disk and delete the row by key when the file is missing,
 * so reading also prunes the table.
 */
package com.prilabex.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prilabex.app.basebean.DaoMaster;
import com.prilabex.app.basebean.DaoSession;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.basebean.SongDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.List;

import yohyow.andrIoLib.db.Database;

public class GreenDaoManager extends UserDatabaseProvider {
    private static GreenDaoManager instance;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private Database userDatabase;

    private GreenDaoManager(Context context) {
        userDatabase = getUserDatabase(context);
        // This file name does not depend on the logged-in user, unlike the databases from
        // getUserDatabase.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "music_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Song findByNetId(long net_id) {
        QueryBuilder<Song> builder = daoSession.getSongDao().queryBuilder();
        builder.where(SongDao.Properties.Net_id.eq(net_id));
        List<Song> songs = builder.list();
        // Only the first match is checked. If its file is missing, that row is deleted and null is
        // returned, even when later matches exist.
        if (songs != null && songs.size() > 0) {
            Song song = songs.get(0);
            if (new File(song.getLocal_path()).exists()) {
                return song;
            } else {
                daoSession.getSongDao().deleteByKey(song.getId());
            }
        }
        return null;
    }

    public List<Song> findAll() {
        List<Song> songs = daoSession.getSongDao().loadAll();
        // An index loop is used so a removal can step back. With [A missing, B]: at i=0, A is
        // removed and i becomes -1, the loop's i++ brings it back to 0, and that index now holds
        // B.
        for (int i=0;i<songs.size();i++) {
            Song song = songs.get(i);
            if (!new File(song.getLocal_path()).exists()) {
                daoSession.getSongDao().deleteByKey(song.getId());
                songs.remove(song);
                i--;
            }
        }
        return songs;
    }
}
