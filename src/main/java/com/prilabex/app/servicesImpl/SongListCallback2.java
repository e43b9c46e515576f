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
class SongListCallback2 extends ProgressCallback {
    final  MusicServicesImpl service;
    final Handler handler46;
    SongListCallback2(MusicServicesImpl service, Context context, Handler progressHandler, Handler handler46) {
        super(context, progressHandler);
        this.service = service;
        this.handler46 = handler46;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JsonArrayResultBean musicMenuListResult) {

        List<Song> songs = (List<Song>)musicMenuListResult.listfromJson(Song.class);

        if(songs != null && songs.size() > 0 ) {
            if(songs.size()>0) {
                service.collectNewSongs(songs);
            }
        }else {
            songs = new ArrayList<Song>();
        }
        MessageUtils.sendMessage(handler46, 10011,0, songs);
    }

    @Override
    public void onFailure(JsonArrayResultBean musicMenuListResult) {
        List<Song> songs = new ArrayList<Song>();
        MessageUtils.sendMessage(handler46, 10011, -1 ,songs);
    }

}
