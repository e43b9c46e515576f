/*
 * Builds one spoken status sentence from the formatted pace, distance scaled by 0.001, elapsed
 * time from showTimeCount1 and heart rate, then speaks it through xunFeiSpeaking. It overwrites
 * the activity's shared content field, which the tick task also writes.
 */
package com.prilabex.app.activity;

import com.prilabex.app.view.PaceFormatter;

class SportindoomActivityVoiceReportTask
    implements Runnable
{

    final SportindoomActivity activity;

    SportindoomActivityVoiceReportTask(SportindoomActivity sportindoomactivity)
    {
        activity = sportindoomactivity;
    }

    public void run()
    {
        String text = PaceFormatter.getInstance().format(activity.pspeed, true);
        activity.content = activity.showTimeCount1((System.currentTimeMillis() - activity.startTime) + activity.indexaaa);
        activity.xunFeiSpeaking((new StringBuilder("\u5F53\u524D\u914D\u901F")).append(text).append("\uFF0C\u5DF2\u8FD0\u52A8").append(activity.formatDouble(activity.mDistance * 0.001D)).append("\u516C\u91CC\uFF0C\u7528\u65F6").append(activity.content).append("\uFF0C\u5FC3\u7387\u662F").append(activity.heartRate).append("\u3002").toString());
    }
}
