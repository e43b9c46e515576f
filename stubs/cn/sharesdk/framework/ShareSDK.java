// Stand-in for ShareSDK's ShareSDK: no share service here; hands out one Platform per name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}
}
