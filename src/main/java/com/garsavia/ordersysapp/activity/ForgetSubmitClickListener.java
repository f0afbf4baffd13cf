/*
 * Click handler that submits a password reset. It reads the phone, new password, confirmation and
 * code fields, and only when all four are non-empty POSTs them with the device token and type "3"
 * to the forgot-password URL. ModifyCallBack handles the reply, and a missing field shows a prompt
 * instead.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class ForgetSubmitClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetSubmitClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        String passwordNew = activity.newPasswordEdit.getText().toString();
        String password_confirm = activity.confirmPasswordEdit.getText().toString();
        String code = activity.codeEdit.getText().toString();
        // Both password entries are sent separately, as password and againPassword, and neither is
        // compared with the other here.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(passwordNew) && !TextUtils.isEmpty(password_confirm) && !TextUtils.isEmpty(code)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("mobile", phone);
            params.addBodyParameter("password", passwordNew);
            params.addBodyParameter("againPassword", password_confirm);
            params.addBodyParameter("validateCode", code);
            // The second argument, an empty string, is what gets sent when no "devicetoken" value
            // is found.
            params.addBodyParameter("devicetoken", activity.sp.getString("devicetoken", ""));
            params.addBodyParameter("type", "3");
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                    ApiUtils.buildForgotPasswordUrl(), params, new ModifyCallBack(this));
        } else {
            ToastUtils.showToast(activity, "请输入全部各项内容！");
        }
    }
}
