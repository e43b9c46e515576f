/*
 * Bare server reply holding only a response code and a message, kept as plain strings with no
 * parsing or validation. Both are null until set.
 */
package com.prilabex.app.basebean;

import java.io.Serializable;

/**
 * 请求返回结果
 */
public class RequestReturnBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String respcode;
	private String respinfo;

	public String getRespcode() {
		return respcode;
	}

	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	public String getRespinfo() {
		return respinfo;
	}

	public void setRespinfo(String respinfo) {
		this.respinfo = respinfo;
	}
}
