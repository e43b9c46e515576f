/*
 * Builds one spoken progress report from the activity's current pace, distance, elapsed time and
 * heart rate, and speaks it through xunFeiSpeaking.
 */
package com.prilabex.app.activity;

import com.prilabex.app.view.PaceFormatter;

class SportActivityVoiceReportTask implements Runnable {
    final SportActivity activity;

    SportActivityVoiceReportTask(final SportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String format = PaceFormatter.getInstance().format(this.activity.pspeed, true);
        // This overwrites the activity's shared content field, which the ticker also writes each
        // second. Distance is mDistance scaled by 0.001 and passed through formatDouble.
        this.activity.content = this.activity.showTimeCount1(System.currentTimeMillis() - this.activity.startTime + this.activity.indexaaa);
        this.activity.xunFeiSpeaking("\u5f53\u524d\u914d\u901f" + format + "\uff0c\u5df2\u8fd0\u52a8" + this.activity.formatDouble(this.activity.mDistance * 0.001) + "\u516c\u91cc\uff0c\u7528\u65f6" + this.activity.content + "\uff0c\u5fc3\u7387\u662f" + this.activity.heartRate + "\u3002");
    }
}
