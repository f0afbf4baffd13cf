/*
 * Register submit button. It checks that the agreement toggle is on and that all four fields are
 * filled. It then posts the phone number, both passwords, the code, the stored device token and a
 * fixed type to the register URL, with RegisterCallback handling the reply.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 注册按钮
 * 
 */
class RegisterSubmitClickListener implements View.OnClickListener {

	RegisterSubmitClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The agreement check comes first, so an unchecked toggle blocks submission even when
		// every field is filled.
		if (!activity.soundToggle.isChecked()) {
			ToastUtils.showToast(activity, "请同意工程师协议");
			return;
		}
		String phoneStr = activity.phoneEdit.getText().toString();
		String passwordStr = activity.passwordEdit.getText().toString();
		String confirmPasswordStr = activity.confirmPasswordEdit.getText().toString();
		String codeStr = activity.codeEdit.getText().toString();
		// Only emptiness is checked here. The password and its confirmation are both sent as
		// entered and are not compared in this method.
		if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(passwordStr)
		        || TextUtils.isEmpty(confirmPasswordStr) || TextUtils.isEmpty(codeStr)) {
			ToastUtils.showToast(activity, "请输入全部各项内容！");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", phoneStr);
		params.addBodyParameter("password", passwordStr);
		params.addBodyParameter("againPassword", confirmPasswordStr);
		params.addBodyParameter("validateCode", codeStr);
		// The device token is read from shared preferences at submit time, not from the form.
		params.addBodyParameter("devicetoken", activity.sp.getString("devicetoken", ""));
		params.addBodyParameter("type", "3");
		// A POST is used so the parameters travel in the body rather than the URL.
		ApiUtils.getHttpUtils().send(
				HttpRequest.HttpMethod.POST,
				ApiUtils.buildRegisterUrl(), params, new RegisterCallback(this));
	}

	final RegisterActivity activity;
}
