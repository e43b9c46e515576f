// Stand-in for xUtils 2's HttpException: a failed request, with the HTTP status code when there was one.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private int exceptionCode;

	public HttpException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
