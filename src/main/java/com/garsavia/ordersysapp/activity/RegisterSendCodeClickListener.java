/*
 * Send-code button on the register page. With a non-empty phone number it sends a GET request for
 * a verification code, passing the fixed arguments "0" and "1", and leaves the reply to
 * RegisterSendCodeCallback. An empty field only shows a prompt.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 发送验证码按键
 * 
 */
class RegisterSendCodeClickListener implements View.OnClickListener {

	RegisterSendCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phoneStr = activity.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneStr)) {
			ToastUtils.showToast(activity, "请输入手机号");
			return;
		} else {
			ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
			        ApiUtils.buildSendValidateCodeUrl(phoneStr, "0", "1"), new RegisterSendCodeCallback(this));
			return;
		}
	}

	final RegisterActivity activity;
}
