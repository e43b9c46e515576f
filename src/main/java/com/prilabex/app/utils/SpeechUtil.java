/*
 * Shared speech helper that forwards to the application's TtsTool.
 */
package com.prilabex.app.utils;

import android.content.Context;

import com.prilabex.app.MyApplication;

import yohyow.com.ttslib.TtsSpeakListener;
import yohyow.com.ttslib.TtsTool;

/**
 * 语音播报（应用的 TtsTool）
 */
public class SpeechUtil {

	private static SpeechUtil instance;
	/**
	 * Read once when the single instance is made, so a later change to MyApplication.mTTSTool is
	 * not seen.
	 */
	private final TtsTool tts = MyApplication.mTTSTool;

	public static synchronized SpeechUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SpeechUtil();
		}
		return instance;
	}

	public void speak(String text) {
		tts.speak(text);
	}

	/**
	 * 播报 text，开始与结束时回调 callback
	 */
	public void speak(String text, final SpeakCallback callback) {
		// Pause events are ignored. callback must not be null, since it is called on start and on
		// finish.
		tts.speak(text, new TtsSpeakListener() {
			@Override
			public void onStartSpeek() {
				callback.onSpeakingStartCallBack();
			}

			@Override
			public void onPauseSpeek() {
			}

			@Override
			public void onFinishSpeek() {
				callback.onSpeakingCompleteCallBack();
			}
		});
	}

	public void stop() {
		tts.stop();
	}
}
