/* Stand-in for xUtils' HttpException, written for this app: a failed request. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(String message) {
		super(message);
	}
}
