package com.garsavia.ordersysapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garsavia.ordersysapp.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.OrderServer;

/**
 * Runs the app as it runs here: Robolectric hosts it, and it talks over HTTP to the backend
 * stand-in, started afresh from its seed for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected OrderServer server;

	@Before
	public void startServer() throws Exception {
		server = OrderServer.start(0);
		System.setProperty("ordersysapp.server", "http://127.0.0.1:" + server.port() + "/order/");
		// AsyncTasks run at once on the calling thread, so settle() sees all work.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until no request, image load or push registration is under way. */
	protected static void settle() {
		for (int i = 0; i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean busy = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				busy |= t.isAlive() && (t.getName().equals("xutils") || t.getName().equals("umeng"));
			}
			if (!busy && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("the app did not settle");
	}

	/** Starts the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static Activity start(Class<? extends Activity> cls) {
		return start(new Intent(app(), cls));
	}

	/** The next screen the app has asked for, started; null when it asked for none. */
	protected static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	protected static SharedPreferences prefs() {
		return app().getSharedPreferences("OrderSysApp_sharepreference", Context.MODE_PRIVATE);
	}

	/** Stores a logged-in user the way a login does. */
	protected static void loggedIn(String userId, String role) {
		prefs().edit().putString("userId", userId).putString("userRole", role).commit();
	}

	/** Logs in on the login screen: the agreement, the fields, the button. */
	protected static void logIn(Activity login, String mobile, String password) {
		((ToggleButton) login.findViewById(R.id.tglSound)).setChecked(true);
		type(login, R.id.et_username, mobile);
		type(login, R.id.et_pwd, password);
		click(login.findViewById(R.id.login_button));
	}

	/** The main screen a seeded user reaches by logging in. */
	protected static Activity main(String mobile) {
		logIn(start(LoginActivity.class), mobile, "123456");
		return next();
	}

	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		System.setProperty("ordersysapp.server", "http://127.0.0.1:1/order/");
	}

	/** The device reports a network again, and the app's requests go to the port given (1: nothing answers). */
	protected static void online(int port) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		System.setProperty("ordersysapp.server", "http://127.0.0.1:" + port + "/order/");
	}

	/** Pulls while the server does not answer, though the device reports a network. */
	protected void pullUnanswered(View root, int dy) {
		online(1);
		pull(root, dy);
		online(server.port());
	}

	protected static void click(View view) {
		view.performClick();
		settle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Scrolls the list to its top (dy > 0) or end, drags it dy px as a finger does and lets go. */
	protected static void pull(ListView list, int dy) {
		for (int i = 0; i < 50; i++) {
			list.scrollListBy(dy < 0 ? 300 : -300);
		}
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
		settle();
	}

	/** Pulls the pull list under root. */
	protected static void pull(View root, int dy) {
		pull((ListView) root.findViewById(R.id.pull_list), dy);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every text the screen shows, in view order. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	protected static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
