/*
 * Stand-in for Alipay's PayTask (billing): with no payment service here every payment answers
 * unpaid (6001), unless a test's own call to setPaidForTest(true) makes it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	public static void setPaidForTest(boolean value) {
		paid = value;
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	// The account check: no account is found here.
	public boolean a() {
		return false;
	}
}
