/*
 * Login link on the register page. It starts the login activity without finishing the register
 * page, so going back returns to registration.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转登录页面listener
 * 
 */
class LoginLinkClickListener implements View.OnClickListener {

	LoginLinkClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	final RegisterActivity activity;
}
