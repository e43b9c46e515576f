/*
 * Updates the sport screen's target-progress display and runs start-of-session steps, chosen by
 * message code. Codes 1, 2 and 4 show the remaining time, calorie or kilometre target with its
 * unit and feed setPress to drive the circular progress view. Code 3 stores the distance and
 * scores it against 500. Codes 10011 and 10012 hide the start animation, speak a phrase and start
 * the first song. Code 3005 loads a song list from the local database.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prilabex.app.db.MusicMenuDao;
import com.prilabex.app.db.SongDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.SpeechUtil;

import java.util.ArrayList;
import java.util.List;

class SportActivityTargetHandler extends Handler {
    final SportActivity activity;

    SportActivityTargetHandler(final SportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
             case 1: {
                // obj must be a boxed Long here, and a Double in codes 2, 3 and 4, or the cast
                // throws ClassCastException.
                final long timeMillis = (long)msg.obj;
                this.activity.mTextView_sy_mubiao.setText(this.activity.showTimeCount1(this.activity.spu.getTargetTimeMillis() - timeMillis));
                // The unit follows the remaining milliseconds: 5400000 gives h, 90000 gives m and
                // 45000 gives s.
                if (this.activity.spu.getTargetTimeMillis() - timeMillis >= 3600000L) {
                    this.activity.mTextView_sy_mubiao_danwei.setText("h");
                }
                else if (60000L > this.activity.spu.getTargetTimeMillis() - timeMillis) {
                    this.activity.mTextView_sy_mubiao_danwei.setText("s");
                }
                else if (this.activity.spu.getTargetTimeMillis() - timeMillis < 3600000L) {
                    this.activity.mTextView_sy_mubiao_danwei.setText("m");
                }
                else {
                    this.activity.mTextView_sy_mubiao_danwei.setText("s");
                }
                final Object[] timeArray = { null, null };
                // Progress uses the elapsed time recomputed from the clock plus indexaaa, not
                // msg.obj. It is paired with the target as setPress's two-element input.
                timeArray[0] = System.currentTimeMillis() - this.activity.startTime + this.activity.indexaaa;
                timeArray[1] = this.activity.spu.getTargetTimeMillis();
                this.activity.pro = this.activity.setPress(timeArray);
                this.activity.mCircleLoadProgress.setProgress(this.activity.pro);
                break;
            }
             case 2: {
                final double calories = (double)msg.obj;
                // The remaining calories go through formatDouble, and no lower bound is checked,
                // so the display keeps updating after the target is passed.
                this.activity.mTextView_sy_mubiao.setText(new StringBuilder().append(this.activity.formatDouble(this.activity.spu.getTargetCalories() - calories)).toString());
                this.activity.mTextView_sy_mubiao_danwei.setText("\u5927\u5361");
                final Object[] array = { null, null };
                array[0] = calories;
                array[1] = this.activity.spu.getTargetCalories();
                this.activity.pro = this.activity.setPress(array);
                this.activity.mCircleLoadProgress.setProgress(this.activity.pro);
                break;
            }
             case 3: {
                this.activity.mDistance = (Double)msg.obj;
                // Unlike the other codes, this stores the distance on the activity, where the
                // ticker and the voice report read mDistance.
                this.activity.pro = this.activity.setPress(this.activity.mDistance, 500);
                System.out.println(this.activity.pro);
                this.activity.mCircleLoadProgress.setProgress(this.activity.pro);
                break;
            }
             case 4: {
                final double distance = (double)msg.obj;
                // Nothing updates once the distance passes the target: with target 5.0 and
                // distance 5.2 the difference is -0.2, so the branch is skipped. The remaining
                // value is shown by plain string concatenation, without formatDouble.
                if (this.activity.spu.getTargetDistanceKm() - distance >= 0.0) {
                    this.activity.mTextView_sy_mubiao.setText(this.activity.spu.getTargetDistanceKm() - distance + "");
                    this.activity.mTextView_sy_mubiao_danwei.setText("km");
                    final Object[] array2 = { null, null };
                    array2[0] = distance;
                    array2[1] = this.activity.spu.getTargetDistanceKm();
                    this.activity.pro = this.activity.setPress(array2);
                    System.out.println(this.activity.pro);
                    this.activity.mCircleLoadProgress.setProgress(this.activity.pro);
                    break;
                }
                break;
            }
             case 10011: {
                if (this.activity.iv_anim_sport != null) {
                    this.activity.iv_anim_sport.setVisibility(View.INVISIBLE);
                }
                SpeechUtil.getInstance(this.activity).speak("\u8fd0\u52a8\u5f00\u59cb\u4e86,\u52a8\u8d77\u6765\u5427\u3002");
                this.activity.UpOrDown(this.activity.mView_Down);
                break;
            }
             case 10012: {
                this.activity.isFirstRun = 1;
                // Playback starts only when nothing is already playing. If songlist is null or
                // empty, the lookup throws, the exception is swallowed and no song starts.
                if (!this.activity.mediaPlayerManager.hasPlaying()) {
                    try {
                        this.activity.mediaPlayerManager.player(this.activity.songlist.get(0).getId(), 0, null);
                    }
                    catch (Exception ex) {}
                    break;
                }
                break;
            }
             case 3005: {
                new ArrayList<>();
                final List<MusicMenu> queryAll = MusicMenuDao.getInstance(this.activity).queryAll();
                if (queryAll != null && queryAll.size() > 0) {
                    // The first menu whose song query returns non-null is used, even if that list
                    // is empty, and the scan stops there. The query runs twice for that menu.
                    for (int i = 0; i < queryAll.size(); ++i) {
                        if (SongDao.getInstance(this.activity).queryByMenuId(queryAll.get(i).getMusicmenuid()) != null) {
                            this.activity.songlist = SongDao.getInstance(this.activity).queryByMenuId(queryAll.get(i).getMusicmenuid());
                            break;
                        }
                    }
                }
                // initData runs only when the scan, or an earlier assignment, has left a non-empty
                // songlist.
                if (this.activity.songlist != null && this.activity.songlist.size() > 0) {
                    this.activity.initData();
                    break;
                }
                break;
            }
        }
    }
}
