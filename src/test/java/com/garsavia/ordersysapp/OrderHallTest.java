/*
 * Tests the order hall on the main screen: sort orders, the filter popup and paging. It also
 * covers grabbing an open order from its detail, abandoning a grabbed order from the grabbing tab,
 * and offline copies read from the database. The static helpers are shared with other tests. rows
 * reads order numbers, tapRow and open tap list rows, and returnTo delivers a finished screen's
 * result back to its caller so the caller reloads.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garsavia.ordersysapp.activity.ApplyOrderDetailActivity;
import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity;
import com.garsavia.ordersysapp.bean.ApplyOrderBean;

import java.net.URL;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1-B3, B11: the order hall, an open order's detail and grab, the grabbing list, offline copies. */
public class OrderHallTest extends AppTest {

	/** The order numbers the pull list under root shows. */
	static String rows(View root) {
		// Only ApplyOrderBean entries count, so other adapter entries are skipped. An empty list
		// gives "".
		ListAdapter adapter = ((ListView) root.findViewById(R.id.pull_list)).getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof ApplyOrderBean) {
				sb.append(((ApplyOrderBean) adapter.getItem(i)).getOrderNumber()).append(' ');
			}
		}
		return sb.toString().trim();
	}

	/** Taps the row at position of the list (on pull lists, 1 is the first order). */
	static void tapRow(View list, int position) {
		// The rows are populated first so the row view exists for the click.
		shadowOf((ListView) list).populateItems();
		shadowOf((ListView) list).performItemClick(position);
		// Settling runs the work the click posted, such as starting a screen.
		settle();
	}

	static PopupWindow popup() {
		return shadowOf(app()).getLatestPopupWindow();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Hands the result the finished screen set back to the screen that asked for it. */
	static void returnTo(Activity caller, Intent asked, Activity finished) {
		// The finished screen must have finished before its result code and data are handed to the
		// caller. Robolectric does not deliver them by itself.
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		settle();
	}

	@Test
	public void hallSortsFiltersAndPages() {
		Activity main = main("13800000001");
		View hall = main.getWindow().getDecorView();
		// By default the hall is newest first, 5 orders per page.
		assertEquals("DD1009 DD1008 DD1007 DD1006 DD1005", rows(hall));
		// A second click on publish time turns the order back to newest first.
		click(main.findViewById(R.id.pub_time));
		assertEquals("DD1001 DD1010 DD1011 DD1002 DD1012", rows(hall));
		click(main.findViewById(R.id.pub_time));
		assertEquals("DD1009 DD1008 DD1007 DD1006 DD1005", rows(hall));
		click(main.findViewById(R.id.price_sort));
		assertEquals("DD1003 DD1011 DD1006 DD1004 DD1002", rows(hall));
		click(main.findViewById(R.id.service_time));
		assertEquals("DD1001 DD1010 DD1002 DD1011 DD1003", rows(hall));

		click(main.findViewById(R.id.title_search));
		PopupWindow filter = popup();
		assertEquals("服务类型 | 全部 | 服务项目 | 全部 | 重置 | 确定 | ", texts(filter.getContentView()));
		// Row 0 opens the service-type choices in a second popup. Tapping its row 3 picks 网络服务 and
		// closes that popup.
		tapRow(filter.getContentView().findViewById(R.id.popwindow_list), 0);
		tapRow(popup().getContentView().findViewById(R.id.popwindow_list), 3);
		assertFalse(popup().isShowing());
		assertEquals("服务类型 | 网络服务 | 服务项目 | 全部 | 重置 | 确定 | ", texts(filter.getContentView()));
		click(filter.getContentView().findViewById(R.id.btn_ok));
		// The filter leaves four network-service orders.
		assertEquals("DD1012 DD1007 DD1008 DD1009", rows(hall));
		click(main.findViewById(R.id.title_search));
		// Reset clears both choices. The rows then return to the service-time order, so the sort
		// holds through filtering.
		click(filter.getContentView().findViewById(R.id.btn_reset));
		assertEquals("服务类型 | 全部 | 服务项目 | 全部 | 重置 | 确定 | ", texts(filter.getContentView()));
		click(filter.getContentView().findViewById(R.id.btn_ok));
		assertEquals("DD1001 DD1010 DD1002 DD1011 DD1003", rows(hall));

		// The pull-up that gets no answer shows the network toast. Two more pull-ups load 5 + 5 +
		// 2 = 12 orders, and a further one adds none and shows no toast.
		pullUnanswered(hall, -300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		pull(hall, -300);
		pull(hall, -300);
		assertEquals(12, rows(hall).split(" ").length);
		ShadowToast.reset();
		pull(hall, -300);
		assertEquals("", toast());
		assertEquals(12, rows(hall).split(" ").length);
		// A pull-down goes back to the first page of 5.
		pull(hall, 300);
		assertEquals("DD1001 DD1010 DD1002 DD1011 DD1003", rows(hall));
	}

	@Test
	public void hallAndFilterWorkWithoutStoredQueryConditions() {
		// Logged in this way, no query conditions are stored. The filter shows only its buttons,
		// and confirming it leaves the default rows.
		loggedIn("u001", "01");
		Activity main = start(MainFrameActivity.class);
		View hall = main.getWindow().getDecorView();
		assertEquals("DD1009 DD1008 DD1007 DD1006 DD1005", rows(hall));
		click(main.findViewById(R.id.title_search));
		PopupWindow filter = popup();
		assertEquals("重置 | 确定 | ", texts(filter.getContentView()));
		click(filter.getContentView().findViewById(R.id.btn_reset));
		click(filter.getContentView().findViewById(R.id.btn_ok));
		assertFalse(filter.isShowing());
		assertEquals("DD1009 DD1008 DD1007 DD1006 DD1005", rows(hall));
	}

	/** Taps the row of the list under root; returns the intent of the screen it opened. */
	static Intent open(View root, int position) {
		tapRow(root.findViewById(R.id.pull_list), position);
		// The intent is only peeked, so next() can still start that screen.
		return shadowOf(app()).peekNextStartedActivity();
	}

	@Test
	public void grabsAnOrderAndHallReloads() {
		Activity main = main("13800000001");
		View hall = main.getWindow().getDecorView();
		// Position 1 is the newest order, DD1009.
		Intent asked = open(hall, 1);
		Activity detail = next();
		assertTrue(texts(detail).contains("订单编号：DD1009 | 单位：金融街写字楼工程部 | ￥450 |"));
		click(detail.findViewById(R.id.okgo));
		assertEquals("提示 | 您真的要抢吗？ | 我抢 | 再想想 | ", texts(dialog().getWindow().getDecorView()));
		click(dialog().findViewById(R.id.positiveButton));
		assertEquals("抢单成功，请等待发包方确认", toast());
		// Once the detail's result reaches the main screen, the hall reloads without DD1009.
		returnTo(main, asked, detail);
		assertEquals("DD1008 DD1007 DD1006 DD1005 DD1004", rows(hall));
	}

	static Activity detail(String userId, String orderNumber) {
		loggedIn(userId, "01");
		return start(new Intent(app(), ApplyOrderDetailActivity.class).putExtra("orderNumber", orderNumber));
	}

	@Test
	public void grabRefusedForTakenOrderOrIncompleteUser() {
		// DD2003 is already taken. Cancelling the dialog only closes it; confirming is refused
		// with a toast and keeps the detail open.
		Activity detail = detail("u001", "DD2003");
		click(detail.findViewById(R.id.okgo));
		click(dialog().findViewById(R.id.negativeButton));
		assertFalse(dialog().isShowing());
		click(detail.findViewById(R.id.okgo));
		click(dialog().findViewById(R.id.positiveButton));
		assertEquals("该订单已被抢", toast());
		assertFalse(detail.isFinishing());

		// u003 is refused because its profile is not complete.
		detail = detail("u003", "DD1001");
		click(detail.findViewById(R.id.okgo));
		click(dialog().findViewById(R.id.positiveButton));
		assertEquals("请先完善个人信息再抢单", toast());
	}

	@Test
	public void abandonsAGrabbedOrder() {
		Activity main = main("13800000001");
		click(main.findViewById(R.id.radio_topic));
		// The grabbing list is pager child 0 once the radio_topic button is checked.
		View grabbing = ((ViewGroup) main.findViewById(R.id.vPager0)).getChildAt(0);
		assertEquals("DD2001 DD2002", rows(grabbing));
		Intent asked = open(grabbing, 1);
		Activity detail = next();
		assertTrue(texts(detail).startsWith("我在抢 | 订单编号：DD2001"));
		// The first cancel dialog is dismissed with its negative button; only the second one
		// confirms.
		click(detail.findViewById(R.id.cancel));
		click(dialog().findViewById(R.id.negativeButton));
		assertFalse(dialog().isShowing());
		click(detail.findViewById(R.id.cancel));
		assertEquals("提示 | 真的要放弃吗？撤单操作可能影响您的信用记录哦！ | 是的 | 我后悔了 | ", texts(dialog().getWindow().getDecorView()));
		click(dialog().findViewById(R.id.positiveButton));
		assertEquals("已放弃该订单", toast());
		returnTo(main, asked, detail);
		// The abandoned DD2001 drops out after the main screen gets the detail's result.
		assertEquals("DD2002", rows(grabbing));
	}

	@Test
	public void grabbingListEndsAFailedPullUpAndRetriesThatPage() throws Exception {
		// Grabs four orders straight on the server, so the grabbing list's first page fills up
		// with 5 orders.
		for (String no : new String[] {"DD1001", "DD1002", "DD1003", "DD1004"}) {
			new URL("http://127.0.0.1:" + server.port() + "/order/api/applyOrder.action?userId=u001&orderNumber=" + no).openStream().close();
		}
		Activity main = main("13800000001");
		click(main.findViewById(R.id.radio_topic));
		View grabbing = ((ViewGroup) main.findViewById(R.id.vPager0)).getChildAt(0);
		assertEquals("DD1001 DD1002 DD1003 DD1004 DD2001", rows(grabbing));
		// The pull-up against port 1 fails. The pull-up after the real port is restored loads that
		// same page, adding DD2002.
		online(1);
		pull(grabbing, -300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		online(server.port());
		pull(grabbing, -300);
		assertEquals("DD1001 DD1002 DD1003 DD1004 DD2001 DD2002", rows(grabbing));
	}

	@Test
	public void offlineHallAndOpenedDetailsComeFromTheDatabase() {
		Activity main = main("13800000001");
		// Opening DD1008 online and showing the grabbing tab stores their data for use offline.
		open(main.getWindow().getDecorView(), 2);
		next().finish();
		click(main.findViewById(R.id.radio_topic));
		offline();
		main = start(MainFrameActivity.class);
		View hall = main.getWindow().getDecorView();
		// Offline, the hall rows come from the database, and a pull-down only shows the network
		// toast.
		assertEquals("DD1009 DD1008 DD1007 DD1006 DD1005", rows(hall));
		pull(hall, 300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		open(hall, 2);
		assertTrue(texts(next()).contains("订单编号：DD1008 | 单位：望京花园物业工程部 | ￥200 |"));
		ShadowToast.reset();
		// DD1009 was never opened online, so offline it starts no screen and shows the network
		// toast.
		open(hall, 1);
		assertNull(next());
		assertEquals("无法连接网络，请稍候重试！", toast());
		click(main.findViewById(R.id.radio_topic));
		View grabbing = ((ViewGroup) main.findViewById(R.id.vPager0)).getChildAt(0);
		assertEquals("DD2001 DD2002", rows(grabbing));
	}

	@Test
	public void offlineHallWithoutCacheShowsNoRows() {
		logIn(start(LoginActivity.class), "13800000001", "123456");
		// The main screen the login started is dropped, so the hall is first opened offline with
		// nothing stored.
		shadowOf(app()).getNextStartedActivity();
		offline();
		Activity main = start(MainFrameActivity.class);
		// With nothing stored, the empty view shows its text and the list has no orders.
		assertEquals("暂无数据 | ", texts(main.findViewById(R.id.nolistdata)));
		assertEquals("", rows(main.getWindow().getDecorView()));
	}
}
