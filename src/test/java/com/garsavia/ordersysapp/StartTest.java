/*
 * Robolectric tests for app start from the manifest's launcher intent: the intro web page and its
 * button, the push token, and where a launch leads with a stored login, with and without the
 * network. pressIntroButton calls showToast("OK") on the page's "Android" JavaScript interface by
 * reflection, as the page's button does. The other tests store welcomeflag OK first, so their
 * launch goes past the intro.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity;
import com.garsavia.ordersysapp.welcome.WelcomeActivity;

import org.junit.Test;

/** A1: the launcher, the intro page, the device check and push registration. */
public class StartTest extends AppTest {

	private static Activity launch() {
		return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	private static void pressIntroButton(Activity welcome) throws Exception {
		// getDeclaredMethod with setAccessible reaches showToast even if it is not public.
		Object page = shadowOf((WebView) welcome.findViewById(R.id.welcome_img)).getJavascriptInterface("Android");
		java.lang.reflect.Method button = page.getClass().getDeclaredMethod("showToast", String.class);
		button.setAccessible(true);
		button.invoke(page, "OK");
		settle();
	}

	@Test
	public void firstRunShowsIntroThenLoginAndSavesPushToken() throws Exception {
		Activity welcome = launch();
		assertTrue(welcome instanceof WelcomeActivity);
		assertEquals("file:///android_asset/welcome/index.html",
				shadowOf((WebView) welcome.findViewById(R.id.welcome_img)).getLastLoadedUrl());
		// A device token is already stored while the intro shows, before its button is pressed.
		assertFalse(prefs().getString("devicetoken", "").isEmpty());
		pressIntroButton(welcome);
		assertEquals("OK", prefs().getString("welcomeflag", ""));
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void loggedInDeviceGoesStraightToMainScreen() {
		prefs().edit().putString("welcomeflag", "OK").commit();
		launch();
		Activity login = next();
		logIn(login, "13800000001", "123456");
		assertTrue(next() instanceof MainFrameActivity);
		// A second launch after the login goes straight to the main screen.
		launch();
		assertTrue(next() instanceof MainFrameActivity);
	}

	@Test
	public void withoutNetworkStoredUserGoesToMainAndNewUserToLogin() {
		prefs().edit().putString("welcomeflag", "OK").commit();
		offline();
		launch();
		// Offline, with no stored user, the launch leads to login with a network toast.
		assertTrue(next() instanceof LoginActivity);
		assertEquals("无法连接网络，请稍候重试！", toast());
		// A stored userId is enough offline: the main screen is started, checked from the started
		// intent without creating it.
		prefs().edit().putString("userId", "u001").commit();
		launch();
		assertEquals(MainFrameActivity.class.getName(),
				shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}
}
