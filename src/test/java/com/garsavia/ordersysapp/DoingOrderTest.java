/*
 * Covers a worker's in-progress orders: the paged list in the "my orders" tab, and the detail
 * screen whose seven step icons, step labels and next-step button follow the server's state. It
 * also covers the exception report, which hands its result back to the detail, the call
 * confirmations and the description page with its offline copy. Each step is confirmed through
 * nextStep, which checks the question built from the button's text, accepts it, and then accepts
 * any reply dialog from the server. Steps are read from the radio group's children, and their
 * icons from their top drawables.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsavia.ordersysapp.activity.ApplyDoingDetailActivity;
import com.garsavia.ordersysapp.activity.ApplyDoingDetailActivity2;
import com.garsavia.ordersysapp.activity.OrderExceptionActivity;
import com.garsavia.ordersysapp.bean.ApplyOrderBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** B4-B7: in-progress orders and their steps, exception report, calls, description page. */
public class DoingOrderTest extends AppTest {

	/** u001's in-progress detail, opened with the intent the list's row builds. */
	static Activity detail(String orderNumber) {
		// Puts u001 in prefs as a worker, so the detail loads for that user without passing
		// through the login screen.
		loggedIn("u001", "01");
		return start(new Intent(app(), ApplyDoingDetailActivity.class).putExtra("orderNumber", orderNumber));
	}

	/** Title and message of the dialog showing, or null. */
	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns null both when no dialog was ever shown and when the latest one has been
		// dismissed, which lets call() check that a cancel closed the question.
		return d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.title)).getText() + " " + ((TextView) d.findViewById(R.id.message)).getText() : null;
	}

	static void answer(int button) {
		click(ShadowDialog.getLatestDialog().findViewById(button));
	}

	static TextView step(Activity detail, int i) {
		return (TextView) ((RadioGroup) detail.findViewById(R.id.radiogroup)).getChildAt(i);
	}

	static int icon(Activity detail, int i) {
		// Index 1 of getCompoundDrawables is the top drawable; the shadow reports the resource it
		// was created from, so icons are compared with R.drawable ids.
		return shadowOf(step(detail, i).getCompoundDrawables()[1]).getCreatedFromResId();
	}

	/** The next-step button's text, null when hidden. */
	static String button(Activity detail) {
		TextView go = (TextView) detail.findViewById(R.id.okgo);
		return go.getVisibility() == View.VISIBLE ? go.getText().toString() : null;
	}

	/** The seven step labels, space-separated. */
	static String labels(Activity detail) {
		StringBuilder sb = new StringBuilder();
		for (int id : new int[] {R.id.state01, R.id.state02, R.id.state03, R.id.state04, R.id.state05, R.id.state06, R.id.state07}) {
			sb.append(sb.length() > 0 ? " " : "").append(((TextView) detail.findViewById(id)).getText());
		}
		return sb.toString();
	}

	/** Confirms the next step; the server's answer shows the dialog given (null: none), which is confirmed. */
	static void nextStep(Activity detail, String dialog) {
		// The question quotes the button text from before the step advances; after the positive
		// answer the server's reply may open a second dialog, which is also confirmed so that the
		// next call starts with no dialog showing.
		click(detail.findViewById(R.id.okgo));
		assertEquals("请确认 请确定您现在已经" + button(detail) + "了！", dialogText());
		answer(R.id.positiveButton);
		assertEquals(dialog, dialogText());
		if (dialog != null) {
			answer(R.id.positiveButton);
		}
	}

	/** The in-progress list of u001's "my orders" tab. */
	static ListView inProgressList() {
		Activity main = main("13800000001");
		click(main.findViewById(R.id.radio_topic));
		click(main.findViewById(R.id.tv_tab01));
		// The pager holds its pages as children; the in-progress page is the one whose text starts
		// with the next-step prefix, and if no page matches, null is returned.
		ListView list = null;
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.vPager0);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (texts(pager.getChildAt(i)).startsWith("下一步：")) {
				list = (ListView) pager.getChildAt(i).findViewById(R.id.pull_list);
			}
		}
		return list;
	}

	@Test
	public void inProgressListOpensDetailAndConfirmsNextStep() {
		ListView list = inProgressList();
		assertTrue(texts(list).startsWith("下一步：确认接单 | 服务器无法开机 | ￥300 | 服务时间：2024-06-11 09:00 至 2024-06-11 18:00 | "));
		// A 270 px upward drag loads the next page; position 6 holds the sixth order because the
		// first order sits at position 1, as the tap on position 1 opening DD3001 shows.
		pull(list, -270);
		assertEquals("DD3006", ((ApplyOrderBean) list.getItemAtPosition(6)).getOrderNumber());

		list.performItemClick(null, 1, 1);
		Activity detail = next();
		assertTrue(texts(detail).startsWith("订单编号：DD3001 | 300 | "));
		assertEquals("确认接单", ((TextView) detail.findViewById(R.id.state01)).getText().toString());
		// Before confirmation the first step has an empty label and the enabled left icon;
		// afterwards its label holds the confirmation time as date, newline, time, and only the
		// second step becomes enabled.
		assertEquals("", step(detail, 0).getText().toString());
		assertEquals(R.drawable.process_enable_left, icon(detail, 0));
		nextStep(detail, null);
		assertEquals("已确认接单", toast());
		assertTrue(step(detail, 0).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d\n\\d\\d:\\d\\d"));
		assertEquals(R.drawable.process_finish_left, icon(detail, 0));
		assertEquals(R.drawable.process_enable_center, icon(detail, 1));
		assertEquals(R.drawable.process_disable_center, icon(detail, 2));
		assertEquals(R.drawable.process_disable_right, icon(detail, 6));
		assertEquals("出发", button(detail));
	}

	@Test
	public void inProgressListEndsFailedPullsAndRetriesTheFailedPage() {
		ListView list = inProgressList();
		// With port 1 nothing answers, so the pull-up fails with the network toast; the next
		// pull-up against the live server must load that same page, which gives six rows and not a
		// skipped page.
		online(1);
		pull(list, -270);
		assertEquals("无法连接网络，请稍候重试！", toast());
		online(server.port());
		pull(list, -270);
		assertEquals("DD3001 DD3002 DD3003 DD3004 DD3005 DD3006", OrderHallTest.rows((View) list.getParent()));

		// An unknown userId makes the pull-down refresh fail with the refusal toast; once u001 is
		// restored, a pull-down reloads only the first page, so five rows remain.
		prefs().edit().putString("userId", "u999").commit();
		pull(list, 300);
		assertEquals("用户不存在", toast());
		prefs().edit().putString("userId", "u001").commit();
		pull(list, 300);
		assertEquals("DD3001 DD3002 DD3003 DD3004 DD3005", OrderHallTest.rows((View) list.getParent()));
	}

	@Test
	public void serverAnswersEachShowModeAndRefusesStaleStep() {
		Activity d2 = detail("DD3002");
		// DD3002 already carries an exception record and an acceptance record, which appear in the
		// two extra sections.
		assertEquals("需更换硬盘 | 200 | 已同意 | ", texts(d2.findViewById(R.id.tv_layoutNew6)));
		assertEquals("验收记录 | 张先生 | 同意更换硬盘 | 2024-06-11 15:20 | ", texts(d2.findViewById(R.id.tv_layoutNew7)));
		// Each seeded order stands at a different step, so the server's reply dialog differs, and
		// afterwards the button names the step that follows.
		nextStep(d2, "提示 请向客户出示工作证并说明来意");
		assertEquals("开始服务", button(d2));

		Activity d3 = detail("DD3003");
		nextStep(d3, "提示 请确认故障已排除并整理好现场");
		assertEquals("服务已完成", toast());
		assertEquals("客户验收", button(d3));

		Activity d4 = detail("DD3004");
		nextStep(d4, "提示 订单已完成，报酬将转入您的账户");
		assertEquals("订单已结算", toast());
		// Once the order is settled the button is hidden and the last step shows the finished
		// right icon.
		assertNull(button(d4));
		assertEquals(R.drawable.process_finish_right, icon(d4, 6));

		Activity d5 = detail("DD3005");
		// DD3005 shows no next button and no exception section but still offers the report button,
		// while DD3006 hides it; DD3006's last two labels are empty, so the joined labels end in
		// two spaces.
		assertNull(button(d5));
		assertEquals(View.GONE, d5.findViewById(R.id.tv_layoutNew6).getVisibility());
		assertEquals(View.VISIBLE, d5.findViewById(R.id.okno).getVisibility());
		Activity d6 = detail("DD3006");
		assertEquals(View.GONE, d6.findViewById(R.id.okno).getVisibility());
		assertEquals("确认接单 出发 到达现场 服务完成 结算  ", labels(d6));
		assertEquals("出发", button(d6));
		// The manager's detail for the same order (ApplyDoingDetailActivity2) shows the same
		// labels and the first step's recorded time.
		loggedIn("u100", "02");
		Activity m6 = start(new Intent(app(), ApplyDoingDetailActivity2.class).putExtra("orderNumber", "DD3006"));
		assertEquals("确认接单 出发 到达现场 服务完成 结算  ", labels(m6));
		assertEquals("2024-06-11\n09:00", step(m6, 0).getText().toString());

		// Two details of DD3001 are open at once; the fresh one confirms the first step, so the
		// stale one sends that step again and the server refuses it as out of order.
		Activity stale = detail("DD3001");
		nextStep(detail("DD3001"), null);
		nextStep(stale, null);
		assertEquals("请按顺序完成服务步骤", toast());
	}

	@Test
	public void exceptionReportNeedsReasonAndReloadsDetail() {
		Activity detail = detail("DD3001");
		click(detail.findViewById(R.id.okno));
		// Peeking leaves the request queued, so next() can still start the report screen; the
		// intent is kept to hand the report's result back later.
		Intent asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
		Activity report = next();
		assertTrue(report instanceof OrderExceptionActivity);
		click(report.findViewById(R.id.detail_right));
		assertEquals("请输入变更原因", toast());

		// The reason screen returns its text as an activity result, which receiveResult delivers
		// to the report screen before the amount is typed and the report is submitted.
		click(report.findViewById(R.id.reason));
		Intent askedReason = shadowOf(report).peekNextStartedActivityForResult().intent;
		Activity reason = next();
		type(reason, R.id.reason, "需加装内存");
		click(reason.findViewById(R.id.left1));
		shadowOf(report).receiveResult(askedReason, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
		type(report, R.id.money, "120");
		click(report.findViewById(R.id.detail_right));
		assertEquals("异常已提交，请等待处理", toast());
		assertTrue(report.isFinishing());
		// Handing the report's result to the detail makes it reload: the new exception shows as
		// pending and the report button disappears.
		shadowOf(detail).receiveResult(asked, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
		settle();
		assertEquals("需加装内存 | 120 | 待处理 | ", texts(detail.findViewById(R.id.tv_layoutNew6)));
		assertEquals(View.GONE, detail.findViewById(R.id.okno).getVisibility());

		Activity d2 = detail("DD3002");
		// Offline, the report button only shows the network toast and starts no screen.
		offline();
		click(d2.findViewById(R.id.okno));
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/** Taps the number: cancel only closes the question, confirm dials. */
	static void call(Activity screen, int id, String number) {
		// The first tap is cancelled, which must close the question without dialing; the second
		// tap is confirmed and must dial exactly the number shown.
		click(screen.findViewById(id));
		assertEquals("提示 确定要拨打电话：" + number + " 吗？", dialogText());
		answer(R.id.negativeButton);
		assertNull(dialogText());
		assertNull(shadowOf(app()).getNextStartedActivity());
		click(screen.findViewById(id));
		answer(R.id.positiveButton);
		assertNull(dialogText());
		Intent dial = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:" + number, dial.getAction() + " " + dial.getDataString());
	}

	@Test
	public void callsAskThenDialTheNumber() {
		Activity detail = detail("DD3001");
		call(detail, R.id.publisher_mobile, "010-62510001");
		call(detail, R.id.customer_mobile, "13900000001");
		// The manager's detail of the same order shows a different publisher number than the
		// worker's.
		loggedIn("u100", "02");
		call(start(new Intent(app(), ApplyDoingDetailActivity2.class).putExtra("orderNumber", "DD3001")), R.id.publisher_mobile, "13800000001");

		// Offline, a tap on a number gives the network toast before any question is asked.
		offline();
		click(detail.findViewById(R.id.publisher_mobile));
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertNull(dialogText());
	}

	@Test
	public void descriptionPageOnlineThenFromCache() {
		Activity detail = detail("DD3001");
		click(detail.findViewById(R.id.detailDesWeb));
		Activity web = next();
		// The page's HTML is taken from the last loadDataWithBaseURL call the WebView shadow
		// recorded.
		String html = shadowOf((WebView) web.findViewById(R.id.webinfo)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.startsWith("<h3>服务器无法开机</h3><p>服务器无法开机，请带好工具。</p>"));

		// Offline, DD3001's page loads the same HTML, so it comes from the copy stored while
		// online; DD3002's page was never opened online, so its tap only toasts and starts
		// nothing.
		offline();
		click(detail.findViewById(R.id.detailDesWeb));
		web = next();
		assertEquals(html, shadowOf((WebView) web.findViewById(R.id.webinfo)).getLastLoadDataWithBaseURL().data);
		click(start(new Intent(app(), ApplyDoingDetailActivity.class).putExtra("orderNumber", "DD3002")).findViewById(R.id.detailDesWeb));
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
