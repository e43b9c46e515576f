package com.prilabex.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.Constants;
import com.prilabex.app.utils.LogUtil;

class FmDetail$MediaPlayerBroadcastReceiver extends BroadcastReceiver
{

    FmDetail$MediaPlayerBroadcastReceiver(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        int i = intent.getIntExtra("flag", -1);
        int j = intent.getIntExtra("playerState", -1);
        if(i == 0)
        {
            String s4 = intent.getStringExtra("albumPic");
            String s = s4;
            if(!TextUtils.isEmpty(s4) && !s4.contains("http://"))
                s = (new StringBuilder()).append(Constants.IP_ADDRESS).append(s4).toString();
            if(outer.mFmBgHead.getDrawable() == null && !TextUtils.isEmpty(s))
            {
                outer.setTouBg(outer.mFmBgHead, intent.getStringExtra("albumPic"));
                outer.setBg(outer.mFmDetailBg, s);
            }
            int k = intent.getIntExtra("currentPosition", 0);
            int k1 = intent.getIntExtra("duration", 0);
            if(k <= 0)
            {
                outer.mRoundProgressBar2.setProgress(0);
                DataLoadingProgressDialog.showProgressDialog(outer);
            } else
            {
                outer.mRoundProgressBar2.setMax(k1);
                outer.mRoundProgressBar2.setProgress(k);
                DataLoadingProgressDialog.unShowProgressDialog();
            }
            outer.updateSongCollectState(outer.musicId);
            outer.updateSongItemList();
        } else
        if(i == 1)
        {
            outer.mSongName.setText(intent.getStringExtra("title"));
            outer.mSongName.setFocusable(true);
            outer.mSongName.requestFocus();
            outer.mSongAuthor.setText(intent.getStringExtra("artist"));
            outer.mSongBpm.setText(intent.getStringExtra("bpm"));
            outer.musicId = intent.getStringExtra("musicId");
            int l = intent.getIntExtra("duration", 0);
            int i1 = intent.getIntExtra("currentPosition", 0);
            outer.musicId = intent.getStringExtra("musicId");
            if(i1 <= 0)
            {
                DataLoadingProgressDialog.showProgressDialog(outer);
                outer.mRoundProgressBar2.setProgress(0);
            } else
            {
                outer.mRoundProgressBar2.setMax(l);
                outer.mRoundProgressBar2.setProgress(i1);
                DataLoadingProgressDialog.unShowProgressDialog();
            }
            outer.updateSongCollectState(outer.musicId);
            outer.updateSongItemList();
            String s3 = intent.getStringExtra("albumPic");
            String s1;
            if(!TextUtils.isEmpty(s3) && !s3.contains("http://"))
                s1 = (new StringBuilder()).append(Constants.IP_ADDRESS).append(s3).toString();
            else
                s1 = s3;
            String s2 = intent.getStringExtra("albumPic");
            outer.setTouBg(outer.mFmBgHead, s2);
            outer.setBg(outer.mFmDetailBg, s1);
        } else
        if(i == 2)
        {
            LogUtil.debug("===FLAG_INIT==2");
            intent.getIntExtra("currentPosition", 0);
            intent.getIntExtra("duration", 0);
            outer.mSongName.setText(intent.getStringExtra("title"));
            outer.mSongName.setFocusable(true);
            outer.mSongName.requestFocus();
            outer.mSongAuthor.setText(intent.getStringExtra("artist"));
            outer.mSongBpm.setText(intent.getStringExtra("bpm"));
            outer.musicId = intent.getStringExtra("musicId");
            outer.updateSongCollectState(outer.musicId);
            if(j == 3 || j == 4 || j == 1)
                outer.mPlayOrPause.setImageResource(0x7f0201ac);
            else
                outer.mPlayOrPause.setImageResource(0x7f0201b1);
        } else
        if(i == 1210)
        {
            if(j == 3 || j == 4 || j == 1)
                outer.mPlayOrPause.setImageResource(0x7f0201ac);
            else
                outer.mPlayOrPause.setImageResource(0x7f0201b1);
        } else
        if(i == 3)
        {
            LogUtil.debug("===FLAG_LIST==3");
            outer.updateSongItemList();
        } else
        if(i != 4)
            if(i == 6)
            {
                outer.mSongName.setText(intent.getStringExtra("title"));
                outer.mSongName.setFocusable(true);
                outer.mSongName.requestFocus();
                outer.mSongAuthor.setText(intent.getStringExtra("artist"));
                outer.mSongBpm.setText(intent.getStringExtra("bpm"));
                int j1 = intent.getIntExtra("duration", 0);
                int k2 = intent.getIntExtra("currentPosition", 0);
                outer.updateSongItemList();
                if(k2 <= 0)
                {
                    outer.mRoundProgressBar2.setProgress(0);
                    DataLoadingProgressDialog.showProgressDialog(outer);
                } else
                {
                    outer.mRoundProgressBar2.setMax(j1);
                    outer.mRoundProgressBar2.setProgress(k2);
                    DataLoadingProgressDialog.unShowProgressDialog();
                }
                outer.mCollect.setImageResource(0x7f02039b);
            } else
            if(j == 3)
                outer.mPlayOrPause.setImageResource(0x7f0201ac);
            else
            if(j == 2)
                outer.mPlayOrPause.setImageResource(0x7f0201b1);
    }

    final FmDetail outer;
}
