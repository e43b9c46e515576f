/*
 * Handler for FmDetail messages: 801 and 10011 (a fetched song list) end in setData, or defer it
 * through isDataBefRecever until the service connects, and 10001 applies a collect result.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.R;
import com.prilabex.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class FmDetailSongListHandler extends Handler
{
    FmDetailSongListHandler(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 801:
            // When deferred, FmDetailServiceListener later calls setData and clears the flag.
            if(outer.isReceverRegisterFinsh)
                outer.setData();
            else
                outer.isDataBefRecever = true;
            break;

        case 10001:
            String str = String.valueOf(message.obj);
            // The result is compared as text: "1" marks tempCollectOptSongId as collected, "3"
            // cancels it, and any other value changes nothing.
            if(str.equals("1"))
            {
                outer.mMusicServices.addMusicCollect(outer.tempCollectOptSongId);
                outer.mCollect.setImageResource(R.drawable.home_fragment_collected_selector);
            } else
            if(str.equals("3"))
            {
                outer.mMusicServices.cancleMusicCollectBySongId(outer.tempCollectOptSongId);
                outer.mCollect.setImageResource(R.drawable.home_fragment_collect_selector);
            }
            break;

        case 10011:
            List list = (List)message.obj;
            // A non-empty list becomes both netMusicList and canDownList, and each song gets this
            // menu's id as fmid; 12 songs give songTotal 12. An empty list is replaced with a new
            // one plus a network-error toast.
            if(list.size() > 0)
            {
                outer.netMusicList = list;
                outer.canDownList = list;
                outer.songTotal = list.size();
                for(int i = 0; i < outer.netMusicList.size(); i++)
                    outer.netMusicList.get(i).setFmid(outer.musicMenu.getMusicmenuid());

            } else
            {
                outer.netMusicList = new ArrayList();
                ToastUtil.showCentered(outer.getApplicationContext(), outer.getResources().getString(R.string.string_fm_neterror));
            }
            if(outer.isReceverRegisterFinsh)
                outer.setData();
            else
                outer.isDataBefRecever = true;
            break;

        default:
            break;
        }
    }

    final FmDetail outer;
}
