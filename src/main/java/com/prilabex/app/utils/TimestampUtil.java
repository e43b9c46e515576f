/*
 * Wraps epoch milliseconds in a java.sql.Timestamp, unchanged.
 */
package com.prilabex.app.utils;

import java.sql.Timestamp;

/**
 * 时间戳
 */
public class TimestampUtil {

	public static Timestamp timestamp(long millis) {
		return new Timestamp(millis);
	}
}
