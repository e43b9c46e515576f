/*
 * Background work after the clear confirmation: deletes from SongDao every song id that
 * DownloadedSongDao lists. If write-storage permission is granted it then calls the fragment's
 * startWriteStorage; otherwise it requests that permission instead.
 */
package com.prilabex.app.Fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.SongDao;

import java.util.List;

import yohyow.andrIoLib.db.DbException;

class ClearCacheTask implements Runnable {
    final ClearCacheConfirmListener confirmListener;
    ClearCacheTask(ClearCacheConfirmListener clearCacheConfirmListener) {
        confirmListener = clearCacheConfirmListener;
    }

    @Override
    public void run() {
        try{
            List<Song> songs = DownloadedSongDao.getInstance(confirmListener.owner.fragment.activity).findAll();
            if(songs.size()>0){
                for(int i=0;i<songs.size();i++){
                    try {
                        // The id is turned into a string and parsed as an int; a parse or database
                        // error for one song is printed and the loop goes on to the next song.
                        SongDao.getInstance(confirmListener.owner.fragment.activity).deleteById(Integer.parseInt(""+songs.get(i).getId()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            if(ContextCompat.checkSelfPermission(confirmListener.owner.fragment.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                // Request code 4 identifies this request in the permission result; returning here
                // means startWriteStorage is not called on this run.
                ActivityCompat.requestPermissions(confirmListener.owner.fragment.activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},4
                );
                return;
            }
            confirmListener.owner.fragment.startWriteStorage();
        }catch (Exception e){

        }
    }
}
