/* Stand-in for xUtils' BitmapUtils, written for this app: loads the image at a URL into an ImageView. */
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

public class BitmapUtils {
	private int loadingImage;
	private int failedImage;
	// the URL each view waits for; a recycled list row only takes its latest image
	private Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	/**
	 * Unlike xUtils' BitmapUtils, which keeps memory and disk caches, this stub ignores the
	 * context and keeps no cache, so each display call downloads the URL again.
	 */
	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void display(final ImageView view, final String url) {
		wanted.put(view, url);
		if (TextUtils.isEmpty(url)) {
			view.setImageResource(failedImage);
			return;
		}
		view.setImageResource(loadingImage);
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread("xutils") {
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					InputStream in = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					public void run() {
						if (!url.equals(wanted.get(view))) {
							return;
						}
						if (loaded != null) {
							view.setImageBitmap(loaded);
						} else {
							view.setImageResource(failedImage);
						}
					}
				});
			}
		}.start();
	}
}
