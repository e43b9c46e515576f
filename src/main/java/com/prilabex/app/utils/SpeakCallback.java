/*
 * SpeechUtil.speak calls these when one spoken text starts and ends.
 */
package com.prilabex.app.utils;

/**
 * 语音播报开始、结束的回调
 */
public interface SpeakCallback {

	void onSpeakingStartCallBack();

	void onSpeakingCompleteCallBack();
}
