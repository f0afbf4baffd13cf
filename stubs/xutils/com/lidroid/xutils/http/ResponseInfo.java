/* Stand-in for xUtils' ResponseInfo, written for this app: the response body. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public T result;
}
