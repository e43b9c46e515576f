// Stand-in for Netroid's HurlStack: volley's HttpURLConnection stack, sending the given User-Agent.
package com.duowan.mobile.netroid.stack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

public class HurlStack extends com.android.volley.toolbox.HurlStack {
	private final String userAgent;

	public HurlStack(String userAgent, SSLSocketFactory sslSocketFactory) {
		super(null, sslSocketFactory);
		this.userAgent = userAgent;
	}

	@Override
	protected HttpURLConnection createConnection(URL url) throws IOException {
		HttpURLConnection connection = super.createConnection(url);
		connection.setRequestProperty("User-Agent", userAgent);
		return connection;
	}
}
