// Stand-in for xUtils 2's HttpUtils: sends a request over HttpURLConnection and reports on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	/**
	 * Returns nothing, unlike xUtils 2, whose send returns an HttpHandler that can cancel the
	 * request; here nothing stops a request once it is queued.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<T> callBack) {
		final RequestParams p = params == null ? new RequestParams() : params;
		final String target = p.appendQuery(url);
		callBack.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.setRequestMethod(method.name());
					for (Map.Entry<String, String> h : p.getHeaders().entrySet()) {
						conn.setRequestProperty(h.getKey(), h.getValue());
					}
					HttpEntity entity = p.getEntity();
					if (entity != null) {
						Header type = entity.getContentType();
						if (type != null && conn.getRequestProperty("Content-Type") == null) {
							conn.setRequestProperty("Content-Type", type.getValue());
						}
						conn.setDoOutput(true);
						OutputStream out = conn.getOutputStream();
						entity.writeTo(out);
						out.close();
					}
					final int code = conn.getResponseCode();
					final String body = code < 300 ? read(conn.getInputStream()) : null;
					final String message = conn.getResponseMessage();
					conn.disconnect();
					HANDLER.post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							if (code < 300) {
								callBack.onSuccess(new ResponseInfo<T>(code, (T) body));
							} else {
								callBack.onFailure(new HttpException(code, message), message);
							}
						}
					});
				} catch (final IOException e) {
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				}
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
