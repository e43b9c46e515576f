// Stand-in for Netroid's Listener: hears about a request or download on the main thread.
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

	public void onPreExecute() {
	}

	public abstract void onSuccess(T response);

	public void onError(NetroidError error) {
	}

	public void onCancel() {
	}

	public void onFinish() {
	}

	/** Download progress in bytes; fileSize is -1 while unknown. */
	public void onProgressChange(long fileSize, long downloadedSize) {
	}
}
