/*
 * Drives the login screen through its refusals (agreement not accepted, empty username, wrong
 * password) and then through a correct login. It then checks what that login stores in shared
 * preferences, that the main screen opens, and that the request log holds no "password=" field.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity;

import org.junit.Test;

/** A2: login, its checks, and the caches it loads. */
public class LoginTest extends AppTest {

	@Test
	public void checksThenLogsInAndLoadsCaches() {
		Activity login = start(LoginActivity.class);
		// The first click comes before any credentials are typed, so the agreement check is the
		// refusal reached.
		click(login.findViewById(R.id.login_button));
		assertEquals("请同意工程师协议", toast());
		logIn(login, "", "123456");
		assertEquals("请输入用户名", toast());
		logIn(login, "13800000001", "wrong");
		assertEquals("用户名或密码错误", toast());
		// None of the refused attempts may start another screen.
		assertNull(next());

		logIn(login, "13800000001", "123456");
		SharedPreferences sp = app().getSharedPreferences("OrderSysApp_sharepreference", Context.MODE_PRIVATE);
		assertEquals("u001", sp.getString("userId", ""));
		assertEquals("01", sp.getString("userRole", ""));
		// Each of these cache keys must hold some value after login; the test checks only that a
		// value is present, not what it is.
		for (String cache : new String[] { "userQuery", "JHUserQuery", "nickname", "user_complete", "HARDWARE", "user_message_type", "user_message_content" }) {
			assertNotNull(cache, sp.getString(cache, null));
		}
		assertTrue(next() instanceof MainFrameActivity);
		// The whole request log is the failure message, so a failing run shows which request
		// carried the field.
		assertFalse(server.log().toString(), server.log().toString().contains("password="));
	}
}
