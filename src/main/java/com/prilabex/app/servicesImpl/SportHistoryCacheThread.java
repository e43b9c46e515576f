/*
 * Writes one page of sport-history JSON to the file cache entry "sportHistory" on its own thread,
 * replacing or appending according to the page counter.
 */
package com.prilabex.app.servicesImpl;

import com.prilabex.app.activity.SportHistoryActivity;
import com.prilabex.app.utils.FileCache;

class SportHistoryCacheThread extends Thread {
	final String json;
	final SportHistoryCallback parent;

	SportHistoryCacheThread(SportHistoryCallback callback, String json) {
		super();
		this.parent = callback;
		this.json = json;
	}

	// The first page replaces the cache, later pages are appended
	@Override
	public void run() {
		FileCache cache = FileCache.getInstance(parent.service.mContext);
		// currentPage is a static field read when this thread runs, not when the page arrived.
		if (SportHistoryActivity.currentPage == 0) {
			cache.writeFile("sportHistory", json);
		} else {
			cache.appendFile("sportHistory", json);
		}

	}
}
