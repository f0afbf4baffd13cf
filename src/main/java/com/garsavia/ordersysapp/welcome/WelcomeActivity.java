/*
 * Startup screen that either shows a bundled welcome page or goes straight to a server device
 * check, which routes the user to the main frame or to login. A stored welcome flag chooses the
 * path. When it is empty, the page loads, and its script calls the Android bridge, which sets the
 * flag and runs the same check. Alongside this, the screen stores the screen width, starts a
 * background fetch for a signed-in user, and enables push, saving the registration id as the
 * device token.
 */
package com.garsavia.ordersysapp.welcome;

import java.util.Iterator;
import java.util.Set;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity;
import com.garsavia.ordersysapp.activity.OrderBaseActivity;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.a_2;

public class WelcomeActivity extends OrderBaseActivity {

	private BitmapUtils bitmapUtils;
	com.garsavia.ordersysapp.util.FileCache fileCache;
	Bitmap bitmap;
	String url = "";
	private WebView webView;
	private PushAgent mPushAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.welcome_layout);
		webView = (WebView) findViewById(R.id.welcome_img);
		webView.getSettings().setJavaScriptEnabled(true); // 设定支持javascript
		// Exposes WebAppInterface to page script under the name Android, so the page can call
		// showToast.
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		// An empty flag means the welcome page was never finished; otherwise the device check runs
		// at once and picks the next screen.
		if (TextUtils.isEmpty(sp.getString("welcomeflag", ""))) {
			webView.loadUrl("file:///android_asset/welcome/index.html");
		} else {
			deviceCheck();
		}

		// 取得当前设备的宽并设定
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SharedPreferences.Editor editor = sp.edit();
		// The width is stored in pixels; commit writes synchronously before the activity
		// continues.
		editor.putInt("DEVICE_SCREENWIDTH", dm.widthPixels);
		editor.commit();

		// Started on every launch, whichever path was taken above; the task itself checks for a
		// stored user id.
		new UpdateTask().execute("");

		// Push推送服务
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		// Enabling with the register callback reruns updateStatus after registration, while the
		// direct call below stores whatever id the agent holds at start.
		mPushAgent.enable(mRegisterCallback);
		updateStatus();
	}

	/**
	 * 检测新版本
	 */
	private void checkUpdate() {
		// 判断网络状态
		if (checkNet()) {
			UmengUpdateAgent.a((com.umeng.update.b) null);
			UmengUpdateAgent.c(false);
			UmengUpdateAgent.d(false);
			UmengUpdateAgent.a(new UmengUpdateListener() {

				@Override
				public void onUpdateReturned(int status, UpdateResponse updateInfo) {
					// Only status 0 passes the update info on together with this activity; other
					// statuses are ignored.
					switch (status) {
					case 0:
						UmengUpdateAgent.a(WelcomeActivity.this, updateInfo);
						break;
					default:
					}

				}
			});

			UmengUpdateAgent.a(new a_2() {

				@Override
				public void onClick(int status) {
					// Click status 5 keeps the activity open; any other status finishes it.
					switch (status) {
					case 5:
						break;
					default:
						WelcomeActivity.this.finish();
					}
				}
			});
			UmengUpdateAgent.b(WelcomeActivity.this);
		}
	}

	/**
	 * Runs the two query calls off the main thread, and only when a user id is stored. Exceptions
	 * are printed and swallowed, and the result is always null.
	 */
	private class UpdateTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				if (!TextUtils.isEmpty(sp.getString("userId", ""))) {
					getQueryJson(false);

					getJHQueryJson();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

	}

	/**
	 * Logs each extra of the launching intent as key:value, reading every value with getString; it
	 * does nothing when there are no extras.
	 */
	private void printKeyValue() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		Iterator<String> iterator;

		if (bundle != null) {

			Set<String> keys = bundle.keySet();
			iterator = keys.iterator();

			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = bundle.getString(key);
				Log.i("xinxintest", key + ":" + value);
			}

		}
	}

	/**
	 * Sends a GET carrying the stored user id and device token. The reply decides the route, and
	 * on a network failure the stored user id alone decides it.
	 */
	private void deviceCheck() {
		HttpUtils httpUtils = ApiUtils.getHttpUtils();

		String url = ApiUtils.buildDeviceCheckUrl(sp.getString("userId", ""),
				sp.getString("devicetoken", ""));
		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;

		httpUtils.send(method, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// An empty body does nothing, leaving the welcome screen showing.
					if (!TextUtils.isEmpty(responseInfo.result)) {
						ResultResponseBean response = mapper.readValue(responseInfo.result,
								ResultResponseBean.class);
						// Only status "0" routes anywhere; any other status toasts the server's
						// message and stays here.
						if ("0".equals(response.getStatus())) {
							Intent intent = new Intent();
							// Result "0" goes to the main frame after calling the query,
							// message-type and message loads; any other result goes to login.
							if ("0".equals(response.getData().getResult())) {
								intent.setClass(WelcomeActivity.this,
										MainFrameActivity.class);
								getQueryJson(false);
								saveMessageType();

								getUserAllMessage();
							} else {
								intent.setClass(WelcomeActivity.this,
										LoginActivity.class);
							}
							startActivity(intent);
							finish();
						} else {
							ToastUtils.showToast(WelcomeActivity.this,
									response.getMessage());
						}
					}
				} catch (Exception e) {
					// Parse or routing errors are only printed, so no navigation happens.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// With no user id, the user goes to login with a connection toast; with one, the
				// user goes to the main frame anyway.
				if (TextUtils.isEmpty(sp.getString("userId", ""))) {
					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					ToastUtils.showToast(WelcomeActivity.this, "无法连接网络，请稍候重试！");
				} else {
					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this,
							MainFrameActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	/**
	 * 推送注册的回调
	 */
	public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {

		@Override
		public void onRegistered(String registrationId) {
			// Posting through the handler runs updateStatus on the main thread, where the activity
			// created the handler.
			handler.post(new Runnable() {
				@Override
				public void run() {

					updateStatus();
				}
			});
		}
	};

	public IUmengUnregisterCallback mUnregisterCallback = new IUmengUnregisterCallback() {

		@Override
		public void onUnregistered(String registrationId) {
			// Refreshes the stored token after unregistration, the same way as the register
			// callback.
			handler.post(new Runnable() {

				@Override
				public void run() {
					updateStatus();
				}
			});
		}
	};

	public Handler handler = new Handler();

	/**
	 * 更新状态
	 */
	final void updateStatus() {
		// Stores the push agent's current registration id as devicetoken in the named private
		// file. mPushAgent must already be set, which onCreate does before the first call.
		SharedPreferences sp = getSharedPreferences(
				"OrderSysApp_sharepreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("devicetoken", mPushAgent.getRegistrationId());
		editor.commit();
	}

	private class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/** Marks the welcome page as shown and checks the device */
		@JavascriptInterface
		public void showToast(String toast) {
			// The flag is written only once; later calls skip this and just repeat the device
			// check.
			if (TextUtils.isEmpty(sp.getString("welcomeflag", ""))) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("welcomeflag", "OK");
				editor.commit();
			}
			deviceCheck();
		}
	}
}
