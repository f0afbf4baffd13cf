/*
 * Tests the message list opened from the main screen. It covers tabs by message type, opening a
 * message, marking all read, pull-up paging, offline use of the cached "user_message_content", an
 * answer arriving after a tab switch, and where back leads. The helpers find the page the
 * ViewPager is showing and read its rows. A row marked "*" is one whose new-mark image is visible.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity;
import com.garsavia.ordersysapp.activity.MessageListActivity;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** F1, F2: the message list and the message caches. */
public class MessageTest extends AppTest {
	/**
	 * The list screen's text starts with the all-read button and then the seven tab labels. Their
	 * order gives the tab indexes: 1 is new orders and 6 is system notices.
	 */
	static final String TABS = "全部已读 | 全部 | 新订单 | 订单进度 | 订单异常 | 订单完成 | 评价 | 系统通知 | ";

	/** Logs u001 in and opens the message list from the main screen's title-bar icon. */
	static Activity open() {
		logIn(start(LoginActivity.class), "13800000001", "123456");
		Activity main = next();
		click(main.findViewById(R.id.title_message));
		return next();
	}

	static ViewPager pager(Activity list) {
		return (ViewPager) list.findViewById(R.id.vp_list);
	}

	static void tab(Activity list, int i) {
		// The i-th child of the menu strip is the tab for pager item i (tab 1 gives current item
		// 1).
		click(((ViewGroup) list.findViewById(R.id._linearLayoutMenu)).getChildAt(i));
	}

	/** The list of the page showing. */
	static ListView page(Activity list) {
		ViewPager vp = pager(list);
		try {
			// The order of a ViewPager's children need not follow page order, so each child's
			// hidden position field is read and compared with the current item.
			java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
			position.setAccessible(true);
			for (int i = 0; i < vp.getChildCount(); i++) {
				if (position.getInt(vp.getChildAt(i).getLayoutParams()) == vp.getCurrentItem()) {
					return (ListView) vp.getChildAt(i);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// Null when no child holds the current item, for example when the pager has no adapter.
		return null;
	}

	/** The rows of the page showing, one line each, "*" for a new mark. */
	static String rows(Activity list) {
		ListView lv = page(list);
		StringBuilder sb = new StringBuilder();
		// The adapter's first and last entries are not messages, so only the entries between them
		// are read.
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++) {
			// A null convert view makes the adapter build a fresh row view for each position.
			View row = lv.getAdapter().getView(i, null, lv);
			sb.append(row.findViewById(R.id.image_new).getVisibility() == View.VISIBLE ? "*" : "").append(texts(row)).append("\n");
		}
		return sb.toString();
	}

	static int count(Activity list) {
		// A count of 5 means the adapter holds 7 entries.
		return page(list).getAdapter().getCount() - 2;
	}

	/** Scrolls the page showing to its top and drags it down (dy > 0), or to its end and up, and lets go. */
	static void pull(Activity list, int dy) {
		pull(page(list), dy);
	}

	@Test
	public void listShowsTypesOpensMessagesAndMarksAllRead() {
		Activity list = open();
		assertTrue(texts(list).startsWith(TABS));
		assertEquals(5, count(list));
		// Messages are newest first; both rows shown here carry the new mark.
		assertTrue(rows(list).startsWith("*2024-06-20 | 新订单 | 订单编号：DD1001 | 海淀科技园物业发布了服务器维修订单 | 2024-06-20 18:00:00 | \n*2024-06-19 | "));

		tab(list, 1);
		assertEquals(1, pager(list).getCurrentItem());
		assertTrue(rows(list).startsWith("*2024-06-20 | 新订单 | 订单编号：DD1001 | "));
		// Position 1 is the first message. Opening it starts the order detail for its order number
		// and clears its new mark.
		page(list).performItemClick(null, 1, 1);
		settle();
		Intent order = shadowOf(app()).getNextStartedActivity();
		assertEquals("ApplyOrderDetailActivity DD1001", order.getComponent().getShortClassName().replace(".activity.", "") + " " + order.getStringExtra("orderNumber"));
		assertTrue(rows(list).startsWith("2024-06-20 | 新订单 | 订单编号：DD1001 | "));

		// a swipe to a page with a message newer than its last load reloads it
		pager(list).setCurrentItem(2);
		settle();
		assertEquals(5, count(list));

		// system notices: none loaded until pulled down; a tap shows the text and opens nothing
		tab(list, 6);
		// The system notices tab loads nothing until it is pulled down; its two notices then show
		// without new marks.
		assertEquals(0, count(list));
		pull(list, 300);
		assertEquals("2024-06-15 | 系统通知 | 平台将于周六凌晨维护两小时 | 2024-06-15 13:20:00 | \n2024-06-09 | 系统通知 | 新版本已发布，欢迎更新 | 2024-06-09 15:44:00 | \n", rows(list));
		page(list).performItemClick(null, 1, 1);
		settle();
		// A notice's tap only shows its text in a toast and starts no screen.
		assertEquals("平台将于周六凌晨维护两小时", toast());
		assertNull(shadowOf(app()).getNextStartedActivity());

		// After all read, pulling down the first tab reloads it with no mark left.
		click(list.findViewById(R.id.all_read));
		assertEquals("全部消息已设为已读", toast());
		tab(list, 0);
		pull(list, 300);
		assertEquals(5, count(list));
		assertFalse(rows(list).contains("*"));
	}

	@Test
	public void pullUpLoadsNextPagesUntilTheLastAndOfflineKeepsTheCache() {
		Activity list = open();
		// Requests sent to port 1 fail, so this pull-up only shows the network toast; the real
		// port is set back before the next one.
		online(1);
		pull(list, -300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		online(server.port());
		pull(list, -300);
		// Pages add 5 messages and then 4 more, up to 14. The pull after the last page shows no
		// toast and adds no rows.
		assertEquals(10, count(list));
		pull(list, -300);
		assertEquals(14, count(list));
		pull(list, -300);
		assertEquals("", toast());
		assertEquals(14, count(list));

		offline();
		// Offline, a pull-down and all-read both fail with the network toast. A new list still
		// shows the 5 cached messages.
		pull(list, 300);
		assertEquals("无法连接网络，请稍候重试！", toast());
		// The reset ensures the next toast checked is the one from all-read.
		ShadowToast.reset();
		click(list.findViewById(R.id.all_read));
		assertEquals("无法连接网络，请稍候重试！", toast());
		list.finish();
		list = start(MessageListActivity.class);
		assertEquals("无法连接网络，请稍候重试！", toast());
		assertEquals(5, count(list));

		// Without the cached messages the list shows "操作失败！" and sets no pager adapter.
		prefs().edit().remove("user_message_content").commit();
		ShadowToast.reset();
		list = start(MessageListActivity.class);
		assertTrue(ShadowToast.showedToast("操作失败！"));
		assertNull(pager(list).getAdapter());
	}

	@Test
	public void anAnswerFillsTheTabThatAskedAfterTheUserSwitched() {
		Activity list = open();
		tab(list, 1);
		String newOrders = rows(list);
		tab(list, 6);
		((PullToRefreshBase<?>) page(list)).setRefreshing(false);
		pager(list).setCurrentItem(1);
		settle();
		// The notices answer must not replace the new-orders rows: it fills the notices tab that
		// asked for it, which then has its 2 notices.
		assertEquals(newOrders, rows(list));
		tab(list, 6);
		assertEquals(2, count(list));
	}

	@Test
	public void backGoesToTheRoleMainScreenOnlyWhenOpenedFromANotification() {
		Activity list = open();
		// A key other than back is ignored.
		list.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(list.isFinishing());
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		// Opened normally, back just closes the list and starts nothing.
		assertNull(next());
		// Opened with the notification extra, the left button closes the list and starts the main
		// screen.
		list = start(new Intent(app(), MessageListActivity.class).putExtra(ApiUtils.notificationName, "1"));
		click(list.findViewById(R.id.leftmessage));
		assertTrue(list.isFinishing());
		assertTrue(next() instanceof MainFrameActivity);
	}

	@Test
	public void startFetchesMessageTypesAndMessagesForTheList() {
		// With welcomeflag "OK", the launch screen leads to the login screen, as the next started
		// screen shows.
		prefs().edit().putString("welcomeflag", "OK").commit();
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		start(launch);
		logIn(next(), "13800000001", "123456");
		next();
		// With both message caches removed, a second launch goes straight to the main screen. The
		// list there still shows all tabs and 5 messages, so the launch fetched them again.
		prefs().edit().remove("user_message_type").remove("user_message_content").commit();
		start(launch);
		Activity main = next();
		click(main.findViewById(R.id.title_message));
		Activity list = next();
		assertTrue(texts(list).startsWith(TABS));
		assertEquals(5, count(list));
	}
}
