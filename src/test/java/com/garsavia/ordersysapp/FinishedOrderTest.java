/*
 * Tests the worker's finished orders: the finished page of the "my orders" tab, the detail with
 * its income, comments and evaluate button, the evaluation screen, and the evaluations list
 * reached from the "my info" tab. Lists grow by pulling, and a failed pull-up leaves the same page
 * for the next pull. After an evaluation the test reads the stored comment from the server over
 * HTTP, then hands results back from the evaluation to the detail and from the detail to the main
 * screen. Offline, lists and details loaded earlier come from the app's stored copies, while
 * anything else gives the network toast or opens nothing.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.garsavia.ordersysapp.activity.EvaluateDetailActivity;
import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity;
import com.garsavia.ordersysapp.activity.MoneyDetailActivity;
import com.garsavia.ordersysapp.bean.EvaluateInfoBean;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

/** B8, B9: finished orders and their detail, evaluations and evaluating an order. */
public class FinishedOrderTest extends AppTest {

	/** The finished page of the "my orders" tab. */
	static View finished(Activity main) {
		click(main.findViewById(R.id.radio_topic));
		click(main.findViewById(R.id.tv_tab02));
		// The finished page is taken by its position as the pager's third child.
		return ((ViewGroup) main.findViewById(R.id.vPager0)).getChildAt(2);
	}

	/** The evaluations list, opened from the "my info" tab. */
	static Activity evaluations(Activity main) {
		click(main.findViewById(R.id.radio_pic));
		click(main.findViewById(R.id.my_say));
		return next();
	}

	/** Order number and result of each row of the evaluations list. */
	static String evals(Activity list) {
		ListView view = (ListView) list.findViewById(R.id.pull_list);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Only EvaluateInfoBean items are read, so adapter items of any other type are
			// skipped.
			if (view.getAdapter().getItem(i) instanceof EvaluateInfoBean) {
				EvaluateInfoBean e = (EvaluateInfoBean) view.getAdapter().getItem(i);
				sb.append(e.getOrderNumber()).append(e.getOpinionResult()).append(' ');
			}
		}
		return sb.toString().trim();
	}

	/** Whether the detail shows the evaluate button (else the "evaluated" label). */
	static boolean evaluateButton(Activity detail) {
		// Asserts that the evaluate button and the "evaluated" label are never both visible or
		// both hidden before returning the button's visibility.
		assertEquals(detail.findViewById(R.id.okgo).getVisibility() == View.VISIBLE, detail.findViewById(R.id.finsh).getVisibility() != View.VISIBLE);
		return detail.findViewById(R.id.okgo).getVisibility() == View.VISIBLE;
	}

	@Test
	public void finishedListAndDetailShowIncomeCommentsAndEvaluateButton() {
		Activity main = main("13800000001");
		View page = finished(main);
		// The first page holds five orders, and one pull-up adds the sixth.
		assertEquals("DD4001 DD4002 DD4003 DD4004 DD4005", OrderHallTest.rows(page));
		assertTrue(texts(page).startsWith("完成时间：2024-05-20 17:30 | 服务器无法开机 | ￥300 | 服务时间：2024-06-11 09:00 至 2024-06-11 18:00 | "
				+ "北京市海淀区中关村大街27号 | 海淀科技园物业 | 已评价 | 完成时间：2024-05-19 17:30 | 台式机蓝屏 | ￥150 | "));
		assertTrue(texts(page).contains("望京花园物业 | 未评价 | "));
		pull(page, -300);
		assertEquals("DD4001 DD4002 DD4003 DD4004 DD4005 DD4006", OrderHallTest.rows(page));

		OrderHallTest.open(page, 1);
		Activity detail = next();
		assertTrue(texts(detail).startsWith("订单编号：DD4001 | ￥300 | "));
		assertTrue(texts(detail).endsWith("300元 | 客户评价： | 师傅很专业 | 评分： | 服务态度 | 5 分 | 专业技能 | 4.5 分 | 响应速度 | 4 分 | 已评价 | "));
		ListView comments = (ListView) detail.findViewById(R.id.pull_list);
		// The second comment row keeps the half-point score of 4.5 given by the server.
		assertEquals(4.5f, ((RatingBar) comments.getChildAt(1).findViewById(R.id.commentItemCode)).getRating(), 0);
		assertFalse(evaluateButton(detail));
		// Going back from DD4001 and opening row 2 (DD4002, not yet evaluated) must show the
		// evaluate button.
		click(detail.findViewById(R.id.left));
		OrderHallTest.open(page, 2);
		assertTrue(evaluateButton(next()));
	}

	@Test
	public void failedPullUpsLoadThePageOnTheNextPull() {
		Activity main = main("13800000001");
		View page = finished(main);
		// pullUnanswered sends only that one pull to port 1; the next pull reaches the server and
		// loads page two, so six rows show.
		pullUnanswered(page, -300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		pull(page, -300);
		assertEquals("DD4001 DD4002 DD4003 DD4004 DD4005 DD4006", OrderHallTest.rows(page));

		Activity list = evaluations(main);
		// The evaluations list uses its own failure message for the same case.
		pullUnanswered(list.getWindow().getDecorView(), -300);
		assertEquals("列表获取失败，请检查网络！", toast());
		pull(list.getWindow().getDecorView(), -300);
		assertTrue(evals(list).endsWith("DD4005未评价 DD4006未评价"));
	}

	@Test
	public void offlineFinishedPageWithNothingStoredShowsNoData() {
		// Going offline after the login but before the main screen loads leaves nothing stored, so
		// the finished page is empty and shows the no-data label.
		logIn(start(LoginActivity.class), "13800000001", "123456");
		offline();
		View page = finished(next());
		assertEquals("", OrderHallTest.rows(page));
		assertEquals("暂无数据 | ", texts(page.findViewById(R.id.nolistdata)));
	}

	/**
	 * Reads a path straight from the running server, outside the app, to check what the server
	 * stored.
	 */
	private String get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/order/" + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void evaluatesAnOrderThenDetailListsAndServerShowItEvaluated() throws Exception {
		Activity main = main("13800000001");
		View page = finished(main);
		Intent askedDetail = OrderHallTest.open(page, 2);
		Activity detail = next();
		click(detail.findViewById(R.id.okgo));
		Intent askedEval = shadowOf(app()).peekNextStartedActivity();
		Activity eval = next();
		assertEquals("订单编号：DD4002 | ￥150 | 发包方：望京花园物业 | 台式机蓝屏 | 付款及时： | 需求描述准确： | 现场配合： | 提交评价 | ", texts(eval));
		ListView items = (ListView) eval.findViewById(R.id.pull_list);
		// populateItems lays out the rating rows so that getChildAt can reach them; rows 1 to 3
		// get 3.5 + i/2, which is 4.0, 4.5 and 5.0, the values the screen and the stored JSON must
		// show.
		shadowOf(items).populateItems();
		for (int i = 1; i <= 3; i++) {
			((RatingBar) items.getChildAt(i).findViewById(R.id.commentItemCode)).setRating(3.5f + i / 2f);
		}
		assertTrue(texts(eval).contains("付款及时： | 4.0 分 | 需求描述准确： | 4.5 分 | 现场配合： | 5.0 分 | "));
		click(eval.findViewById(R.id.okgo));
		// Submitting without any text is refused locally with a prompt, before any request is
		// made.
		assertEquals("请输入评价内容", toast());
		type(eval, R.id.commentDesc, "付款及时");
		click(eval.findViewById(R.id.okgo));
		assertEquals("评价成功", toast());
		assertTrue(get("api/queryCommentPage.action?userId=u001&orderNumber=DD4002").contains(
				"[{\"name\":\"付款及时\",\"score\":\"4.0\"},{\"name\":\"需求描述准确\",\"score\":\"4.5\"},{\"name\":\"现场配合\",\"score\":\"5.0\"}]"));

		// Results travel back in order: the evaluation's result goes to the detail, which then
		// shows the evaluated label and scores, and the detail's result goes to the main screen,
		// whose DD4002 row now reads as evaluated.
		OrderHallTest.returnTo(detail, askedEval, eval);
		assertFalse(evaluateButton(detail));
		assertTrue(texts(detail).endsWith("评分： | 服务态度 | 4 分 | 专业技能 | 4 分 | 响应速度 | 4.5 分 | 已评价 | "));
		click(detail.findViewById(R.id.left));
		OrderHallTest.returnTo(main, askedDetail, detail);
		assertTrue(texts(page).endsWith("台式机蓝屏 | ￥150 | 服务时间：2024-06-12 09:00 至 2024-06-12 18:00 | 北京市朝阳区望京街10号 | 望京花园物业 | 已评价 | "));

		Activity list = evaluations(main);
		assertEquals("DD4001已评价 DD4002已评价 DD4003未评价 DD4004已评价 DD4005未评价", evals(list));
		assertTrue(texts(list).contains("订单编号：DD4002 | 150 | 发包方：望京花园物业 | 付款及时 | 已评价 | "));
		// The pull-up adds DD4006, which position 6 then opens.
		pull(list.getWindow().getDecorView(), -300);
		assertTrue(evals(list).endsWith("DD4005未评价 DD4006未评价"));
		OrderHallTest.open(list.getWindow().getDecorView(), 6);
		assertTrue(texts(next()).startsWith("订单编号：DD4006 | "));
	}

	@Test
	public void secondEvaluationRefusedAndNothingShownOfflineWithoutCache() {
		Activity main = main("13800000001");
		// Two evaluation screens for DD4003 are open before either submits; the first succeeds and
		// finishes, and the second is refused by the server and stays open.
		Intent intent = new Intent(app(), EvaluateDetailActivity.class).putExtra("orderNumber", "DD4003");
		Activity first = start(intent), stale = start(intent);
		type(first, R.id.commentDesc, "好");
		click(first.findViewById(R.id.okgo));
		assertTrue(first.isFinishing());
		type(stale, R.id.commentDesc, "好");
		click(stale.findViewById(R.id.okgo));
		assertEquals("该订单已评价", toast());
		assertFalse(stale.isFinishing());

		// Offline with nothing stored in this test, the evaluation screen toasts and the finished
		// page is empty; evaluations() returns null because the my_say tap starts no screen.
		offline();
		start(intent);
		assertEquals("无法连接网络，请稍候重试！", toast());
		main = start(MainFrameActivity.class);
		View page = finished(main);
		assertEquals("", OrderHallTest.rows(page));
		assertEquals("暂无数据 | ", texts(page.findViewById(R.id.nolistdata)));
		assertNull(evaluations(main));
		assertEquals("无法连接网络，请稍候重试！", toast());
	}

	@Test
	public void offlineFinishedPagesComeFromTheCache() {
		// Opening DD4002's detail and the evaluations list while online stores them; both are
		// closed before going offline.
		Activity main = main("13800000001");
		View page = finished(main);
		OrderHallTest.open(page, 2);
		next().finish();
		evaluations(main).finish();
		offline();
		main = start(MainFrameActivity.class);
		page = finished(main);
		assertEquals("DD4001 DD4002 DD4003 DD4004 DD4005", OrderHallTest.rows(page));
		// Offline, a pull-down keeps the stored rows and only toasts.
		pull(page, 300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		OrderHallTest.open(page, 2);
		Activity detail = next();
		assertTrue(texts(detail).startsWith("订单编号：DD4002 | ￥150 | "));
		assertTrue(evaluateButton(detail));
		// DD4003's detail was never loaded online, so nothing is started.
		OrderHallTest.open(page, 3);
		assertNull(next());

		Activity list = evaluations(main);
		assertEquals("DD4001已评价 DD4002未评价 DD4003未评价 DD4004已评价 DD4005未评价", evals(list));
		// In the stored evaluations list, row 2 opens MoneyDetailActivity while row 1 opens
		// nothing.
		OrderHallTest.open(list.getWindow().getDecorView(), 2);
		assertTrue(next() instanceof MoneyDetailActivity);
		OrderHallTest.open(list.getWindow().getDecorView(), 1);
		assertNull(next());
	}
}
