package com.garsavia.ordersysapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garsavia.ordersysapp.welcome.WelcomeActivity;

import org.junit.Test;

/**
 * Starts the app the way its users do, under Robolectric and against the backend stand-in:
 * the manifest's launcher, the intro page's button, the device check, then the screen it reaches;
 * with -Dmobile and -Dpassword it logs in there. Prints each screen and the texts it shows.
 * Run: mvn -q test -Dtest=Start [-Dmobile=... -Dpassword=...]
 */
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity screen = show(start(launcher));
		if (screen instanceof WelcomeActivity) {
			// The intro page's button calls Android.showToast(...), as its script does.
			Object page = shadowOf((WebView) screen.findViewById(R.id.welcome_img)).getJavascriptInterface("Android");
			java.lang.reflect.Method button = page.getClass().getDeclaredMethod("showToast", String.class);
			button.setAccessible(true);
			button.invoke(page, "OK");
			settle();
			screen = show(next());
		}
		String mobile = System.getProperty("mobile");
		if (screen != null && mobile != null && screen.findViewById(R.id.login_button) != null) {
			((android.widget.ToggleButton) screen.findViewById(R.id.tglSound)).setChecked(true);
			type(screen, R.id.et_username, mobile);
			type(screen, R.id.et_pwd, System.getProperty("password", ""));
			click(screen.findViewById(R.id.login_button));
			System.out.println("toast: " + toast());
			for (Activity shown; (shown = next()) != null; screen = shown) {
				show(shown);
			}
		}
	}

	private static Activity show(Activity screen) {
		if (screen != null) {
			System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
		}
		return screen;
	}
}
