/*
 * Dispatches the activity's messages by code. Codes 1, 2 and 4 show what remains towards a time,
 * calorie or distance goal and update the circular progress; code 3 updates only the progress.
 * Code 3005 loads a stored song list, 10011 starts the workout and 10012 starts playback on first
 * run. Each progress case casts message.obj to a fixed boxed type and throws on any other.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilabex.app.db.MusicMenuDao;
import com.prilabex.app.db.SongDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.SpeechUtil;
import com.prilabex.app.utils.SportSettings;

import java.util.ArrayList;
import java.util.List;

class SportindoomActivityProgressHandler extends Handler {
    final SportindoomActivity activity;

    SportindoomActivityProgressHandler(SportindoomActivity sportindoomactivity)
    {
        this.activity = sportindoomactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
        {
            // remaining time towards the time goal
            long l = ((Long)message.obj).longValue();
            activity.mTextView_sy_mubiao.setText(activity.showTimeCount1(SportSettings.getTargetTimeMillis() - l));
            // The unit is picked from the remaining time, where 0x36ee80 is 3,600,000 ms (one
            // hour) and 0xea60 is 60,000 ms (one minute). Example: a 1,800,000 target with 600,000
            // elapsed leaves 1,200,000, which falls in the minute band and shows "m". A negative
            // remainder falls through to "s".
            if(SportSettings.getTargetTimeMillis() - l >= 0x36ee80L)
                activity.mTextView_sy_mubiao_danwei.setText("h");
            else
            if(0xea60L <= SportSettings.getTargetTimeMillis() - l && SportSettings.getTargetTimeMillis() - l < 0x36ee80L)
                activity.mTextView_sy_mubiao_danwei.setText("m");
            else
                activity.mTextView_sy_mubiao_danwei.setText("s");
            // Progress is recomputed from the clock, startTime and indexaaa rather than from the
            // message value, so it can lag or lead the displayed remainder slightly.
            activity.pro = activity.setPress(new Object[] {
                System.currentTimeMillis() - activity.startTime + activity.indexaaa, SportSettings.getTargetTimeMillis()
            });
            activity.mCircleLoadProgress.setProgress(activity.pro);
            break;
        }
        case 2:
        {
            // remaining calories towards the calorie goal
            double d1 = ((Double)message.obj).doubleValue();
            // The remainder goes negative once the calorie goal is passed, because nothing clamps
            // it here.
            activity.mTextView_sy_mubiao.setText((new StringBuilder(String.valueOf(activity.formatDouble(SportSettings.getTargetCalories() - d1)))).toString());
            activity.mTextView_sy_mubiao_danwei.setText("\u5927\u5361");
            activity.pro = activity.setPress(new Object[] {
                d1, SportSettings.getTargetCalories()
            });
            activity.mCircleLoadProgress.setProgress(activity.pro);
            break;
        }
        case 3:
        {
            double d3 = ((Double)message.obj).doubleValue();
            activity.pro = activity.setPress(d3, 400);
            activity.mCircleLoadProgress.setProgress(activity.pro);
            break;
        }
        case 4:
        {
            // remaining distance towards the distance goal
            double d2 = ((Double)message.obj).doubleValue();
            // Once the distance goal is passed nothing updates, so the last remaining value and
            // progress stay on screen.
            if(SportSettings.getTargetDistanceKm() - d2 >= 0.0D)
            {
                activity.mTextView_sy_mubiao.setText((new StringBuilder(String.valueOf(SportSettings.getTargetDistanceKm() - d2))).toString());
                activity.mTextView_sy_mubiao_danwei.setText("km");
                activity.pro = activity.setPress(new Object[] {
                    d2, SportSettings.getTargetDistanceKm()
                });
                activity.mCircleLoadProgress.setProgress(activity.pro);
            }
            break;
        }
        case 3005:
        {
            // load the songs of the first stored menu that has any
            ArrayList arraylist = new ArrayList();
            // Walks the stored menus in order and takes the songs of the first one whose query
            // returns non-null. A non-null but empty list also ends the search.
            List list = MusicMenuDao.getInstance(activity).queryAll();
            if(list != null && list.size() > 0)
            {
                for(int i = 0; i < list.size(); i++)
                    if(SongDao.getInstance(activity).queryByMenuId(((MusicMenu)list.get(i)).getMusicmenuid()) != null)
                    {
                        activity.songlist = SongDao.getInstance(activity).queryByMenuId(((MusicMenu)list.get(i)).getMusicmenuid());
                        break;
                    }

            }
            // If no menu matched, songlist keeps its earlier value, and initData runs only for a
            // non-empty list.
            if(activity.songlist != null && activity.songlist.size() > 0)
                activity.initData();
            break;
        }
        case 10011:
        {
            if(activity.iv_anim_sport != null)
                activity.iv_anim_sport.setVisibility(View.INVISIBLE);
            activity.UpOrDown(activity.mView_Down);
            SpeechUtil.getInstance(activity).speak("\u8FD0\u52A8\u5F00\u59CB\u4E86,\u52A8\u8D77\u6765\u5427\u3002");
            // startTime is reset just before setTime, so elapsed time counts from this message,
            // with indexaaa added on top by the tick and progress code.
            activity.startTime = System.currentTimeMillis();
            activity.setTime();
            break;
        }
        case 10012:
        {
            activity.isFirstRun = 1;
            // Requires songlist to hold at least one song, since get(0) throws on a null or empty
            // list.
            if(!activity.mediaPlayerManager.hasPlaying())
                activity.mediaPlayerManager.player(activity.songlist.get(0).getId(), 0, null);
            break;
        }
        default:
            break;
        }
    }
}
