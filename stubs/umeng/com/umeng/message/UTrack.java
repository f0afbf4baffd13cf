/* Stand-in for the push SDK's click tracker: there is no statistics server, so nothing is sent. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UTrack {
	private static final UTrack instance = new UTrack();

	public static UTrack getInstance(Context context) {
		return instance;
	}

	public void trackMsgClick(a_2 msg) {
	}
}
