/*
 * Writes the JSON of one sport record detail to the file cache on its own thread, named by the
 * owning callback's key.
 */
package com.prilabex.app.servicesImpl;

import com.prilabex.app.utils.FileCache;

class SportRecordDetailCacheThread extends Thread {
	final String json;
	final SportRecordDetailCallback parent;

	SportRecordDetailCacheThread(SportRecordDetailCallback callback, String json) {
		this.parent = callback;
		this.json = json;
	}

	@Override
	public void run() {
		FileCache cache = FileCache.getInstance(parent.service.mContext);
		cache.writeFile(parent.key, json);
	}
}
