package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ToggleButton;

import com.garsavia.ordersysapp.activity.*;
import com.garsavia.ordersysapp.fragments.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A3-A9: agreement, register, forgot password, first-login splash, logout, update check, main screens. */
public class AccountTest extends AppTest {

	static String nextScreen() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void sendCode(Activity a, String mobile, String expected) {
		type(a, R.id.my_phonenum, mobile);
		click(a.findViewById(R.id.sendCode));
		assertEquals(expected, toast());
	}

	/** The 60-second countdown on the button, cut short to its last second. */
	static void countdown(Activity a) throws Exception {
		Button send = a.findViewById(R.id.sendCode);
		Thread.sleep(300);
		settle();
		assertEquals("59秒后重试", send.getText().toString());
		assertFalse(send.isClickable());
		java.lang.reflect.Field left = OrderBaseActivity.class.getDeclaredField("secondsLeft");
		left.setAccessible(true);
		left.setInt(a, 1);
		Thread.sleep(1200);
		settle();
		assertEquals("发送验证码", send.getText().toString());
		assertTrue(send.isClickable());
	}

	static void fill(Activity a, String mobile, String pw, String code) {
		type(a, R.id.my_phonenum, mobile);
		type(a, R.id.my_new_password, pw);
		type(a, R.id.my_new_password1, pw);
		type(a, R.id.validateCode, code);
		click(a.findViewById(R.id.pwd_finsh));
	}

	String wrongCode(String mobile) {
		return "000000".equals(server.lastCode(mobile)) ? "111111" : "000000";
	}

	@Test
	public void agreementDialogOpensAndCloses() {
		Activity login = start(LoginActivity.class);
		click(login.findViewById(R.id.forgetpassword));
		Dialog dialog = ShadowDialog.getLatestDialog();
		String shown = texts(dialog.getWindow().getDecorView());
		assertTrue(shown, dialog.isShowing() && shown.startsWith("工程师服务协议 | 全球领先") && shown.endsWith("我知道了 | "));
		click(dialog.findViewById(R.id.negativeButton));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void registerWithCodeFromServer() throws Exception {
		Activity login = start(LoginActivity.class);
		click(login.findViewById(R.id.zhuce));
		Activity reg = next();
		assertTrue(reg instanceof RegisterActivity && login.isFinishing());
		sendCode(reg, "", "请输入手机号");
		sendCode(reg, "13800000001", "该手机号码已被注册");
		sendCode(reg, "13900000009", "验证码已发送");
		countdown(reg);
		click(reg.findViewById(R.id.pwd_finsh));
		assertEquals("请同意工程师协议", toast());
		((ToggleButton) reg.findViewById(R.id.tglSound)).setChecked(true);
		fill(reg, "13900000009", "abc123", "");
		assertEquals("请输入全部各项内容！", toast());
		fill(reg, "13900000009", "abc123", wrongCode("13900000009"));
		assertEquals("验证码错误", toast());
		fill(reg, "13800000001", "abc123", server.lastCode("13900000009"));
		assertEquals("该手机号码已被注册", toast());
		assertNull(nextScreen());

		fill(reg, "13900000009", "abc123", server.lastCode("13900000009"));
		assertEquals("注册成功", toast());
		assertEquals(WelcomeNewActivity.class.getName(), nextScreen());
		assertTrue(reg.isFinishing());
		assertEquals("13900000009", prefs().getString("mobile", ""));
		String userId = prefs().getString("userId", "");
		prefs().edit().clear().commit();
		logIn(start(LoginActivity.class), "13900000009", "abc123");
		assertEquals(userId, prefs().getString("userId", ""));
		assertFalse(server.log().toString(), server.log().toString().contains("abc123"));
	}

	@Test
	public void forgotPasswordThenLoginWithNewPassword() throws Exception {
		Activity login = start(LoginActivity.class);
		click(login.findViewById(R.id.wangjimima));
		Activity forget = next();
		assertTrue(forget instanceof ForgetPasswordActivity);
		sendCode(forget, "", "请输入手机号");
		sendCode(forget, "13900000009", "该手机号码未注册");
		sendCode(forget, "13800000003", "验证码已发送");
		countdown(forget);
		fill(forget, "13800000003", "", "1");
		assertEquals("请输入全部各项内容！", toast());
		fill(forget, "13800000003", "654321", wrongCode("13800000003"));
		assertEquals("验证码错误", toast());
		fill(forget, "13800000003", "654321", server.lastCode("13800000003"));
		assertEquals("密码已重置，请重新登录", toast());
		assertTrue(forget.isFinishing());

		logIn(login, "13800000003", "123456");
		assertEquals("用户名或密码错误", toast());
		logIn(login, "13800000003", "654321");
		assertEquals(MainFrameActivity.class.getName(), nextScreen());
		assertFalse(server.log().toString(), server.log().toString().contains("654321"));
	}

	@Test
	public void splashLoadsStatusThenMainScreen() {
		prefs().edit().putString("userId", "u003").commit();
		start(WelcomeNewActivity.class);
		assertEquals("0", prefs().getString("user_complete", ""));
		assertTrue(prefs().contains("userQuery") && prefs().contains("JHUserQuery") && prefs().contains("HARDWARE"));
		assertTrue(next() instanceof MainFrameActivity);

		prefs().edit().putString("userId", "u999").commit();
		start(WelcomeNewActivity.class);
		assertEquals("用户不存在", toast());
		assertEquals(MainFrameActivity.class.getName(), nextScreen());
	}

	/** The manager's main screen, as the code routes to it: back from a tapped notification's message list. */
	static Activity main2() {
		logIn(start(LoginActivity.class), "13800000002", "123456");
		nextScreen();
		Activity list = start(new Intent(app(), MessageListActivity.class).putExtra("notificationName", "1"));
		click(list.findViewById(R.id.leftmessage));
		return next();
	}

	static Fragment tab(Activity main, int radio) {
		if (radio != 0) {
			click(main.findViewById(radio));
		}
		return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.tabcontent);
	}

	static void backTwiceQuits(Activity main) {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void mainScreenTabsAndBackTwice() {
		Activity main = main("13800000001");
		assertTrue(main instanceof MainFrameActivity);
		assertEquals("订单大厅 | 我的订单 | 我的信息 | 江湖 | ", texts(main.findViewById(R.id.radiogroup)));
		assertTrue(tab(main, 0) instanceof ApplyFragment);
		assertTrue(tab(main, R.id.radio_topic) instanceof MyApplyFragment);
		assertTrue(tab(main, R.id.radio_pic) instanceof MyInfoFragment);
		assertTrue(tab(main, R.id.radio_follow) instanceof JHFragment);
		offline();
		assertTrue(tab(main, R.id.radio_news) instanceof ApplyFragment);
		assertEquals("无法连接网络，请稍候重试！", toast());
		backTwiceQuits(main);
	}

	@Test
	public void managerMainScreenTabsAndBackTwice() {
		Activity main = main2();
		assertTrue(main instanceof MainFrameActivity2);
		assertTrue(texts(main.findViewById(R.id.radiogroup)).startsWith("我的订单 | 我的信息 | "));
		assertTrue(tab(main, 0) instanceof MyApplyFragment2);
		assertTrue(tab(main, R.id.radio_pic) instanceof MyInfoFragment2);
		assertTrue(tab(main, R.id.radio_follow) instanceof CallInfoFragment);
		assertTrue(tab(main, R.id.radio_topic) instanceof MyApplyFragment2);
		backTwiceQuits(main);
	}

	/** Logs out from the "my info" tab shown: cancel first, then confirm. */
	static void logout(Activity main, String userId, String toast) {
		click(main.findViewById(R.id.logout));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请确认 | 您确认要退出登录吗？ | 退出登录 | 取消 | ", texts(dialog.getWindow().getDecorView()));
		click(dialog.findViewById(R.id.negativeButton));
		assertFalse(dialog.isShowing());
		click(main.findViewById(R.id.logout));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
		if (toast != null) {
			assertEquals(toast, toast());
		}
		assertEquals(userId, prefs().getString("userId", null));
	}

	@Test
	public void logoutFromBothInfoTabs() {
		Activity main = main("13800000001");
		tab(main, R.id.radio_pic);
		logout(main, null, null);
		assertFalse(prefs().contains("nickname") || prefs().contains("userQuery"));
		assertTrue(main.isFinishing());
		assertTrue(next() instanceof LoginActivity);

		main = main2();
		tab(main, R.id.radio_pic);
		logout(main, null, "退出成功");
		assertTrue(main.isFinishing());
		assertTrue(next() instanceof LoginActivity);
	}

	@Test
	public void logoutWithoutNetworkKeepsUser() {
		Activity main = main("13800000001");
		tab(main, R.id.radio_pic);
		Activity main2 = main2();
		tab(main2, R.id.radio_pic);
		offline();
		logout(main2, "u100", "退出失败");
		logout(main, "u100", "无法连接网络，请稍候重试！");
		assertFalse(main.isFinishing() || main2.isFinishing());
	}

	static Activity main;

	/** Starts the main screen with the installed version code and the update agent's newest one; the update dialog or null. */
	static AlertDialog update(int installed, String newest) {
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = installed;
		if (newest != null) {
			System.setProperty("umeng.update.versionCode", newest);
		}
		main = start(MainFrameActivity.class);
		System.clearProperty("umeng.update.versionCode");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	@Test
	public void updateCheckForcedOptionalOrNone() {
		main("13800000001");
		assertNull(update(1, null));
		assertNull(update(2, "3"));
		AlertDialog d = update(1, "2");
		assertTrue(shadowOf(d).isCancelable());
		assertEquals("发现新版本", shadowOf(d).getTitle());
		click(d.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(d.isShowing() || main.isFinishing());

		d = update(0, "1");
		assertFalse(shadowOf(d).isCancelable());
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(main.isFinishing());
		click(update(0, "1").getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(main.isFinishing());
		offline();
		assertNull(update(1, "2"));
	}
}
