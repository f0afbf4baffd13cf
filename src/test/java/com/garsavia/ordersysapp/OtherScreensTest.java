/*
 * Robolectric tests for screens outside the main order flow: the sliding-menu main screen with its
 * tabs, side menus, drag handling and back-to-quit, the grab screen with its two dialogs,
 * CustomActivity, and the region popup's layout. The private helpers start a declared screen,
 * switch a tab and read its one fragment view, and press back after a real-clock wait. Each test
 * drives the screens by clicks, key events and touch events and checks texts, toasts, dialogs and
 * view geometry.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.ListFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garsavia.ordersysapp.activity.InfoListActivity;
import com.garsavia.ordersysapp.activity.LeftAndRightActivity;
import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.fragments.RightMenuFragment;
import com.garsavia.ordersysapp.notifications.CustomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** G1, G2: the sliding-menu main screen and the screens nothing else opens. */
public class OtherScreensTest extends AppTest {

	/**
	 * Asserts that the package manager resolves the intent before starting it, so each screen
	 * tested here has to be declared in the manifest.
	 */
	private static Activity startDeclared(Class<? extends Activity> cls) {
		Intent intent = new Intent(app(), cls);
		assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
		return start(intent);
	}

	/** The text of the fragment view last put in the tab container. */
	private static String tab(Activity a, int radio) {
		// The radio button is clicked first, so the text returned is that of the view this tab
		// puts in place.
		click(a.findViewById(radio));
		ViewGroup tabs = (ViewGroup) a.findViewById(R.id.tabcontent);
		// Exactly one child is expected: a switch that adds its view while the previous tab's view
		// stays would leave two and fail here. With one child the index below is 0.
		assertEquals(1, tabs.getChildCount());
		return texts(tabs.getChildAt(tabs.getChildCount() - 1));
	}

	/** Presses back after waitMs of the real clock, which the screen times the presses by. */
	private static void back(Activity a, long waitMs) throws InterruptedException {
		Thread.sleep(waitMs);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void slidingMainScreenShowsTabsBeforeFixedMenusAndQuitsOnSecondBack() throws Exception {
		// Logging in first gives the main screen a user; the phone number asserted on the info tab
		// below is this login's.
		logIn(start(LoginActivity.class), "13800000001", "123456");
		LeftAndRightActivity a = (LeftAndRightActivity) startDeclared(LeftAndRightActivity.class);
		// Before any tab is clicked, the screen already shows the news entry with its price.
		assertTrue(texts(a).contains("监控画面中断 | ￥450"));
		ListFragment left = (ListFragment) a.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		// The left menu frame holds a list fragment with 20 entries; the right frame is checked by
		// type only.
		assertEquals(20, left.getListAdapter().getCount());
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two) instanceof RightMenuFragment);
		// Each tab() call clicks one radio button and must leave one view in the container, so
		// these four lines also check that every switch replaces the previous tab's view.
		assertTrue(tab(a, R.id.radio_topic).startsWith("我在抢 | 进行中 | 已完成"));
		assertTrue(tab(a, R.id.radio_pic).contains("手机号：13800000001"));
		assertTrue(tab(a, R.id.radio_follow).contains("陈经理"));
		assertTrue(tab(a, R.id.radio_news).contains("监控画面中断"));
		// touch mode none: a drag leaves the content over the menus
		View above = (View) a.findViewById(R.id.content_frame).getParent();
		// All events share the time t: down at x 20, then 14 moves from x 40 to 300 in steps of 20
		// at y 200, then up at 300.
		long t = SystemClock.uptimeMillis();
		a.getSlidingMenu().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 200, 0));
		for (int x = 40; x <= 300; x += 20)
			a.getSlidingMenu().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 200, 0));
		a.getSlidingMenu().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 200, 0));
		settle();
		// The view above the content frame keeps scrollX 0, so the 280-pixel drag opened neither
		// menu.
		assertEquals(0, above.getScrollX());
		// The first press only shows the toast asking for a second press.
		back(a, 0);
		assertEquals("再按一次退出软件", toast());
		// After 2500 ms the second press does not finish the screen, so the test takes the allowed
		// gap to be shorter than that and this press to start a new wait.
		back(a, 2500);
		assertFalse(a.isFinishing());
		// A third press 500 ms later falls within that gap and finishes the screen.
		back(a, 500);
		assertTrue(a.isFinishing());
	}

	@Test
	public void grabScreenAsksOnceThenSaysGrabbedAndCustomScreenOpens() {
		// Started without a login; the screen shows its title and its two buttons.
		Activity info = startDeclared(InfoListActivity.class);
		assertEquals("订单详情 | 抢单 | 稍后 | ", texts(info));
		// Opening the screen stores a screen width of 320 under DEVICE_SCREENWIDTH in the app's
		// preferences.
		assertEquals(320, app().getSharedPreferences("OrderSysApp_sharepreference", Context.MODE_PRIVATE)
				.getInt("DEVICE_SCREENWIDTH", 0));
		// The first grab asks for confirmation, and the positive button closes that dialog.
		click(info.findViewById(R.id.okgo));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("提示 | 您真的要抢吗？ | 必须抢 | 再想想 | ", texts(ask.getWindow().getDecorView()));
		click(ask.findViewById(R.id.positiveButton));
		assertFalse(ask.isShowing());
		// A second grab does not ask again; it shows the already-grabbed notice, which has one
		// button.
		click(info.findViewById(R.id.okgo));
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("提示 | 此单已抢，可在我的抢单中产看。 | 再逛逛 | ", texts(done.getWindow().getDecorView()));
		click(done.findViewById(R.id.negativeButton));
		assertFalse(done.isShowing());
		// The later button opens no new dialog, and the screen stays open until the left button
		// finishes it.
		click(info.findViewById(R.id.later));
		assertSame(done, ShadowDialog.getLatestDialog());
		assertFalse(info.isFinishing());
		click(info.findViewById(R.id.left));
		assertTrue(info.isFinishing());

		Activity custom = startDeclared(CustomActivity.class);
		// CustomActivity's content view holds exactly one child.
		assertEquals(1, ((ViewGroup) custom.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void regionPopupWrapsNamesBeforeTheRowsRightEdge() {
		logIn(start(LoginActivity.class), "13800000001", "123456");
		Activity a = startDeclared(LeftAndRightActivity.class);
		// The title bar is reached as the third child of the parent of layout_bottom.
		ViewGroup title = (ViewGroup) ((ViewGroup) a.findViewById(R.id.layout_bottom).getParent()).getChildAt(2);
		click(title.findViewById(R.id.title_search));
		View popup = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
		ViewGroup row = (ViewGroup) ((ViewGroup) popup.findViewById(R.id.layout_all)).getChildAt(0);
		// Every child of the popup's first row must end within the row's width. The child's text
		// is the failure message, so a failure names the name that overflowed.
		for (int i = 0; i < row.getChildCount(); i++)
			assertTrue(texts(row.getChildAt(i)), row.getChildAt(i).getRight() <= row.getWidth());
	}
}
