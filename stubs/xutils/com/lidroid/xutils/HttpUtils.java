/* Stand-in for xUtils' HttpUtils, written for this app: real HTTP on a worker thread, callbacks on the main thread. */
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpUtils {
	// No cache is kept: the expiries are only stored.
	private static long defaultCacheExpiry;
	private long currentCacheExpiry = defaultCacheExpiry;
	private int timeout = 15000;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configCurrentHttpCacheExpiry(long expiry) {
		currentCacheExpiry = expiry;
	}

	public static void configDefaultHttpCacheExpiry(long expiry) {
		defaultCacheExpiry = expiry;
	}

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	public void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		new Thread("xutils") {
			public void run() {
				Runnable answer;
				try {
					final ResponseInfo<String> info = new ResponseInfo<String>();
					// This stub never calls onLoading, which xUtils calls with progress while the
					// body transfers, so a callback hears only onStart and then either onSuccess
					// or onFailure.
					info.result = request(method, url, params);
					answer = new Runnable() {
						public void run() {
							callBack.onSuccess(info);
						}
					};
				} catch (Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e
							: new HttpException(e.toString());
					answer = new Runnable() {
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					};
				}
				handler.post(answer);
			}
		}.start();
	}

	private String request(HttpMethod method, String url, RequestParams params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write((params == null ? "" : params.toString()).getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				throw new HttpException(code + " " + conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
