/* Stand-in for the push SDK's message handler: builds a plain notification from title and text. */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {

	public void dealWithCustomMessage(Context context, a_2 msg) {
	}

	public Notification getNotification(Context context, a_2 msg) {
		return new Notification.Builder(context).setContentTitle(msg.g).setContentText(msg.h)
				.setSmallIcon(getSmallIconId(context, msg)).setLargeIcon(getLargeIcon(context, msg))
				.setAutoCancel(true).build();
	}

	// The app's icon; null when it is not a bitmap.
	public Bitmap getLargeIcon(Context context, a_2 msg) {
		return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
	}

	public int getSmallIconId(Context context, a_2 msg) {
		return context.getApplicationInfo().icon;
	}
}
