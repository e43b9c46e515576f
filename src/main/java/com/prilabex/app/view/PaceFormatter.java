/*
 * Formats a decimal pace in minutes as speech text or as minutes'seconds'', using whole minutes
 * and rounded seconds.
 */
package com.prilabex.app.view;

/***
 * 配速（分钟/公里，小数）格式化：播报用“5分30秒”，显示用 5'30''
 */
public class PaceFormatter {

	private static final PaceFormatter instance = new PaceFormatter();

	public static PaceFormatter getInstance() {
		return instance;
	}

	public String format(double pace, boolean forSpeech) {
		int minutes = (int) pace;
		// Clamped so that a pace of 5.995 gives 59 seconds rather than 60.
		int seconds = Math.min((int) Math.round((pace - minutes) * 60), 59);
		if (forSpeech) {
			return minutes + "分" + seconds + "秒";
		}
		return minutes + "'" + (seconds < 10 ? "0" : "") + seconds + "''";
	}
}
