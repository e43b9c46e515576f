/*
 * Parses a song-list reply and posts it to resultHandler under
 * MusicServicesImpl.MSG_WHAT_SONG_LIST, with 0 on success and -1 on failure. Non-empty results are
 * first passed to the service's collectNewSongs, and the message carries a non-null list on both
 * paths.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

/** 查询歌曲列表的回调*/
class FmSongListCallback extends ProgressCallback {
    final  MusicServicesImpl service;
    final Handler resultHandler;
    FmSongListCallback(MusicServicesImpl service, Context context, Handler progressHandler, Handler resultHandler) {
        super(context, progressHandler);
        this.service = service;
        this.resultHandler = resultHandler;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {

        List<Song> songs = (List<Song>)musicMenuListResult.listfromJson(Song.class);

        // A null or empty parse is replaced by an empty list, so receivers get a list either way
        // and the service is only called with songs.
        if(songs != null && songs.size() > 0 ) {
            if(songs.size()>0) {
                service.collectNewSongs(songs);
            }
        }else {
            songs = new ArrayList<Song>();
        }
        MessageUtils.sendMessage(resultHandler, MusicServicesImpl.MSG_WHAT_SONG_LIST,0, songs);
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        List<Song> songs = new ArrayList<Song>();
        MessageUtils.sendMessage(resultHandler, MusicServicesImpl.MSG_WHAT_SONG_LIST, -1 ,songs);
    }

}
