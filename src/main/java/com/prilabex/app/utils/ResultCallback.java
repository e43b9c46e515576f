/*
 * The single callback through which SongListLoader reports whether loading succeeded.
 */
package com.prilabex.app.utils;

public interface ResultCallback {
	void isSuccess(boolean isSuccess);
}
