// Stand-in for Netroid's DiskCache: volley's disk cache.
package com.duowan.mobile.netroid.cache;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class DiskCache extends DiskBasedCache {

	public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
		super(rootDirectory, maxCacheSizeInBytes);
	}
}
