/*
 * Stand-in for the push SDK's agent: keeps the handlers the app registers and a registration id
 * (a random UUID kept in the "umeng_push" preferences, the same for the whole install).
 */
package com.umeng.message;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PushAgent {
	private static PushAgent instance;
	private final Context context;
	private boolean debug;
	private boolean merge = true;
	private int lastId;
	UmengMessageHandler messageHandler = new UmengMessageHandler();
	UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

	private PushAgent(Context context) {
		this.context = context;
	}

	// One agent per application.
	public static synchronized PushAgent getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new PushAgent(app);
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
		this.debug = debug;
	}

	public void onAppStart() {
		if (debug) {
			Log.d("PushAgent", "app start, registration id=" + getRegistrationId());
		}
	}

	// Registers on a worker thread, then reports the id from there.
	public void enable(final IUmengRegisterCallback callback) {
		new Thread("umeng") {
			@Override
			public void run() {
				SharedPreferences prefs = prefs();
				String id;
				synchronized (PushAgent.class) {
					id = prefs.getString("registration_id", "");
					if (id.length() == 0) {
						id = UUID.randomUUID().toString();
						prefs.edit().putString("registration_id", id).commit();
					}
				}
				if (debug) {
					Log.d("PushAgent", "registered: " + id);
				}
				if (callback != null) {
					callback.onRegistered(id);
				}
			}
		}.start();
	}

	public String getRegistrationId() {
		return prefs().getString("registration_id", "");
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	// Merged: every message replaces the last notification; else each gets its own.
	public void setMergeNotificaiton(boolean merge) {
		this.merge = merge;
	}

	synchronized int notificationId() {
		return merge ? 1 : ++lastId;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}
}
