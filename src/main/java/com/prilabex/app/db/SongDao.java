/*
 * Process-wide wrapper around the generated song DAO. It is created once and used to save, load,
 * list by menu and delete downloaded songs.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.basebean.Song;

import java.util.List;

import yohyow.andrIoLib.db.DbException;

/**
 * 已下载歌曲表（greenDAO SONG，与 GreenDaoManager 同一数据库）
 */
public class SongDao {
    private static SongDao instance;
    private com.prilabex.app.basebean.SongDao dao;

    private SongDao(Context context) {
        dao = GreenDaoManager.getInstance(context).getDaoSession().getSongDao();
    }

    public static synchronized SongDao getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed on, since the instance lives for the whole
            // process.
            instance = new SongDao(context.getApplicationContext());
        }
        return instance;
    }

    public void save(Song song) {
        // insertOrReplace overwrites a row with the same key instead of failing on a duplicate.
        dao.insertOrReplace(song);
    }

    public Song findById(long id) {
        return dao.load(id);
    }

    /** 歌单下已下载的歌曲，没有时返回 null */
    public List<Song> queryByMenuId(int menuId) {
        List<Song> songs = dao.queryBuilder()
                .where(com.prilabex.app.basebean.SongDao.Properties.Fmid.eq(menuId)).list();
        return songs.size() > 0 ? songs : null;
    }

    public void deleteById(int songId) throws DbException {
        try {
            // Runtime errors from greenDAO are wrapped in the checked DbException that callers
            // already catch.
            dao.deleteByKey((long) songId);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }
}
