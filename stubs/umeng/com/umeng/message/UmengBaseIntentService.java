/*
 * Stand-in for the push SDK's intent service. The pushed message comes as JSON text in the extra
 * "body" (keys in com.umeng.message.a.a_2); on the main thread a custom message goes to the message
 * handler's dealWithCustomMessage, any other to getNotification and the NotificationManager. Its
 * content intent comes back to this service with the extra "click" set, which goes to the click
 * handler's dealWithCustomAction.
 */
package com.umeng.message;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import com.umeng.message.a.a_2;

public class UmengBaseIntentService extends IntentService {

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		a(this, intent);
	}

	protected void a(final Context context, final Intent intent) {
		final String body = intent.getStringExtra("body");
		final a_2 msg;
		try {
			msg = new a_2(new JSONObject(body));
		} catch (Exception e) {
			com.umeng.a.a.a_2.e("UmengBaseIntentService", "bad message: " + body);
			return;
		}
		final PushAgent agent = PushAgent.getInstance(context);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (intent.getBooleanExtra("click", false)) {
					agent.clickHandler.dealWithCustomAction(context, msg);
				} else if ("custom".equals(msg.displayType)) {
					agent.messageHandler.dealWithCustomMessage(context, msg);
				} else {
					int id = agent.notificationId();
					Notification notification = agent.messageHandler.getNotification(context, msg);
					Intent click = new Intent(context, UmengBaseIntentService.this.getClass())
							.putExtra("body", body).putExtra("click", true);
					notification.contentIntent = PendingIntent.getService(context, id, click,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
							.notify(id, notification);
				}
			}
		});
	}
}
