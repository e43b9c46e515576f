/*
 * Runs on each TIME_TICK, which arrives once a minute. At minute 0, and only while
 * NewSportActivity.ispuse is true, it speaks the hour and the elapsed sport time through
 * MyApplication.mTTSTool. It sends a flag 7 player broadcast before speaking and a flag 8
 * broadcast when speech finishes.
 */
package com.prilabex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilabex.app.MyApplication;
import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.pullview.util.MathUtils;
import com.prilabex.app.service.SportDataService;

import java.util.Calendar;

import yohyow.com.ttslib.TtsSpeakListener;

/**
 * 分时语音：运动中每到整点播报时间和已运动时长（由AlarmService注册，接收每分钟的TIME_TICK）。
 * 播报前通知运动页暂停音乐（flag 7），播报完恢复（flag 8）。
 */
public class TimeTickerReceiver extends BroadcastReceiver {

	/**
	 * Action of the player broadcast that carries the flag 7 and flag 8 values.
	 */
	static final String PLAYER_ACTION = "com.prilabex.app.service.player.brocast";

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (!Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			return;
		}
		Calendar now = Calendar.getInstance();
		// Skips unless the minute is exactly 0 and NewSportActivity.ispuse is true.
		if (now.get(Calendar.MINUTE) != 0 || !NewSportActivity.ispuse) {
			return;
		}
		String content = "现在时间" + now.get(Calendar.HOUR_OF_DAY) + "点整";
		// tempTimelong is in milliseconds; at 14:00 with 3930000 ms the text becomes
		// "现在时间14点整，已运动1小时5分30秒", and with zero only the time part is spoken.
		if (SportDataService.tempTimelong > 0) {
			content += "，已运动" + MathUtils.getInstance().showTimeCount_s(SportDataService.tempTimelong);
		}
		// The application context is captured for the listener, so the later flag 8 broadcast does
		// not rely on the receiver's short-lived context.
		final Context appContext = context.getApplicationContext();
		appContext.sendBroadcast(new Intent(PLAYER_ACTION).putExtra("flag", 7));
		MyApplication.mTTSTool.speak(content, new TtsSpeakListener() {
			@Override
			public void onStartSpeek() {
			}

			@Override
			public void onPauseSpeek() {
			}

			@Override
			public void onFinishSpeek() {
				// The flag 8 broadcast is sent only from onFinishSpeek; the start and pause
				// callbacks do nothing.
				appContext.sendBroadcast(new Intent(PLAYER_ACTION).putExtra("flag", 8));
			}
		});
	}
}
