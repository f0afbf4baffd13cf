/* Stand-in for the push SDK's notification click handler: a tapped notification reaches dealWithCustomAction. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, a_2 msg) {
	}
}
