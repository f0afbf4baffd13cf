/*
 * Tests the capital and balance screens online and offline, recharge through Alipay's PayTask,
 * withdrawals, binding an Alipay account, and the account records list. Most tests log u001 in and
 * open a screen from the capital screen through from(). The After method resets the pay outcome
 * and the merchant key, so each test starts unpaid and without a key. Some checks ask the server
 * directly with get() to see stored state that the screens do not show.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garsavia.ordersysapp.activity.BindPayDetailActivity;
import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MyBalanceActivity;
import com.garsavia.ordersysapp.activity.MyCapitalActivity;
import com.garsavia.ordersysapp.activity.MyFinanceActivity;
import com.garsavia.ordersysapp.activity.PayFailedActivity;
import com.garsavia.ordersysapp.activity.PaySuccessActivity;
import com.garsavia.ordersysapp.activity.WithdrawalFinishActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;

/** D1-D5: capital and balance, recharge, withdraw, the Alipay account, account records. */
public class MoneyTest extends AppTest {

	@After
	public void unpaid() {
		// PayTask's paid flag and the key property are process-wide, so they are reset after every
		// test.
		PayTask.setPaidForTest(false);
		System.clearProperty("ordersysapp.rsaKey");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The server's answer to a GET, as another client would ask. */
	private String get(String path) throws Exception {
		// The path is resolved under "/order/" on the test server, with the whole body read as
		// UTF-8.
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/order/" + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The screen that u001's capital screen opens from the view. */
	private static Activity from(int id) {
		// Role "01" logs u001 in without the login screen.
		loggedIn("u001", "01");
		click(start(MyCapitalActivity.class).findViewById(id));
		return next();
	}

	/** Clicks, then waits until the Alipay thread's answer has been shown. */
	private static void clickAndAwait(View view) throws InterruptedException {
		// The pay call answers off the main thread. The loop polls up to 500 times at 10 ms (about
		// 5 s), settling the main looper each time, until a new toast appears. If none appears it
		// returns anyway and the next assertion fails.
		int shown = ShadowToast.shownToastCount();
		click(view);
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
			Thread.sleep(10);
			settle();
		}
	}

	/** The recharge screen, with a merchant key made for the run. */
	private static Activity recharge() throws Exception {
		// A fresh 1024-bit RSA key is generated, and its encoded private key is passed in Base64
		// through the system property that unpaid() clears.
		KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
		keys.initialize(1024);
		System.setProperty("ordersysapp.rsaKey", Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded()));
		// The recharge button is on the balance screen, which opens from the capital screen.
		click(from(R.id.tv_zhanghuyue).findViewById(R.id.chongzhi));
		return next();
	}

	private static int rows(ListView list) {
		// The first and last adapter entries are not records, so they are left out of the count.
		return list.getAdapter().getCount() - 2;
	}

	private static String row(ListView list, int i) {
		// Record i is adapter entry i + 1, past the first entry.
		return texts(list.getAdapter().getView(i + 1, null, list));
	}

	@Test
	public void capitalAndBalanceShowServerBalanceOrStoredOneOffline() {
		Activity main = start(LoginActivity.class);
		logIn(main, "13800000001", "123456");
		main = next();
		((RadioButton) main.findViewById(R.id.radio_pic)).setChecked(true);
		settle();
		click(main.findViewById(R.id.my_money));
		Activity capital = next();
		// Online, the capital screen shows "账户余额： ￥1200.00"; offline it shows the stored value as
		// "账户余额：1200.00".
		assertEquals("账户余额： ￥1200.00", text(capital, R.id.mobile));
		assertEquals("￥1200.00", text(capital, R.id.my_jine));
		click(capital.findViewById(R.id.tv_zhanghuyue));
		assertEquals("1200.00", text(next(), R.id.my_jine));
		// A user id the server does not know gets its error as a toast.
		loggedIn("u999", "01");
		start(MyCapitalActivity.class);
		assertEquals("用户不存在", toast());

		offline();
		capital = start(MyCapitalActivity.class);
		assertEquals("账户余额：1200.00", text(capital, R.id.mobile));
		assertEquals("￥1200.00", text(capital, R.id.my_jine));
		assertEquals("1200.00", text(start(MyBalanceActivity.class), R.id.my_jine));
	}

	@Test
	public void rechargeRefusesBadAmountsUnpaidFailsAndCheckAnswers() throws Exception {
		Activity recharge = recharge();
		// An empty amount, a leading or trailing dot, and zero are each refused before any payment
		// starts.
		for (String amount : new String[] { "", ".5", "5.", "0" }) {
			type(recharge, R.id.money, amount);
			click(recharge.findViewById(R.id.commit));
			assertEquals("金额格式不正确", toast());
		}
		// Each pass closes the failed screen with a different one of its two buttons, and each
		// button finishes it.
		for (int button : new int[] { R.id.commit, R.id.left }) {
			type(recharge, R.id.money, "100");
			clickAndAwait(recharge.findViewById(R.id.commit));
			assertEquals("支付失败", toast());
			Activity failed = next();
			assertTrue(failed instanceof PayFailedActivity);
			assertTrue(texts(failed).contains("充值失败"));
			click(failed.findViewById(button));
			assertTrue(failed.isFinishing());
		}
		// An unpaid recharge leaves the server balance at 1200.00.
		assertTrue(get("account/api/accountBalance.action?userId=u001").contains("\"1200.00\""));

		// The last child of the amount field's parent is the check button; its answer is shown as
		// "检查结果为：false".
		ViewGroup page = (ViewGroup) recharge.findViewById(R.id.money).getParent();
		clickAndAwait(page.getChildAt(page.getChildCount() - 1));
		assertEquals("检查结果为：false", toast());
	}

	@Test
	public void paidRechargeIsConfirmedAndCredited() throws Exception {
		PayTask.setPaidForTest(true);
		Activity recharge = recharge();
		type(recharge, R.id.money, "100");
		clickAndAwait(recharge.findViewById(R.id.commit));
		assertEquals("支付宝支付成功，请等待系统确认", toast());
		// The credit is confirmed on a delayed main-looper task, so the looper is advanced 3.5 s
		// before the second toast. The balance then reads 1200 + 100 = 1300.00.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		settle();
		assertEquals("充值成功", toast());
		assertTrue(next() instanceof PaySuccessActivity);
		assertEquals("1300.00", text(start(MyBalanceActivity.class), R.id.my_jine));
	}

	@Test
	public void withdrawRefusesBadAmountsThenDropsBalance() {
		Activity withdraw = from(R.id.tv_zhanghuyue);
		click(withdraw.findViewById(R.id.tixian));
		withdraw = next();
		assertEquals("1200.00", text(withdraw, R.id.mymoney));
		type(withdraw, R.id.money, ".5");
		click(withdraw.findViewById(R.id.commit));
		assertEquals("金额格式不正确", toast());

		// 5000 is over the 1200.00 balance, so it is refused. The result screen still opens, with
		// its failure image showing.
		type(withdraw, R.id.money, "5000");
		click(withdraw.findViewById(R.id.commit));
		assertEquals("提现金额不能超过账户余额", toast());
		Activity done = next();
		assertTrue(done instanceof WithdrawalFinishActivity);
		assertEquals(View.VISIBLE, done.findViewById(R.id.img_f).getVisibility());

		type(withdraw, R.id.money, "200");
		click(withdraw.findViewById(R.id.commit));
		assertEquals("提现申请已提交", toast());
		// A withdrawal of 200 lowers the shown balance in place to 1000.00, and the result screen
		// shows the success image only.
		assertEquals("1000.00", text(withdraw, R.id.mymoney));
		done = next();
		assertEquals("提现结果", text(done, R.id.detail_title));
		assertEquals(View.VISIBLE, done.findViewById(R.id.img_s).getVisibility());
		assertEquals(View.GONE, done.findViewById(R.id.img_f).getVisibility());
	}

	@Test
	public void bindsAlipayAccountShownOnReturn() throws Exception {
		Activity list = from(R.id.zhanghu);
		assertEquals("未绑定", text(list, R.id.alipay));
		click(list.findViewById(R.id.tv_layoutin1));
		Activity detail = next();
		assertTrue(detail instanceof BindPayDetailActivity);
		// Saving without an account is refused and keeps the screen open.
		click(detail.findViewById(R.id.detail_right));
		assertEquals("请输入支付宝账户", toast());
		assertFalse(detail.isFinishing());

		type(detail, R.id.payname, "pay@mail.example");
		click(detail.findViewById(R.id.detail_right));
		assertEquals("支付宝账户绑定成功", toast());
		assertTrue(detail.isFinishing());
		// The result is delivered as cancelled with no data, yet the list shows the new account,
		// so it reloads whatever the result says.
		shadowOf(list).receiveResult(new Intent(list, BindPayDetailActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals("pay@mail.example", text(list, R.id.alipay));
		assertTrue(get("api/userInfo.action?userId=u001").contains("pay@mail.example"));
	}

	@Test
	public void recordsPageRefreshAndStoredRowsOffline() throws Exception {
		ListView list = (ListView) from(R.id.caiwu).findViewById(R.id.pull_list);
		// Records are newest first; each row ends with the amount and the balance after it.
		assertEquals(5, rows(list));
		assertTrue(row(list, 0).contains("订单收入 | +300.00 | 1200.00"));

		get("account/api/accountCash.action?userId=u001&amount=100");
		pull(list, 300);
		assertEquals(5, rows(list));
		assertTrue(row(list, 0).contains("提现 | -100.00 | 1100.00"));
		// A failed pull-up shows the list toast. The next pull-up loads the missing 4 rows, ending
		// at the oldest row (a recharge of 630 with balance 630). A further pull adds nothing.
		pullUnanswered(list, -900);
		assertEquals("列表获取失败，请检查网络！", toast());
		pull(list, -900);
		assertEquals(9, rows(list));
		assertTrue(row(list, 8).contains("充值 | +630.00 | 630.00"));
		pull(list, -900);
		assertEquals(9, rows(list));

		offline();
		// Offline, a new records screen shows all 9 stored rows.
		list = (ListView) start(MyFinanceActivity.class).findViewById(R.id.pull_list);
		assertEquals(9, rows(list));
		assertTrue(row(list, 8).contains("+630.00"));
	}

	@Test
	public void recordsOfflineWithoutStoredRowsWarn() {
		loggedIn("u001", "01");
		offline();
		// Offline with nothing stored, the screen shows the network toast and an empty list.
		ListView list = (ListView) start(MyFinanceActivity.class).findViewById(R.id.pull_list);
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertEquals(0, rows(list));
	}
}
