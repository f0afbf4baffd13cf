/*
 * Exercises the contacts tab of the manager's main screen (MainFrameActivity2): the seeded
 * contacts are listed, a tap on the header number or on a row's mobile becomes a dial intent, and
 * rebuilding the tab's view keeps one row per contact. A second test checks that an unknown user
 * and a device without a network each end in their own toast.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity2;

import org.junit.Test;

/** F4: the contacts tab of the manager's main screen. */
public class CallInfoTest extends AppTest {

	/**
	 * Starts the main screen directly, so it depends on a user already stored in prefs by logIn or
	 * loggedIn; the tab's request runs inside click's settle().
	 */
	static Activity contacts() {
		Activity main = start(MainFrameActivity2.class);
		click(main.findViewById(R.id.radio_follow));
		return main;
	}

	/**
	 * Takes the next queued started intent off the queue, so each call checks one dial; if nothing
	 * was started, the intent is null and this throws.
	 */
	static String dialed() {
		Intent i = shadowOf(app()).getNextStartedActivity();
		return i.getAction() + " " + i.getData();
	}

	@Test
	public void listsContactsAndDialsTheTappedNumber() {
		// The login stores the user in prefs; next() starts the screen the login asked for, and
		// contacts() then opens a fresh main screen of its own.
		logIn(start(LoginActivity.class), "13800000002", "123456");
		next();
		Activity main = contacts();
		ListView list = (ListView) main.findViewById(R.id.pull_list);
		assertTrue(texts(main).startsWith("400-810-1234 | 小李 | 13800000001 | 强哥 | 13800000003 | 敏敏 | 13800000004 | "));
		click(main.findViewById(R.id.phone));
		assertEquals(Intent.ACTION_DIAL + " tel:400-810-1234", dialed());
		click(list.getChildAt(1).findViewById(R.id.mobile));
		assertEquals(Intent.ACTION_DIAL + " tel:13800000003", dialed());
		// the view made again (as on a return from the back stack) lists each contact once
		FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
		// Detaching and attaching the same fragment rebuilds its view while the fragment object
		// stays, so a list that appended its rows again would report six items instead of three.
		Fragment tab = fm.findFragmentById(R.id.tabcontent);
		fm.beginTransaction().detach(tab).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(tab).commit();
		fm.executePendingTransactions();
		settle();
		assertEquals(3, ((ListView) main.findViewById(R.id.pull_list)).getAdapter().getCount());
	}

	@Test
	public void refusalAndNoNetworkShowTheirMessages() {
		loggedIn("u999", "02");
		contacts();
		assertEquals("用户不存在", toast());
		offline();
		contacts();
		assertEquals("获取失败，请检查网络！", toast());
	}
}
