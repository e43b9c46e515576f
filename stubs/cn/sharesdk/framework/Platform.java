// Stand-in for ShareSDK's Platform: one share platform whose sign-in can be removed.
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {
	private final String name;
	private boolean accountRemoved;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void removeAccount() {
		accountRemoved = true;
		Log.i("ShareSDK", "removeAccount " + name);
	}

	public boolean isAccountRemoved() {
		return accountRemoved;
	}
}
