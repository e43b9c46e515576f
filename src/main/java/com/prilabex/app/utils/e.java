package com.prilabex.app.utils;

import java.sql.Timestamp;

/**
 * 时间戳
 */
public class e {

	public static Timestamp a(long millis) {
		return new Timestamp(millis);
	}
}
