/*
 * Click handler for a downloaded-song row: it deletes the song's record from both song tables,
 * deletes its file, then drops it from the adapter's list at the stored position and redraws the
 * list.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.SongDao;
import com.prilabex.app.utils.FileUtils;

import yohyow.andrIoLib.db.DbException;

/**
 * 删除已下载的歌曲：数据库记录和文件
 */
class RemoveSongClickListener implements View.OnClickListener {

    final DownloadedMusicAdapter adapter;
    final Song song;
    final int position;

    RemoveSongClickListener(DownloadedMusicAdapter adapter, Song song, int position) {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A database failure is only logged; the file and the list entry are still removed below.
        try {
            SongDao.getInstance(adapter.mContext).deleteById(Integer.parseInt(song.getId() + ""));
            DownloadedSongDao.getInstance(adapter.mContext).deleteById(Integer.parseInt(song.getId() + ""));
        } catch (DbException e) {
            e.printStackTrace();
        }
        FileUtils.deleteFile(song.getLocal_path());
        // Removal is by index, so position must still match the song's place in songList when the
        // click happens.
        adapter.songList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
