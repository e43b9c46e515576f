/*
 * Workout tick. While ispuse is set, it computes elapsed time, pushes it to the handlers and text
 * views, and updates calories, average speed, step rate and pace. It then appends a sample to each
 * history list and posts mTicker at the next whole second. When ispuse is clear, it saves
 * tempTimelong into indexaaa and posts nothing, so the chain stops there.
 */
package com.prilabex.app.activity;

import android.os.Message;
import android.os.SystemClock;

import com.prilabex.app.utils.SportSettings;
import com.prilabex.app.utils.LogUtil;

class SportindoomActivityTickTask implements Runnable {
    final SportindoomActivity activity;

    SportindoomActivityTickTask(SportindoomActivity sportindoomactivity)
    {
        this.activity = sportindoomactivity;
    }

    public void run()
    {
        if(activity.ispuse)
        {
            // Elapsed time is the wall-clock span since startTime plus indexaaa, the offset saved
            // by the else branch.
            activity.content = activity.showTimeCount((System.currentTimeMillis() - activity.startTime) + activity.indexaaa);
            Message message = activity.sportHandler.obtainMessage(1013);
            message.obj = activity.content;
            activity.sportHandler.sendMessage(message);
            if(SportSettings.isVoiceEnabled())
                activity.voice_play();
            // The time-goal update goes to mHandler only until elapsed time passes the target,
            // after which the remaining-time display stops changing.
            if(SportSettings.getTargetType().equals("mubiao_time") && (System.currentTimeMillis() - activity.startTime) + activity.indexaaa <= SportSettings.getTargetTimeMillis())
            {
                Message message1 = activity.mHandler.obtainMessage(1);
                message1.obj = Long.valueOf((System.currentTimeMillis() - activity.startTime) + activity.indexaaa);
                activity.mHandler.sendMessage(message1);
            }
            activity.text04_1.setText(activity.content);
            activity.long_index_lay_timetext.setText(activity.content);
            // schedule the next tick at the next full second
            long l = SystemClock.uptimeMillis();
            // Aligns the next tick to a whole second of uptime: at 12,345 ms, 1000 - 345 = 655
            // gives a tick at 13,000, while a time exactly on a boundary waits a full 1000 ms.
            long l1 = 1000L - l % 1000L;
            activity.stepTimeHandler.postAtTime(activity.mTicker, l + l1);
            if(activity.mDistance > 0.0D)
            {
                // Calories scale linearly with mDistance and weithe, and nothing is computed until
                // some distance is recorded.
                activity.mCalories = activity.weithe * 1.036D * activity.mDistance * 0.001D;
                if(activity.mCalories > 0.0D)
                    activity.onCalorie(activity.formatDouble(activity.mCalories));
                long l2 = activity.tempTimelong / 1000L;
                // The guard makes l2 at least 1 second, which avoids dividing by zero. Example:
                // 500 of distance over 100,000 ms gives 500 / 100 * 3.6 = 18.
                if(activity.tempTimelong > 1000L)
                {
                    activity.speedAverage = activity.formatDouble1((activity.mDistance / l2) * 3.6D);
                    activity.onPingjunspeed(activity.speedAverage);
                }
            }
            activity.lat_list.add(Double.valueOf(activity.start_lat));
            activity.lon_list.add(Double.valueOf(activity.start_lon));
            activity.speed_list.add(Double.valueOf(activity.speedx));
            activity.pingjun_speed_list.add(Double.valueOf(activity.speedAverage));
            activity.temp_list.add(Double.valueOf(activity.temperature));
            activity.rate_list.add(Integer.valueOf(activity.heartRate));
            activity.max_speed_list.add(Double.valueOf(activity.maxspeed));
            // One value is pushed per tick, and 0 is pushed when no new step rate arrived since
            // the last tick, so gaps pull the average down.
            if(activity.mIsHasNewStepRate)
                activity.mStepQueue.push(Integer.valueOf(activity.stepRate));
            else
                activity.mStepQueue.push(Integer.valueOf(0));
            activity.setStepRate(activity.getStepRateAvg());
            activity.mIsHasNewStepRate = false;
            LogUtil.error((new StringBuilder("\u91C7\u96C6\u6B65\u9891\u5927\u5C0F>>")).append(activity.mStepQueue.getItems().size()).append(" \u5E73\u5747\u6B65\u9891>>").append(activity.stepRate).append("  mIsHasNewStepRate=").append(activity.mIsHasNewStepRate).toString());
            activity.sportHandler.obtainMessage(10001, activity.stepRate, 0).sendToTarget();
            activity.step_rate_list.add(Integer.valueOf(activity.stepRate));
            if(activity.stepRate > 0)
            {
                // Pace is 1000 divided by the step rate, times the step length for the height over
                // 100. Example: rate 100 and length 70 give 10 * 0.7 = 7.0. A rate of zero or a
                // result above 100 becomes 99.99.
                activity.pspeed = activity.formatDouble1((1000D / (double)activity.stepRate) * ((double)activity.getStempLauth(activity.heightpople) / 100D));
                LogUtil.debug((new StringBuilder("stepRate = ")).append(activity.stepRate).append("---stepRate* getStempLauth(heightpople)/ 100===").append((double)activity.stepRate * ((double)activity.getStempLauth(activity.heightpople) / 100D)).toString());
                if(activity.pspeed > 100D)
                    activity.pspeed = 99.99D;
            } else
            {
                activity.pspeed = 99.99D;
            }
            if(activity.ispuse)
            {
                activity.onpeisuspeed(activity.pspeed);
                activity.pei_speed_list.add(Double.valueOf(activity.pspeed));
            }
            // Stores distance scaled by 0.001 together with calories and step count, adding one
            // entry per tick like the lists above.
            activity.dance_list.add(Double.valueOf(activity.mDistance * 0.001D));
            activity.kaluri_list.add(Double.valueOf(activity.calorie));
            activity.step_list.add(Integer.valueOf(activity.step));
        } else
        {
            activity.indexaaa = activity.tempTimelong;
        }
    }
}
