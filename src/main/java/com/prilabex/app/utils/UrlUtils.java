/*
 * Percent-encodes a whole address, then puts back its separators.
 */
package com.prilabex.app.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地址编码
 */
public class UrlUtils {

	/** 对地址中的中文、空格等编码，保留地址的分隔符 */
	public static String encode(String url, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(url, charset).replace("+", "%20").replace("%3A", ":")
				.replace("%2F", "/").replace("%3F", "?").replace("%3D", "=").replace("%26", "&");
	}
}
