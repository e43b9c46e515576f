/*
 * Click handler that deletes one downloaded song in four places: its row in the song table, its
 * audio file on storage, its row in the downloaded table, and its entry in the adapter's songList.
 * It then refreshes the list.
 */
package com.prilabex.app.adapter;

import android.view.View;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.SongDao;
import com.prilabex.app.utils.FileUtils;

import yohyow.andrIoLib.db.DbException;

class DownloadedSongDeleteClickListener implements View.OnClickListener {

    final NewDownloadedMusicAdapter adapter;

    final Song song;
    final int position;

    DownloadedSongDeleteClickListener(NewDownloadedMusicAdapter adapter, Song song, int position) {
        this.adapter = adapter;

        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // The id is turned into text and parsed back to an int. A parse failure or database
            // error here is only logged, and the file and the second table are still cleared.
            SongDao.getInstance(adapter.mContext).deleteById(Integer
                    .parseInt(song.getId() + ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
        //删除sd卡中的音频文件
        FileUtils.deleteFile(song.getLocal_path());
        //从下载数据表中删除记录
        try {
            DownloadedSongDao.getInstance(adapter.mContext).deleteById(Integer
                    .parseInt(song.getId() + ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter.songList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
