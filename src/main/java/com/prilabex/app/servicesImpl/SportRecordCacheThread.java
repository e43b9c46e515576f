/*
 * Writes the JSON of one sport record to the file cache on its own thread, using the owning
 * callback's key as the cache name.
 */
package com.prilabex.app.servicesImpl;

import com.prilabex.app.utils.FileCache;

class SportRecordCacheThread extends Thread {
	final String json;
	final SportRecordCallback parent;

	SportRecordCacheThread(SportRecordCallback callback, String json) {
		this.parent = callback;
		this.json = json;
	}

	@Override
	public void run() {
		FileCache cache = FileCache.getInstance(parent.service.mContext);
		cache.writeFile(parent.key, json);
	}
}
