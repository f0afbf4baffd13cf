/*
 * Covers the jianghu tab: paging, the three filter popups, and offline use with and without stored
 * data. It also covers a platform order's detail with both appraisals, the engineer screen, and
 * that engineer's full appraisal list, paged. rows reads order numbers from the pull list's
 * adapter, and shown renders every adapter row, including nested engineer comment lists, so text
 * below the visible rows is checked too. A failed pull-up leaves the same page for the next pull.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garsavia.ordersysapp.activity.JianghuDetailActivity;
import com.garsavia.ordersysapp.activity.JianghuDetailEngineerActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity;
import com.garsavia.ordersysapp.bean.JHResponseDataListBean;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** C1-C3: the jianghu tab, a platform order's detail, the engineer's detail and all appraisals. */
public class JianghuTest extends AppTest {

	/** The jianghu tab of a main screen, opened after a login as u001. */
	static View jianghuTab(Activity main) {
		// The follow radio switches the worker's main screen to this tab; its content view is
		// returned for lookups.
		click(main.findViewById(R.id.radio_follow));
		return main.findViewById(R.id.tabcontent);
	}

	static String rows(View root) {
		ListAdapter adapter = ((ListView) root.findViewById(R.id.pull_list)).getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof JHResponseDataListBean) {
				sb.append(((JHResponseDataListBean) adapter.getItem(i)).getOrderNumber()).append(' ');
			}
		}
		return sb.toString().trim();
	}

	/** What the list's adapter shows, nested comment lists included. */
	static String shown(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a new row for every position, whether or not
			// that row is on screen.
			View row = list.getAdapter().getView(i, null, list);
			sb.append(texts(row));
			ListView nested = (ListView) row.findViewById(R.id.engineer_pull_list);
			sb.append(nested == null ? "" : shown(nested));
		}
		return sb.toString();
	}

	/** Taps the pull list's row (1 is the first order), or a popup's item; returns the screen opened. */
	static Activity tap(View root, int id, int position) {
		ListView list = (ListView) root.findViewById(id);
		// populateItems lays out the rows so that performItemClick has views to click; position 1
		// is the first order.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		settle();
		return next();
	}

	static void filter(View tab, int tabId, int item) {
		click(tab.findViewById(tabId));
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		// The popup offers four categories; after the tap, 500 ms of looper time lets the popup
		// dismiss, which the last assert needs.
		assertEquals("全部 | 硬件服务 | 软件服务 | 网络服务 | ", texts(popup.getContentView()));
		tap(popup.getContentView(), R.id.popwindow_list, item);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(popup.isShowing());
	}

	@Test
	public void tabsLoadFilterAndPage() {
		View tab = jianghuTab(main("13800000001"));
		assertTrue(texts(tab).startsWith("个人发布 | 企业发布 | 平台派单 | 路由器频繁掉线 | ￥359 |"));
		// Pages hold five orders, newest first; the second pull-up adds the last three, a third
		// pull-up adds nothing, and a pull-down returns to the first page.
		assertEquals("JH5008 JH5007 JH5006 JH5005 JH5004", rows(tab));
		pull(tab, -300);
		assertEquals("JH5008 JH5007 JH5006 JH5005 JH5004 JH5003 JH5002 JH5001", rows(tab));
		pull(tab, -300);
		assertEquals(8, rows(tab).split(" ").length);
		pull(tab, 300);
		assertEquals("JH5008 JH5007 JH5006 JH5005 JH5004", rows(tab));

		// Each choice replaces its tab's label and reloads the list: the first service_time choice
		// shows another set of orders, one price_sort choice yields no orders and the no-data
		// label, another yields one, and a pub_time choice yields three.
		filter(tab, R.id.service_time, 0);
		assertEquals("JH5013 JH5012 JH5011 JH5010 JH5009", rows(tab));
		assertTrue(texts(tab).startsWith("个人发布 | 全部 | 平台派单 | "));
		filter(tab, R.id.price_sort, 3);
		assertEquals("", rows(tab));
		assertTrue(texts(tab).endsWith("网络服务 | 暂无数据 | "));
		filter(tab, R.id.price_sort, 2);
		assertEquals("JH5016", rows(tab));
		filter(tab, R.id.pub_time, 1);
		assertEquals("JH5003 JH5002 JH5001", rows(tab));
		assertTrue(texts(tab).startsWith("硬件服务 | 企业发布 | 平台派单 | "));
	}

	@Test
	public void tabOfflineWithAndWithoutCache() {
		Activity main = main("13800000001");
		// Offline on the first load, the tab shows the network toast and an empty list.
		offline();
		View tab = jianghuTab(main);
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertEquals("", rows(tab));

		online(server.port());
		// One online pass stores the first page and JH5008's detail, so a new main screen offline
		// shows those five rows.
		tap(jianghuTab(start(MainFrameActivity.class)), R.id.pull_list, 1).finish();
		offline();
		tab = jianghuTab(start(MainFrameActivity.class));
		assertEquals("JH5008 JH5007 JH5006 JH5005 JH5004", rows(tab));
		ShadowToast.reset();
		// Offline, a filter tap and a pull-down both toast; row 2's detail was never loaded and
		// opens nothing, while row 1's opens from storage.
		click(tab.findViewById(R.id.pub_time));
		assertEquals("无法连接网络，请稍候重试！", toast());
		ShadowToast.reset();
		pull(tab, 300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertNull(tap(tab, R.id.pull_list, 2));
		assertTrue(texts(tap(tab, R.id.pull_list, 1)).startsWith("服务内容：  路由器配置 | 服务中 | ￥359 |"));
	}

	static final String JH5006 = "服务内容：  办公软件调试 | 已完成 | ￥285 | 北京市通州区新华东街5号 | 运河商务区物业 | 发布时间：2024-06-06 10:15 | "
			+ "2024-06-10 09:00-17:00 | 工程师：王强 | 办公软件无法激活,欢迎接单。 | ";
	static final String APPRAISALS = "工程师工作认真 | 服务态度 | 5 分 | 专业技能 | 4.5 分 | 响应速度 | 4.5 分 | "
			+ "发包方配合良好 | 服务态度 | 4.5 分 | 专业技能 | 4 分 | 响应速度 | 5 分 | ";

	@Test
	public void detailShowsBothAppraisals() {
		Activity detail = tap(jianghuTab(main("13800000001")), R.id.pull_list, 3);
		assertEquals(JH5006 + APPRAISALS, texts(detail));
	}

	@Test
	public void detailRefusedAndOffline() {
		// The unknown order JH9999 is refused with a toast. Offline, JH5006 reopens from storage
		// with an extra appraisal label, and JH5001, never loaded, shows no text and raises no
		// toast.
		loggedIn("u001", "01");
		Intent jh5006 = new Intent(app(), JianghuDetailActivity.class).putExtra("orderNumber", "JH5006");
		start(jh5006);
		start(new Intent(app(), JianghuDetailActivity.class).putExtra("orderNumber", "JH9999"));
		assertEquals("订单不存在", toast());
		offline();
		ShadowToast.reset();
		assertEquals(JH5006 + "评价:  | " + APPRAISALS, texts(start(jh5006)));
		assertEquals("", texts(start(new Intent(app(), JianghuDetailActivity.class).putExtra("orderNumber", "JH5001"))));
		assertNull(toast());
	}

	/** The last appraisal of page 1 and those of page 2. */
	static final String END1 = "工具齐全 | 服务态度 | 4 | 专业技能 | 4 | 响应速度 | 4 | ";
	static final String PAGE2 = "第二次上门才修好 | 服务态度 | 3 | 专业技能 | 3.5 | 响应速度 | 3 | 解释清楚 | 服务态度 | 4.5 | 专业技能 | 4 | 响应速度 | 4.5 | ";

	/** Opens JH5008's engineer (u002) from its detail, then "more". */
	static Activity moreOfU002() {
		// Tapping the engineer field opens the engineer screen with the latest appraisals and a
		// "more" link, and that link opens the paged list of all appraisals.
		Activity detail = start(new Intent(app(), JianghuDetailActivity.class).putExtra("orderNumber", "JH5008"));
		click(detail.findViewById(R.id.serviceStartTime));
		Activity engineer = next();
		assertTrue(texts(engineer).startsWith("强哥 | 台式机维修 YH-D10 台式机 | 打印机维修 YH-P3 激光打印机 | 打印机修好了 | 服务态度 | 5 分 |"));
		assertTrue(texts(engineer).endsWith("工具齐全 | 服务态度 | 4 分 | 专业技能 | 4 分 | 响应速度 | 4 分 | 查看更多 | "));
		click(engineer.findViewById(R.id.txt_more));
		return next();
	}

	@Test
	public void engineerAndAllAppraisalsPaged() {
		loggedIn("u001", "01");
		Activity more = moreOfU002();
		ListView list = (ListView) more.findViewById(R.id.pull_list);
		// Page 1 ends with END1; a pull-up appends PAGE2, a further pull-up adds nothing, and a
		// pull-down goes back to page 1.
		assertTrue(shown(list).endsWith(END1));
		pull(list, -300);
		assertTrue(shown(list).endsWith(END1 + PAGE2));
		pull(list, -300);
		assertTrue(shown(list).endsWith(END1 + PAGE2));
		pull(list, 300);
		assertTrue(shown(list).endsWith(END1));
	}

	@Test
	public void failedPullUpLeavesTheNextPullToLoadThatPage() {
		View tab = jianghuTab(main("13800000001"));
		online(1);
		pull(tab, -300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		online(server.port());
		pull(tab, -300);
		assertEquals("JH5008 JH5007 JH5006 JH5005 JH5004 JH5003 JH5002 JH5001", rows(tab));

		// The appraisal list shows its own failure message, and the pull after it must load the
		// same page two.
		ListView list = (ListView) moreOfU002().findViewById(R.id.pull_list);
		online(1);
		pull(list, -300);
		assertEquals("详情获取失败，请检查网络！", toast());
		online(server.port());
		pull(list, -300);
		assertTrue(shown(list).endsWith(END1 + PAGE2));
	}

	@Test
	public void engineerRefusedFewAndOffline() {
		loggedIn("u001", "01");
		// JH5001 has no engineer, yet the tap still starts the engineer screen, which the server
		// refuses.
		Activity detail = start(new Intent(app(), JianghuDetailActivity.class).putExtra("orderNumber", "JH5001"));
		click(detail.findViewById(R.id.serviceStartTime));
		assertEquals("工程师：暂无 | ", texts(detail.findViewById(R.id.serviceStartTime)));
		next();
		assertEquals("工程师不存在", toast());
		Intent u001 = new Intent(app(), JianghuDetailEngineerActivity.class).putExtra("ENGINEERID", "u001");
		// three appraisals: no "more" link
		assertTrue(texts(start(u001)).endsWith("按时完成 | 服务态度 | 4 分 | 专业技能 | 4 分 | 响应速度 | 3.5 分 | "));

		// One online pull-up stores both appraisal pages; offline the list is rebuilt from
		// storage, a pull-up toasts, and u003, never loaded, shows no text.
		pull(moreOfU002().findViewById(R.id.pull_list), -300);
		offline();
		ShadowToast.reset();
		ListView list = (ListView) moreOfU002().findViewById(R.id.pull_list);
		assertTrue(shown(list).endsWith(END1 + PAGE2));
		pull(list, -300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertEquals("", texts(start(new Intent(app(), JianghuDetailEngineerActivity.class).putExtra("ENGINEERID", "u003"))));
	}
}
