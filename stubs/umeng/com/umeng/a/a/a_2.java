/* Stand-in for the push SDK's log class: d/e go to android.util.Log. */
package com.umeng.a.a;

import android.util.Log;

public class a_2 {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
