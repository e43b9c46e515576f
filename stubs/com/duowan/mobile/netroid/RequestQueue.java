// Stand-in for Netroid's RequestQueue: the served volley queue.
package com.duowan.mobile.netroid;

import com.android.volley.Network;
import com.duowan.mobile.netroid.cache.DiskCache;

public class RequestQueue extends com.android.volley.RequestQueue {

	public RequestQueue(Network network, int threadPoolSize, DiskCache cache) {
		super(cache, network, threadPoolSize);
	}
}
