/*
 * Robolectric tests for pushed messages. Each one is handed as a JSON "body" extra to
 * MyPushIntentService, and what it shows is read back as toasts and as notifications from the
 * shadow NotificationManager. The second test replays a notification's tap intent through the same
 * service, first with no user logged in and then as the manager.
 */
package com.garsavia.ordersysapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.activity.MainFrameActivity2;
import com.garsavia.ordersysapp.activity.MessageListActivity;
import com.garsavia.ordersysapp.notifications.MyPushIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** F3: pushed messages through the push stand-in, and tapping a notification. */
public class PushTest extends AppTest {
	/**
	 * A notification message with builder_id 1, which the first test expects to use the app's own
	 * layout.
	 */
	static final String NOTICE = "{\"display_type\":\"notification\",\"title\":\"订单进度\",\"text\":\"订单 DD3008 服务已完成\",\"builder_id\":1}";

	/** Hands the intent to the app's push service, as the push SDK does. */
	static void push(Intent intent) {
		// create() and then handleIntent() run the service's handling before this returns, so its
		// effects can be checked right after.
		Robolectric.buildIntentService(MyPushIntentService.class, intent).create().handleIntent();
		settle();
	}

	static void push(String body) {
		push(new Intent(app(), MyPushIntentService.class).putExtra("body", body));
	}

	static Notification notification(int id) {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void customMessageShowsToastAndNotificationUsesOwnLayout() {
		push("{\"display_type\":\"custom\",\"custom\":\"您有新的订单\"}");
		assertEquals("您有新的订单", toast());
		// A custom message only toasts; no notification 1 is posted.
		assertNull(notification(1));

		push(NOTICE);
		// Notifications are looked up by id: the first one posted here is expected under 1 and the
		// next under 2.
		Notification n = notification(1);
		assertEquals(R.layout.notification_view, n.contentView.getLayoutId());
		View view = n.contentView.apply(app(), null);
		assertEquals("订单进度 | 订单 DD3008 服务已完成 | ", texts(view));
		assertNotNull(((ImageView) view.findViewById(R.id.notification_large_icon)).getDrawable());
		assertNotNull(((ImageView) view.findViewById(R.id.notification_small_icon)).getDrawable());

		// The only "1}" in NOTICE ends builder_id, so this sends the same message with builder_id
		// 0. The test expects that message to have no custom view and to put its text in the
		// standard extras.
		push(NOTICE.replace("1}", "0}"));
		assertNull(notification(2).contentView);
		assertEquals("订单 DD3008 服务已完成", notification(2).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void tapOpensMessageListForUserAndWelcomeForNone() {
		push(NOTICE);
		// The intent kept in the notification's PendingIntent is sent back to the service as a new
		// push.
		Intent tap = shadowOf(notification(1).contentIntent).getSavedIntent();
		push(tap);
		// With no user logged in, the tap opens the welcome screen.
		assertEquals(".welcome.WelcomeActivity", shadowOf(app()).getNextStartedActivity().getComponent().getShortClassName());

		logIn(start(LoginActivity.class), "13800000002", "123456");
		next();
		// Logged in as the manager, the same tap opens the message list, whose left button leads
		// to MainFrameActivity2.
		push(tap);
		Activity list = next();
		assertTrue(list instanceof MessageListActivity);
		assertTrue(texts(list).contains("系统通知 | 本月团队订单统计已生成 | "));
		click(list.findViewById(R.id.leftmessage));
		assertTrue(next() instanceof MainFrameActivity2);
	}
}
