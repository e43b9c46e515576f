// Stand-in for ShareSDK's Platform: one share platform whose sign-in can be removed (logged).
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {
	private final String name;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void removeAccount() {
		Log.i("ShareSDK", "removeAccount " + name);
	}
}
