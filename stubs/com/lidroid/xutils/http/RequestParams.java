// Stand-in for xUtils 2's RequestParams: query parameters, headers and a body for one request.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
	private final List<String[]> queryParams = new ArrayList<String[]>();
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private HttpEntity bodyEntity;

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new String[]{name, value});
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public HttpEntity getEntity() {
		return bodyEntity;
	}

	/** The url with the query parameters added. */
	public String appendQuery(String url) {
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (String[] p : queryParams) {
				sb.append(sep).append(URLEncoder.encode(p[0], "UTF-8")).append('=')
						.append(p[1] == null ? "" : URLEncoder.encode(p[1], "UTF-8"));
				sep = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
