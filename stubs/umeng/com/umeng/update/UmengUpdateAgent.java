/*
 * Stand-in for the update SDK's agent. The newest version code is the system property
 * umeng.update.versionCode (none set: no update). The dialog's buttons answer 5 (update now)
 * or 6 (later); there is nothing to download.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static boolean forced;

	// The app only clears this listener and sets b, c and d to false: no such settings are kept.
	public static void a(b listener) {
	}

	public static void b(boolean value) {
	}

	public static void c(boolean value) {
	}

	public static void d(boolean value) {
	}

	public static void a(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void a(a_2 listener) {
		setDialogListener(listener);
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	// The next update dialog cannot be dismissed without a button.
	public static void a(Context context) {
		forced = true;
	}

	// Checks for an update; the listener hears on the main thread.
	public static void b(Context context) {
		final UmengUpdateListener listener = updateListener;
		String newest = System.getProperty("umeng.update.versionCode");
		int status = 1;
		UpdateResponse response = null;
		if (newest != null) {
			try {
				int code = Integer.parseInt(newest.trim());
				if (code > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
					status = 0;
					response = new UpdateResponse(code);
				}
			} catch (Exception e) {
				status = 3;
			}
		}
		final int s = status;
		final UpdateResponse r = response;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(s, r);
				}
			}
		});
	}

	// Shows the update dialog; the dialog listener set at click time hears the button.
	public static void a(Context context, UpdateResponse response) {
		DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialogListener != null) {
					dialogListener.onClick(which == DialogInterface.BUTTON_POSITIVE ? 5 : 6);
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("最新版本号：" + response.versionCode)
				.setPositiveButton("立即更新", buttons).setNegativeButton("以后再说", buttons)
				.setCancelable(!forced).show();
		forced = false;
	}
}
