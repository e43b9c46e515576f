/*
 * Runnable that queues a list of songs for download. It marks the current menu as downloaded in
 * the database, adds each song through addDownloadMenu and empties the list. It then posts a toast
 * through FmDetail's handler and resumes the download manager.
 */
package com.prilabex.app.activity;

import com.prilabex.app.R;
import com.prilabex.app.db.MusicMenuListDao;
import com.prilabex.app.model.NetSong;
import com.prilabex.app.utils.ToastUtil;

import java.util.Iterator;
import java.util.List;

import yohyow.andrIoLib.db.DbException;

class FmDetailDownloadTask
    implements Runnable
{

    FmDetailDownloadTask(FmDetail fmdetail, List list)
    {
        outer = fmdetail;
        downloadMusicList = list;
    }

    @Override
    public void run()
    {
        if(downloadMusicList == null || downloadMusicList.size() == 0)
            return;
        MusicMenuListDao musicmenulistdao = MusicMenuListDao.getInstance(outer);
        // The menu with id -10 is never written back to the database, and a failed update is only
        // logged, so queuing still goes ahead.
        if(outer.musicMenu != null && outer.musicMenu.getMusicmenuid() != -10L)
        {
            try
            {
                outer.musicMenu.setDownload("true");
                musicmenulistdao.update(outer.musicMenu);
            }
            catch(DbException dbexception)
            {
                dbexception.printStackTrace();
            }
        }
        for(Iterator iterator = downloadMusicList.iterator(); iterator.hasNext(); outer.addDownloadMenu((NetSong)iterator.next()));
        downloadMusicList.clear();
        // Posting through the handler shows the toast on that handler's thread, not on the one
        // running this task.
        outer.handler.post(new Runnable() {

            @Override
            public void run()
            {
                ToastUtil.showCentered(outer, outer.getResources().getString(R.string.string_fm_add_download));
            }
        }
);
        outer.downloadManager.resumeDownload();
    }

    final FmDetail outer;
    final List downloadMusicList;
}
