// Stand-in for Netroid's NetroidError: a failed request or download.
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {

	public NetroidError(String message) {
		super(message);
	}

	public NetroidError(Throwable cause) {
		super(cause);
	}
}
