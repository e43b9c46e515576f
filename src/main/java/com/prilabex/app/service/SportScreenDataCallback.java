/*
 * Lets screens that need only the number take heart-rate events: the default method drops the show
 * flag and forwards the value.
 */
package com.prilabex.app.service;

/**
 * 旧版运动页的运动数据回调：心率只收数值，另有语音键与退出
 */
public interface SportScreenDataCallback extends SportDataCallback {

	void onHeartRateChange(int heartRate);

	void onPlayVoice();

	void createExitApp();

	@Override
	default void onHeartRateChange(boolean show, int heartRate) {
		onHeartRateChange(heartRate);
	}
}
