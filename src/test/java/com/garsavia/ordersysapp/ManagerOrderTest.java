/*
 * Tests, as a manager, the in-progress and finished tabs of the main pager, an order's detail, and
 * moving an order to another engineer. The move goes through a change screen and an engineer
 * picker, and the change screen splits the order amount between the two engineers. The pick and
 * amounts helpers drive that change screen. OrderHallTest.returnTo hands the finished screen's
 * result back to the screen that started it, which is how the detail learns of the move and
 * reloads.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garsavia.ordersysapp.activity.ApplyDoingDetailActivity2;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

/** B10: the manager's in-progress and finished lists and details, moving an order to another engineer. */
public class ManagerOrderTest extends AppTest {

	/** Types into the field as the user does: it has the focus. */
	static String amounts(Activity a, int id, String text) {
		// Focus comes first so the screen treats this field as the one being typed in. The other
		// field is recalculated so the pair sums to the order amount: for DD3007 (90), typing 30
		// in the first field gives "30/60". The result is both fields' texts joined by "/".
		EditText field = (EditText) a.findViewById(id);
		field.requestFocus();
		field.setText(text);
		return ((EditText) a.findViewById(R.id.my_password)).getText() + "/" + ((EditText) a.findViewById(R.id.my_new_password1)).getText();
	}

	/** Opens the engineer picker, taps the row (-1: none) and confirms. */
	static void pick(Activity change, int row) {
		click(change.findViewById(R.id.chooseuser));
		// The intent is read before next() starts the picker, because returnTo needs it to route
		// the picker's result back.
		Intent asked = shadowOf(app()).peekNextStartedActivity();
		Activity picker = next();
		// The picker lists the three engineers as name and id pairs, in the order that the row
		// indexes below refer to.
		assertEquals("李明 | u001 | 王强 | u002 | 敏敏 | u003 | 确定 | 取消 | ", texts(picker));
		// A row of -1 confirms with nothing chosen; row 0 is 李明 and row 1 is 王强.
		if (row >= 0) {
			OrderHallTest.tapRow(picker.findViewById(R.id.change_list), row);
		}
		click(picker.findViewById(R.id.positiveButton));
		OrderHallTest.returnTo(change, asked, picker);
	}

	@Test
	public void listsDetailsAndMovingAnOrderWithItsAmountSplit() throws Exception {
		Activity main = AccountTest.main2();
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.vPager0);
		View doing = pager.getChildAt(0);
		assertTrue(texts(doing).startsWith("下一步：确认接单 | 服务器无法开机 | ￥300 | 服务时间：2024-06-11 09:00 至 2024-06-11 18:00 | 工程师：李明 | "));
		// A pull-up loads the next page, so all eight in-progress orders are listed.
		pull(doing, -300);
		assertEquals("DD3001 DD3002 DD3003 DD3004 DD3005 DD3006 DD3007 DD3008", OrderHallTest.rows(doing));
		// Position 7 of this list holds DD3007.
		OrderHallTest.open(doing, 7);
		Activity detail = next();
		assertTrue(texts(detail).startsWith("订单编号：DD3007 | 90 | 北京市西城区金融大街15号 | 工程师：王强 | 发包方：金融街写字楼 | "));
		click(detail.findViewById(R.id.okgo));
		// The change screen's intent is kept so its result can later be handed back to the detail.
		Intent asked = shadowOf(app()).peekNextStartedActivity();
		Activity change = next();
		assertEquals("王强 | 选择工程师 | 提交 | ", texts(change));
		click(change.findViewById(R.id.submit));
		assertEquals("请输入全部内容", toast());
		pick(change, 0);
		assertEquals("王强 | 选择工程师 | 李明 | 提交 | ", texts(change));
		// As the server answer below shows, the first field is the current engineer's share and
		// the second is the new engineer's. Typing 200 into the second field gives "70/20", and
		// typing 60 back restores 30/60.
		assertEquals("30/60", amounts(change, R.id.my_password, "30"));
		assertEquals("70/20", amounts(change, R.id.my_new_password1, "200"));
		assertEquals("30/60", amounts(change, R.id.my_new_password1, "60"));
		click(change.findViewById(R.id.submit));
		assertEquals("订单已转给李明", toast());
		// Only after the change screen's result reaches the detail does the detail show the new
		// engineer.
		OrderHallTest.returnTo(detail, asked, change);
		assertTrue(texts(detail).contains("工程师：李明 | 发包方：金融街写字楼 | "));
		// Asks the server directly, as another client would, so the stored split is checked and
		// not just the screen.
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/order/api/doWorkOrderDetailByTwo.action?userId=u100&orderNumber=DD3007").openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"incomeList\":[{\"name\":\"王强\",\"income\":\"30\"},{\"name\":\"李明\",\"income\":\"60\"}]"));
		}

		// The finished tab is pager child 1; its first row is checked before any pull.
		click(main.findViewById(R.id.tv_tab01));
		View finished = pager.getChildAt(1);
		assertTrue(texts(finished).startsWith("完成时间：2024-05-20 17:30 | 服务器无法开机 | ￥300 | 服务时间：2024-06-11 09:00 至 2024-06-11 18:00 | 工程师：李明 | "));
		pull(finished, -300);
		OrderHallTest.open(finished, 7);
		// A finished order's detail ends with each engineer's name and income.
		assertTrue(texts(next()).endsWith("工程师：王强 | 发包方：丰台总部基地 | 开始时间：2024-06-12 09:00 | 结束时间：2024-06-12 18:00 | 李明 | 100 元 | 王强 | 200 元 | "));
	}

	@Test
	public void failedPullUpsLoadThePageOnTheNextPull() {
		// For each tab, a pull-up with no answer shows the network toast. The next pull-up must
		// still load the page that failed, so the rows match those of a single successful load.
		Activity main = AccountTest.main2();
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.vPager0);
		int[] tabs = { R.id.tv_tab00, R.id.tv_tab01 };
		String[] rows = { "DD3001 DD3002 DD3003 DD3004 DD3005 DD3006 DD3007 DD3008", "DD4001 DD4002 DD4003 DD4004 DD4005 DD4006 DD4007" };
		for (int i = 0; i < tabs.length; i++) {
			click(main.findViewById(tabs[i]));
			View page = pager.getChildAt(i);
			pullUnanswered(page, -300);
			assertEquals("无法连接网络，请稍候重试！", toast());
			pull(page, -300);
			assertEquals(rows[i], OrderHallTest.rows(page));
		}
	}

	@Test
	public void moveRefusedWithoutPickOrToTheSameEngineer() {
		// Role "02" logs in as a manager without going through the login screen.
		loggedIn("u100", "02");
		Activity detail = start(new Intent(app(), ApplyDoingDetailActivity2.class).putExtra("orderNumber", "DD3008"));
		click(detail.findViewById(R.id.okgo));
		Activity change = next();
		// Confirming the picker without a row leaves no engineer chosen, so submitting is refused
		// even though an amount is set.
		pick(change, -1);
		amounts(change, R.id.my_password, "50");
		click(change.findViewById(R.id.submit));
		assertEquals("请输入全部内容", toast());
		// Row 1 is 王强. With its second amount emptied the submit is refused as incomplete; once
		// the amount is filled in, it is refused because the engineer does not change.
		pick(change, 1);
		amounts(change, R.id.my_new_password1, "");
		click(change.findViewById(R.id.submit));
		assertEquals("请输入全部内容", toast());
		amounts(change, R.id.my_new_password1, "40");
		click(change.findViewById(R.id.submit));
		assertEquals("新工程师与当前工程师相同", toast());
		// A refused move keeps the change screen open.
		assertFalse(change.isFinishing());

		// Restarting the detail offline ends in its fetch-failure toast.
		offline();
		start(detail.getIntent());
		assertEquals("详情获取失败，请检查网络！", toast());
	}
}
