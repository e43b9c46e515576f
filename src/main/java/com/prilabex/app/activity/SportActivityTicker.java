/*
 * Drives the once-per-second sampling loop of a sport session. While ispuse is true, each run does
 * several things. It computes the elapsed time and appends the current metric samples to the
 * activity's lists. It averages step rate and pace through their queues. It posts updates to
 * sportHandler and mHandler, and it reposts itself at the next whole second. When ispuse is false
 * it only copies tempTimelong into indexaaa and does not repost, so ticking stays stopped until
 * mTicker is posted again.
 */
package com.prilabex.app.activity;

import android.os.Message;
import android.os.SystemClock;

import com.prilabex.app.utils.LogUtil;

class SportActivityTicker implements Runnable {
    final SportActivity activity;

    SportActivityTicker(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.ispuse) {
            // Elapsed time is the wall-clock time since startTime plus the offset indexaaa.
            this.activity.content = this.activity.showTimeCount(System.currentTimeMillis() - this.activity.startTime + this.activity.indexaaa);
            this.activity.text04_1.setText(this.activity.content);
            this.activity.long_index_lay_timetext.setText(this.activity.content);
            // The 1013 message carrying the elapsed text is built here but sent only after the
            // next tick has been scheduled.
            final Message obtainMessage = this.activity.sportHandler.obtainMessage(1013);
            obtainMessage.obj = this.activity.content;
            this.activity.speed_list.add(Double.valueOf(this.activity.speed));
            this.activity.pingjun_speed_list.add(Double.valueOf(this.activity.speedAverage));
            this.activity.temp_list.add(Double.valueOf(this.activity.temperature));
            // A tick without a new step-rate reading pushes 0, so the queue average falls while no
            // readings arrive. Clearing the flag afterwards makes each reading count once.
            if (this.activity.mIsHasNewStepRate) {
                this.activity.mStepRateQueue.push(Integer.valueOf(this.activity.stepRate));
            }
            else {
                this.activity.mStepRateQueue.push(Integer.valueOf(0));
            }
            this.activity.setStepRate(this.activity.getStepRateAvg());
            this.activity.mIsHasNewStepRate = false;
            LogUtil.debug("\u91c7\u96c6\u6b65\u9891\u5927\u5c0f>>" + this.activity.mStepRateQueue.getItems().size() + " \u5e73\u5747\u6b65\u9891>>" + this.activity.stepRate + "  mIsHasNewStepRate=" + this.activity.mIsHasNewStepRate);
            this.activity.sportHandler.obtainMessage(10001, this.activity.stepRate, 0).sendToTarget();
            this.activity.step_rate_list.add(Integer.valueOf(this.activity.stepRate));
            this.activity.rate_list.add(Integer.valueOf(this.activity.heartRate));
            this.activity.max_speed_list.add(Double.valueOf(this.activity.maxspeed));
            double max = 0.0;
            // The per-tick distance is mDistance scaled by 0.001 minus the previous tick's scaled
            // value. With mDistance 1250 and mTempDistance 1.24, the pushed sample is 0.01; a zero
            // or negative change pushes 0.
            final double distanceDelta = this.activity.mDistance * 0.001 - this.activity.mTempDistance;
            if (!(distanceDelta <= 0.0)) {
                max = distanceDelta;
            }
            this.activity.mPeisuQueue.push(Double.valueOf(max));
            this.activity.setPspeed(this.activity.getPeisuAvg());
            LogUtil.debug("\u8ddd\u79bb" + this.activity.mDistance + " \u914d\u901f >>" + this.activity.pspeed + " \u4e34\u65f6\u8ddd\u79bb>>" + max);
            if (this.activity.ispuse) {
                this.activity.sportHandler.obtainMessage(1011, Double.valueOf(this.activity.pspeed)).sendToTarget();
                this.activity.pei_speed_list.add(Double.valueOf(this.activity.pspeed));
            }
            // This is stored after the pace step, so the next tick's difference covers exactly one
            // tick.
            this.activity.mTempDistance = this.activity.mDistance * 0.001;
            this.activity.dance_list.add(Double.valueOf(this.activity.formatDouble(this.activity.mTempDistance)));
            this.activity.kaluri_list.add(Double.valueOf(this.activity.calorie));
            this.activity.step_list.add(Integer.valueOf(this.activity.step));
            if (this.activity.spu.isVoiceEnabled()) {
                this.activity.voice_play();
            }
            // schedule the next tick on the next full second
            final long uptimeMillis = SystemClock.uptimeMillis();
            // With uptime 12345 the delay is 655, so the tick lands at 13000. At exactly 13000 the
            // next tick goes to 14000, so the delay is never zero.
            this.activity.stepTimeHandler.postAtTime(this.activity.mTicker, uptimeMillis + (1000L - uptimeMillis % 1000L));
            this.activity.sportHandler.sendMessage(obtainMessage);
            // This runs only for the mubiao_time target and while the elapsed time has not passed
            // that target. The elapsed value goes into obj as a boxed Long.
            if (this.activity.spu.getTargetType().equals("mubiao_time") && System.currentTimeMillis() - this.activity.startTime + this.activity.indexaaa <= this.activity.spu.getTargetTimeMillis()) {
                final Message obtainMessage2 = this.activity.mHandler.obtainMessage(1);
                obtainMessage2.obj = System.currentTimeMillis() - this.activity.startTime + this.activity.indexaaa;
                this.activity.mHandler.sendMessage(obtainMessage2);
            }
        }
        else {
            this.activity.indexaaa = this.activity.tempTimelong;
        }
    }
}
